/*
 * Runs the fourth tutorial lesson inside the program editor screen, where the user builds a small
 * two-dimensional Turing machine program step by step. The constructor inflates the editor, hides
 * the help, copy and run buttons, and starts with an empty program. launch() then runs one
 * main-thread coroutine that alternates tutorial messages with waits on conditions over
 * tm.program. After each wait, the coroutine checks isActive and stops if it was cancelled.
 * Transition editing is switched on only while the user fills in transitions.
 */
package ru.hse.tm2d

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ru.hse.tm2d.adapters.EditorStatesAdapter
import ru.hse.tm2d.databinding.ActivityProgramEditorBinding
import ru.hse.tm2d.model.Direction
import ru.hse.tm2d.model.TM2DProgram
import ru.hse.tm2d.model.TMAction
import ru.hse.tm2d.model.TMProgramState
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.utils.showTutorial
import ru.hse.tm2d.utils.showToast

class Lesson4Manager(
    override val activity: MainActivity,
    override val goBack: () -> Unit
) : LessonManagerAbstract(goBack), CoroutineScope by MainScope(), ProgramEditorManagerInterface {
    /**
     * Starts with no states, so the first wait in launch() holds until the user adds one.
     */
    override val tm: TuringMachine2D = TuringMachine2D(TM2DProgram(ArrayList()))
    override val editorBinding = ActivityProgramEditorBinding.inflate(activity.layoutInflater)
    /**
     * Passing ::addNewState means additions made through the adapter also go through the
     * five-state cap below.
     */
    override val statesAdapter: EditorStatesAdapter = EditorStatesAdapter(
        activity,
        tm,
        editorBinding.statesList,
        editorBinding.statesHeader.statesHeaderCellScrollView,
        ::addNewState
    )

    init {
        activity.setContentView(editorBinding.root)
        editorBinding.programNameLabel.setText(activity.getString(R.string.tutorial_lesson4_header))
        editorBinding.editorHelpButton.visibility = View.GONE
        editorBinding.editorCopyProgramButton.visibility = View.GONE
        editorBinding.runProgram.visibility = View.GONE
        editorBinding.editorBackButton.setOnClickListener {
            returnToSelectLesson()
        }
        editorBinding.addStateButton.setOnClickListener {
            addNewState()
        }
        initTable(setupSymbols = false)
    }

    override fun restrictTransitionChange() {
        super<ProgramEditorManagerInterface>.restrictTransitionChange()
    }

    override fun allowTransitionChange() {
        super<ProgramEditorManagerInterface>.allowTransitionChange()
    }

    /**
     * These overrides only forward to the ProgramEditorManagerInterface implementation, naming it
     * explicitly with super.
     */
    override fun initTable(setupSymbols: Boolean) {
        super<ProgramEditorManagerInterface>.initTable(setupSymbols)
    }

    override fun drawHeader(setupSymbols: Boolean) {
        super<ProgramEditorManagerInterface>.drawHeader(setupSymbols)
    }

    override fun addNewState() {
        // Caps the lesson at five states, which is the count launch() waits for. With five states
        // already present, pressing add only shows a toast.
        if (tm.program.size >= 5) {
            showToast(activity, R.string.too_many_states_in_tutorial)
            return
        }
        super<ProgramEditorManagerInterface>.addNewState()
    }

    fun launch() {
        // The job is kept in currentJob, so the lesson can be stopped. Each isActive check below
        // ends the coroutine early once that happens.
        currentJob = launch {
            showTutorial(activity, R.string.tutorial_lesson4_1)
            showTutorial(activity, R.string.tutorial_lesson4_2)
            showTutorial(activity, R.string.tutorial_lesson4_3)
            suspendUntilCondition { tm.program.size > 0 }
            if (!isActive) {
                return@launch
            }
            showTutorial(activity, R.string.tutorial_lesson4_3_2)
            showTutorial(activity, R.string.tutorial_lesson4_4)
            suspendUntilCondition { tm.program.size >= 5 }
            if (!isActive) {
                return@launch
            }

            showTutorial(activity, R.string.tutorial_lesson4_5)
            showTutorial(activity, R.string.tutorial_lesson4_6)
            showTutorial(activity, R.string.tutorial_lesson4_7)
            // Waits until no state still has the literal title "New State".
            suspendUntilCondition { tm.program.none { state -> state.title == "New State" } }
            if (!isActive) {
                return@launch
            }
            showTutorial(activity, R.string.tutorial_lesson4_7_2)
            allowTransitionChange()
            // Passes once every state has as many non-trivial actions as the machine has symbols.
            suspendUntilCondition { tm.program.all { state -> state.nonTrivialActions().size == tm.numberOfSymbols() } }
            if (!isActive) {
                return@launch
            }
            restrictTransitionChange()

            // Some absurd hard condition: realization step 1
            showTutorial(activity, R.string.tutorial_lesson4_8)
            showTutorial(activity, R.string.tutorial_lesson4_9)
            showTutorial(activity, R.string.tutorial_lesson4_11)
            showTutorial(activity, R.string.tutorial_lesson4_11_2)
            val state0 = tm.program[0]
            val state1 = tm.program[1]
            val state2 = tm.program[2]
            // As we've already checked, at least 5 states are in the program,
            // so these indices exist
            val conjunction1: () -> Boolean =
                { tm.program[2] == state0 && tm.program[0] == state1 && tm.program[1] == state2 }
            suspendUntilCondition(conjunction1)
            if (!isActive) {
                return@launch
            }
            restrictTransitionChange()

            // Absurd hard condition: realization step 2
            if (tm.program.size >= 5) {
                val state = tm.program[3]
                val lastState = tm.program.last()
                if (areStatesEqual(state, lastState)) {
                    if (state[0].move == Direction.NONE) {
                        state[0] = TMAction(0, Direction.UP, 0)
                    } else {
                        state[0] = TMAction(0, Direction.NONE, 0)
                    }
                    // Redraws row 3 so that the flipped action shows on screen.
                    statesAdapter.notifyItemChanged(3)
                }
            }
            showTutorial(activity, R.string.tutorial_lesson4_13)
            // Requires two different states, compared with !=, that still agree on their first
            // three actions.
            val absurd2: () -> Boolean = {
                tm.program.size >= 5 && tm.program[3] != tm.program.last() &&
                        areStatesEqual(tm.program[3], tm.program.last())
            }
            suspendUntilCondition(absurd2)
            if (!isActive) {
                return@launch
            }
            restrictTransitionChange()
            // Captured so that the next wait can check that this exact state has been deleted.
            val lastState = tm.program.last()

            showTutorial(activity, R.string.tutorial_lesson4_14)
            showTutorial(activity, R.string.tutorial_lesson4_15)

            // Absurd hard condition: realization step 3
            suspendUntilCondition { tm.program.none { state -> state == lastState } }
            if (!isActive) {
                return@launch
            }

            showTutorial(activity, R.string.tutorial_lesson4_16)
            showTutorial(activity, R.string.tutorial_lesson4_17)
            returnToSelectLesson()
        }
    }

    /**
     * Compares only the actions at indices 0, 1 and 2, and ignores any later ones. For example,
     * states that differ only at index 2 return false on the third pass of the loop.
     */
    fun areStatesEqual(s1: TMProgramState, s2: TMProgramState): Boolean {
        var i = 0
        while (i < 3) {
            if (s1[i] != s2[i]) {
                return false
            }
            ++i
        }
        return true
    }
}
