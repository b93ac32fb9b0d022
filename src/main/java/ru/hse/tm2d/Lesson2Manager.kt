/*
 * Runs an interactive tutorial lesson on top of an example machine whose transition for state 3,
 * symbol 0 is changed on purpose. One main-scope coroutine in launch shows tutorial messages in a
 * fixed order and pauses at checkpoints until the user selects that transition and restores it in
 * the program editor. It then swaps the activity to the field screen, where only play and stop
 * stay usable, and waits for execution to finish. After that it returns to lesson selection.
 * Autoplay runs as a separate job in the same scope, and the executionState observer keeps the
 * play and stop buttons in step with each state change.
 */
package ru.hse.tm2d

import android.view.GestureDetector
import android.view.ScaleGestureDetector
import android.view.View
import kotlin.math.max
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ru.hse.tm2d.adapters.EditorStatesAdapter
import ru.hse.tm2d.databinding.ActivityFieldBinding
import ru.hse.tm2d.databinding.ActivityProgramEditorBinding
import ru.hse.tm2d.files.FileSystemManager
import ru.hse.tm2d.model.Direction
import ru.hse.tm2d.model.TMAction
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.utils.showTutorial
import ru.hse.tm2d.views.TMStateView
import ru.hse.tm2d.views.listeners.FieldViewGestureListener
import ru.hse.tm2d.views.listeners.FieldViewScaleGestureListener

class Lesson2Manager(override val activity: MainActivity, fsManager: FileSystemManager, override val goBack: () -> Unit) :
    LessonManagerAbstract(goBack),
    CoroutineScope by MainScope(),
    FieldManagerInterface,
    ProgramEditorManagerInterface {
    override val tm: TuringMachine2D
    override val editorBinding: ActivityProgramEditorBinding
    override val statesAdapter: EditorStatesAdapter

    override val fieldBinding: ActivityFieldBinding
    override var speed: FieldExecutionSpeed = FieldExecutionSpeed.NORMAL
    /**
     * Play is disabled only in FINISHED, shown not activated during AUTOPLAY, and stop is disabled
     * in INITIAL. The INVALID start value does not fire the observer, so the buttons keep their
     * layout defaults until the first assignment in launch.
     */
    override var executionState: FieldExecutionState by Delegates.observable(FieldExecutionState.INVALID) {
        _, _, executionState ->
        fieldBinding.playButton.isEnabled = executionState != FieldExecutionState.FINISHED
        fieldBinding.playButton.isActivated = executionState != FieldExecutionState.AUTOPLAY
        fieldBinding.stopButton.isEnabled = executionState != FieldExecutionState.INITIAL
    }
    override var isFreeCamera: Boolean = false

    override val gestureListener: FieldViewGestureListener
    override val gestureDetector: GestureDetector
    override val scaleGestureDetector: ScaleGestureDetector

    override var autoplayJob: Job? = null

    init {
        // The example is loaded fresh and then altered, so the user has something to correct in
        // the editor.
        tm = fsManager.getExample()
        // Changes a transition that the lesson later asks the user to set back
        tm.program[3][0] = TMAction(2, Direction.NONE, 1)

        editorBinding = ActivityProgramEditorBinding.inflate(activity.layoutInflater)
        statesAdapter = EditorStatesAdapter(activity, tm, editorBinding.statesList, editorBinding.statesHeader.statesHeaderCellScrollView, null, false)

        fieldBinding = ActivityFieldBinding.inflate(activity.layoutInflater)

        // The callback passed here is empty, so nothing extra runs for the events that use it.
        gestureListener = FieldViewGestureListener(activity, tm, fieldBinding.fieldView, { })

        // The head stays where the machine puts it, because drag gestures cannot move it.
        gestureListener.isHeadMoveable = false
        gestureDetector = GestureDetector(activity, gestureListener)

        scaleGestureDetector = ScaleGestureDetector(activity, FieldViewScaleGestureListener(fieldBinding.fieldView))

        // Only the editor is shown at first; the inflated field layout stays off screen until
        // launch swaps to it.
        activity.setContentView(editorBinding.root)
        editorBinding.programNameLabel.text = activity.getString(R.string.tutorial_lesson2_header)
        editorBinding.editorHelpButton.visibility = View.GONE
        editorBinding.addStateButton.visibility = View.GONE
        editorBinding.editorCopyProgramButton.visibility = View.GONE
        editorBinding.runProgram.visibility = View.GONE
        editorBinding.editorBackButton.setOnClickListener { returnToSelectLesson() }
    }

    private fun drawStatesTable() {
        initTable(false)
    }

    override fun autoplay() {
        // If the machine is already over, the job ends at once without touching executionState.
        // Otherwise it checks isActive and stopped before each step and sets FINISHED when a step
        // ends the run.
        autoplayJob = launch {
            if (tm.isOver()) {
                return@launch
            }
            while (isActive && !stopped) {
                doStep()
                if (tm.isOver()) {
                    executionState = FieldExecutionState.FINISHED
                    return@launch
                }
                // The delay is floored at 2 ms, so a quotient of 0 or 1 still becomes a 2 ms pause
                // and never a busy loop.
                delay(max(FieldManager.DELAY_BASE_TIME / speed.coefficient, 2L))
            }
        }
    }

    override fun setupTitle() {
        fieldBinding.fieldProgramName.text = activity.getString(R.string.tutorial_lesson2_header)
    }

    override fun setupHelpButton() {
        fieldBinding.fieldHelpButton.visibility = View.INVISIBLE
    }

    override fun setupBackButton() {
        fieldBinding.fieldBackButton.setOnClickListener { returnToSelectLesson() }
    }

    /**
     * The holder is disabled after the interface's default refresh, so the current-state control
     * cannot be used in this lesson.
     */
    override fun updateStateBar() {
        super<FieldManagerInterface>.updateStateBar()
        fieldBinding.currentStateHolder.isEnabled = false
    }

    override fun setupModeButtons() {
        fieldBinding.fieldSelectModeButton.visibility = View.INVISIBLE
    }

    fun launch() {
        // The job is stored in currentJob so it can be cancelled. Each isActive check after a wait
        // ends the lesson early instead of going on after cancellation.
        currentJob = launch {
            showTutorial(activity, R.string.tutorial_lesson2_1)
            showTutorial(activity, R.string.tutorial_lesson2_2)
            showTutorial(activity, R.string.tutorial_lesson2_3)
            showTutorial(activity, R.string.tutorial_lesson2_4_1)
            showTutorial(activity, R.string.tutorial_lesson2_4_2)
            showTutorial(activity, R.string.tutorial_lesson2_4_2_1)
            showTutorial(activity, R.string.tutorial_lesson2_4_2_2)
            showTutorial(activity, R.string.tutorial_lesson2_4_3)
            showTutorial(activity, R.string.tutorial_lesson2_4_4)
            showTutorial(activity, R.string.tutorial_lesson2_4_5)
            showTutorial(activity, R.string.tutorial_lesson2_4_5_2)
            showTutorial(activity, R.string.tutorial_lesson2_4_6)
            showTutorial(activity, R.string.tutorial_lesson2_4_7)
            showTutorial(activity, R.string.tutorial_lesson2_5)
            showTutorial(activity, R.string.tutorial_lesson2_6)
            showTutorial(activity, R.string.tutorial_lesson2_7)
            drawStatesTable()

            // The states table is drawn first, and the short pause comes before transition changes
            // are restricted and more messages are shown.
            delay(2000)
            restrictTransitionChange()
            showTutorial(activity, R.string.tutorial_lesson2_8)
            showTutorial(activity, R.string.tutorial_lesson2_9)
            showTutorial(activity, R.string.tutorial_lesson2_10)

            showTutorial(activity, R.string.tutorial_lesson2_11)

            showTutorial(activity, R.string.tutorial_lesson2_12)
            showTutorial(activity, R.string.tutorial_lesson2_13)

            val adapter = (editorBinding.statesList.adapter as EditorStatesAdapter)
            val tmStateViews = adapter.getTMStateViews()

            // The size check guards index 3, and only the fourth state view is limited to
            // transition 0.
            if (tmStateViews.size > 4) {
                tmStateViews[3].restrictSelectedTransition = 0
            }
            // The views are read again on every check, so a list that fills in later can still
            // meet the condition.
            suspendUntilCondition { adapter.getTMStateViews().let { it.size > 4 && it[3].selectedTransition == 0 } }
            if (!isActive) {
                return@launch
            }
            showTutorial(activity, R.string.tutorial_lesson2_14)
            showTutorial(activity, R.string.tutorial_lesson2_15)
            showTutorial(activity, R.string.tutorial_lesson2_16)
            showTutorial(activity, R.string.tutorial_lesson2_17)
            // The lesson goes on only when the action equals (1, UP, 4), replacing the (2, NONE,
            // 1) that init wrote into the same cell.
            suspendUntilCondition { tm.program[3][0] == TMAction(1, Direction.UP, 4) }
            if (!isActive) {
                return@launch
            }

            // This uses the views captured before the waits, not a fresh list, and after it no
            // transition of that state can be selected.
            if (tmStateViews.size > 4) {
                tmStateViews[3].restrictSelectedTransition = TMStateView.NO_TRANSITIONS_ALLOWED
            }

            showTutorial(activity, R.string.tutorial_lesson2_18)

            activity.setContentView(fieldBinding.root)
            fullInit()
            // Scrolling, editing, single steps and step back are all turned off, so play and stop
            // are the only ways to run the machine.
            fieldBinding.fieldView.isScrollable = false
            fieldBinding.fieldView.isEditable = false
            fieldBinding.stepButton.isEnabled = false
            fieldBinding.stepBack.isEnabled = false
            // This first assignment fires the observer: play is enabled and activated, and stop is
            // disabled.
            executionState = FieldExecutionState.INITIAL
            delay(2000)

            showTutorial(activity, R.string.tutorial_lesson2_19)
            showTutorial(activity, R.string.tutorial_lesson2_20)
            showTutorial(activity, R.string.tutorial_lesson2_21)
            showTutorial(activity, R.string.tutorial_lesson2_22)
            showTutorial(activity, R.string.tutorial_lesson2_22_2)
            showTutorial(activity, R.string.tutorial_lesson2_23)
            showTutorial(activity, R.string.tutorial_lesson2_23_2)
            // This waits until something sets FINISHED, such as autoplay when the machine reports
            // it is over.
            suspendUntilCondition { executionState == FieldExecutionState.FINISHED }
            if (!isActive) {
                return@launch
            }


            showTutorial(activity, R.string.tutorial_lesson2_24)
            showTutorial(activity, R.string.tutorial_lesson2_25)
            showTutorial(activity, R.string.tutorial_lesson2_26)
            showTutorial(activity, R.string.tutorial_lesson2_27)
            returnToSelectLesson()
        }
    }
}
