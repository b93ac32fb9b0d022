package ru.hse.tm2d.views.dialogs

import android.content.Context
import android.view.LayoutInflater
import ru.hse.tm2d.R
import ru.hse.tm2d.databinding.RenameStateDialogBinding
import ru.hse.tm2d.utils.getDialog
import ru.hse.tm2d.utils.getTitle
import ru.hse.tm2d.utils.showDialog

/**
 * Shows dialog to rename a state
 * @param context : Activity context
 * @param oldTitle : Previous title of state
 * @param titleListener : Method that should be called with new title of the state
 */
fun showRenameStateDialog(context: Context, oldTitle: String, titleListener: (String) -> Unit) {
    val dialogContent = RenameStateDialogBinding.inflate(LayoutInflater.from(context))
    val input = dialogContent.renameState

    input.setText(oldTitle)
    val view = dialogContent.root

    // If no dialog can be built, titleListener is never called.
    val renameDialog = getDialog(context, view) ?: return
    val title = getTitle(context)
    title.text = context.getString(R.string.enter_state_name)
    renameDialog.setCustomTitle(title)
    // The text is passed on unchecked, so an empty title still reaches titleListener.
    dialogContent.okButton.setOnClickListener {
        titleListener(input.text.toString())
        renameDialog.dismiss()
    }
    dialogContent.cancelButton.setOnClickListener { renameDialog.dismiss() }
    showDialog(renameDialog)
}
