package ru.hse.tm2d.views.dialogs

import android.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import ru.hse.tm2d.R
import ru.hse.tm2d.databinding.ProgramNameDialogBinding
import ru.hse.tm2d.utils.getDialog
import ru.hse.tm2d.utils.getTitle
import ru.hse.tm2d.utils.showDialog

/**
 * Function to create dialog with users program name
 *
 * @param activity that will contain dialog
 * @param oldProgramName name to set as initial value
 * @param isNameCorrect function to check users program name
 * @param updateName function to rename user's program
 */
fun showProgramNameDialog(
    activity: AppCompatActivity,
    oldProgramName: String,
    isNameCorrect: (String) -> Boolean,
    updateName: (String) -> Unit
) {
    val binding = ProgramNameDialogBinding.inflate(activity.layoutInflater)
    val dialogView = binding.root
    binding.programNameInput.setText(oldProgramName)
    // If getDialog returns null, nothing is shown and neither callback ever runs.
    val programNameDialog: AlertDialog = getDialog(activity, dialogView) ?: return

    val dialogTitle = getTitle(activity)
    dialogTitle.text = activity.getString(R.string.program_name_dialog_title)
    programNameDialog.setCustomTitle(dialogTitle)

    binding.okButton.setOnClickListener {
        val newName = binding.programNameInput.text.toString()

        // A rejected name keeps the dialog open and only changes the title. The title is not
        // restored on later edits, so it keeps the error text until a name is accepted.
        if (isNameCorrect(newName)) {
            updateName(newName)
            programNameDialog.dismiss()
        } else {
            dialogTitle.text = activity.getString(R.string.program_name_dialog_title_name_incorrect)
        }
    }

    binding.cancelButton.setOnClickListener {
        programNameDialog.dismiss()
    }

    showDialog(programNameDialog)
}
