/*
 * Shows the program-manager screen: it inflates its layout into the activity, lists stored
 * programs through an adapter, and wires buttons for a blank program, a clipboard import, help and
 * the main menu. Both creation paths check the stored count against a cap, save through the shared
 * FileSystemManager, then open ProgramEditorManager with launch as its way back here.
 */
package ru.hse.tm2d

import androidx.recyclerview.widget.LinearLayoutManager
import ru.hse.tm2d.adapters.TMManagerItemAdapter
import ru.hse.tm2d.databinding.ActivityManagerBinding
import ru.hse.tm2d.files.FileSystemManager
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.utils.getTextFromClipboard
import ru.hse.tm2d.utils.showHelpManager
import ru.hse.tm2d.utils.showToast
import ru.hse.tm2d.views.dialogs.showProgramNameDialog

class FileManager(val activity: MainActivity) {
    private val fsManager = FileSystemManager(activity)

    companion object {
        // Creation is refused once files.size reaches this value, so these buttons never push the
        // count past 1000.
        const val MAX_NUM_OF_PROGRAMS = 1000
    }

    fun launch() {
        val binding = ActivityManagerBinding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)
        val adapter = TMManagerItemAdapter(activity, fsManager, this::launchEditor)
        binding.programList.layoutManager = LinearLayoutManager(activity)
        binding.programList.adapter = adapter
        binding.newProgram.setOnClickListener {
            if (fsManager.files.size >= MAX_NUM_OF_PROGRAMS) {
                showToastTooManyPrograms()
                return@setOnClickListener
            }
            val name = fsManager.generateName()
            // Saved before opening the editor, so a file already exists under the generated name
            // the editor receives.
            fsManager.saveProgram(name, TuringMachine2D())
            launchEditor(name)
        }
        binding.managerHelpButton.setOnClickListener {
            showHelpManager(activity)
        }
        binding.managerMainMenuButton.setOnClickListener {
            activity.showMainMenu()
        }
        binding.createFromClipboard.setOnClickListener {
            if (fsManager.files.size >= MAX_NUM_OF_PROGRAMS) {
                showToastTooManyPrograms()
                return@setOnClickListener
            }
            val parsedMachine: TuringMachine2D
            val clipboardContents = getTextFromClipboard(activity)
            try {
                parsedMachine = fsManager.json.decodeFromString(clipboardContents)
                // Both flags are forced to true whatever the clipboard JSON held.
                parsedMachine.isStartConditionsChangeable = true
                parsedMachine.startField.isChangeable = true
                // Saving and opening the editor happen only when the dialog callback runs with an
                // accepted name.
                showProgramNameDialog(activity, fsManager.generateName(), fsManager::nameIsValid
                ) { name ->
                    fsManager.saveProgram(name, parsedMachine)
                    launchEditor(name)
                }
            } catch (e: Exception) {
                // Any exception from decoding or the dialog ends here with a toast, and nothing is
                // saved.
                showToast(activity, R.string.clipboard_invalid)
            }
        }
    }

    private fun launchEditor(name: String) {
        // Passing launch lets the editor rebuild this screen, with a new binding and adapter, when
        // it returns.
        ProgramEditorManager(activity, fsManager, name, this::launch).launch()
    }

    private fun showToastTooManyPrograms() {
        showToast(activity, R.string.manager_too_many_programs)
    }
}
