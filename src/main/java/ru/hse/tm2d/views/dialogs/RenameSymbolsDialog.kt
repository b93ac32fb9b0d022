package ru.hse.tm2d.views.dialogs

import androidx.appcompat.app.AppCompatActivity
import ru.hse.tm2d.R
import ru.hse.tm2d.databinding.RenameSymbolsDialogBinding
import ru.hse.tm2d.utils.getDialog
import ru.hse.tm2d.utils.getTitle
import ru.hse.tm2d.utils.showDialog

/**
 * Function to create dialog to edit symbols in program
 *
 * @param activity that will contain dialog
 * @param oldSymbol that was in program before update
 * @param oldColor color of old symbol
 * @param isSymbolCorrect function to check your symbol
 * @param updateSymbol function to update your symbol in program symbols
 */
fun showRenameSymbolDialog(
    activity: AppCompatActivity,
    oldSymbol: Char,
    oldColor: Int,
    isSymbolCorrect: (String) -> Boolean,
    updateSymbol: (String, Int) -> Unit
) {
    val dialogContent = RenameSymbolsDialogBinding.inflate(activity.layoutInflater)
    val dialogView = dialogContent.root

    // The input holds free text, so it may contain more or fewer than one character.
    // isSymbolCorrect receives the raw string and decides what is accepted.
    dialogContent.symbolInput.setText(oldSymbol.toString())
    dialogContent.colorPicker.setColor(oldColor)

    val renameSymbolDialog = getDialog(activity, dialogView)  ?: return
    val title = getTitle(activity)
    title.text = activity.getString(R.string.rename_symbols_dialog_title)
    renameSymbolDialog.setCustomTitle(title)

    dialogContent.cancelButton.setOnClickListener {
        renameSymbolDialog.dismiss()
    }
    dialogContent.okButton.setOnClickListener {
        val updatingSymbol = dialogContent.symbolInput.text.toString()
        // The color is read at click time, so the last picker position is sent along with the
        // symbol.
        val color = dialogContent.colorPicker.currentColor
        // On rejection the dialog stays open and shows the failure title. updateSymbol is not
        // called.
        if (isSymbolCorrect(updatingSymbol)) {
            updateSymbol(updatingSymbol, color)
            renameSymbolDialog.dismiss()
        } else {
            title.text = activity.getString(R.string.rename_symbols_dialog_title_failure)
        }
    }

    showDialog(renameSymbolDialog)
}
