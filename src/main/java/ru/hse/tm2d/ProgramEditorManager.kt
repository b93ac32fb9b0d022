/*
 * Builds and runs the editing screen for a 2D Turing machine, either a named saved program or the
 * current state of a trial. On construction it takes the machine from the trial state when one
 * exists, otherwise it loads it by name. It then inflates the layout under a scrollbar theme and
 * wires a states adapter that can append states. launch must be called to attach the save callback
 * and show the screen. The buttons then run, copy, extend, explain or leave the program, and
 * renaming is offered only outside trials.
 */
package ru.hse.tm2d

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import kotlinx.serialization.encodeToString
import ru.hse.tm2d.adapters.EditorStatesAdapter
import ru.hse.tm2d.databinding.ActivityProgramEditorBinding
import ru.hse.tm2d.files.FileSystemManager
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.utils.copyTextToClipboard
import ru.hse.tm2d.utils.showHelpEditor
import ru.hse.tm2d.utils.showToast

class ProgramEditorManager(
    override val activity: MainActivity,
    val fsManager: FileSystemManager,
    var programName: String,
    val goBack: () -> Unit,
    private val currentTrialManager: CurrentTrialManager? = null
) : ProgramEditorManagerInterface {

    /**
     * Trial mode holds exactly when a trial manager was passed, and it turns off renaming and
     * passes false to initTable.
     */
    val isTrial = currentTrialManager != null

    /**
     * The file system is read only when there is no trial manager or its state or machine is null.
     */
    override val tm =
        currentTrialManager?.currentTrialState?.tm ?: fsManager.loadProgram(programName)

    override val editorBinding = ActivityProgramEditorBinding.inflate(
        LayoutInflater.from(
            ContextThemeWrapper(
                activity,
                R.style.scrollbar_style
            )
        )
    )

    /**
     * The adapter receives the same addNewState used by the add button, so either path appends
     * states the same way.
     */
    override val statesAdapter = EditorStatesAdapter(
        activity,
        tm,
        editorBinding.statesList,
        editorBinding.statesHeader.statesHeaderCellScrollView,
        this::addNewState
    )

    fun showProgramEditor() {
        activity.setContentView(editorBinding.root)

        initTable(!isTrial)

        editorBinding.programNameLabel.text = programName
        if (!isTrial) {
            editorBinding.programNameLabel.setOnClickListener {
                showProgramNameDialog { newName ->
                    editorBinding.programNameLabel.text = newName
                }
            }
        }
        editorBinding.runProgram.setOnClickListener {
            if (tm.program.isValid()) {
                FieldManager(this).launch()
            } else {
                // An empty program gets its own message; any other invalid program is reported as
                // having incorrect transitions.
                showToast(
                    activity,
                    if (tm.program.size == 0) {
                        R.string.tm_error_empty_program
                    } else {
                        R.string.tm_error_incorrect_transitions
                    }
                )
            }
        }
        editorBinding.editorHelpButton.setOnClickListener {
            showHelpEditor(activity)
        }
        editorBinding.addStateButton.setOnClickListener {
            addNewState()
            // Scrolls to the last index, size - 1: with three states, it scrolls to position 2.
            editorBinding.statesList.scrollToPosition(tm.program.size - 1)
        }
        editorBinding.editorCopyProgramButton.setOnClickListener {
            // The whole machine is serialized as JSON with the file manager's json instance.
            copyTextToClipboard(activity, fsManager.json.encodeToString(tm))
            showToast(activity, R.string.clipboard_program_copied)
        }
        editorBinding.editorBackButton.setOnClickListener {
            goBack()
        }
    }

    // Keeping the current name is always allowed
    private fun isNameCorrect(name: String) =
        name == programName || fsManager.nameIsValid(name)
    
    fun showProgramNameDialog(processNewName: (String) -> Unit) {
        ru.hse.tm2d.views.dialogs.showProgramNameDialog(
            activity,
            programName,
            this::isNameCorrect,
            { newName ->
                fsManager.renameProgram(programName, newName)
                programName = newName
                processNewName(newName)
            }
        )
    }

    fun launch() {
        // The callback is set before the screen shows, so every save made while editing reaches
        // the trial or the file.
        tm.save = this::saveProgram
        showProgramEditor()
    }

    /**
     * The non-null assertion holds because isTrial is true only when currentTrialManager, a val,
     * is non-null.
     */
    private fun saveProgram() =
        if (isTrial) currentTrialManager!!.saveCurrentState() else fsManager.saveProgram(
            programName,
            tm
        )

}
