/*
 * Runs a scripted lesson on a two-dimensional Turing machine field. The init block builds the
 * machine from the example program, inflates the field layout, wires the gesture detectors to the
 * field view and then calls fullInit. launch() locks every control and starts a coroutine that
 * alternates tutorial messages with waits on suspendUntilCondition. Before each wait it unlocks
 * one interaction (moving the head, stepping, stepping back, opening the transition editor,
 * writing zeroes) and locks it again once the user has done what the lesson asks. The script ends
 * by returning to lesson selection.
 */
package ru.hse.tm2d

import android.view.GestureDetector
import android.view.ScaleGestureDetector
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ru.hse.tm2d.databinding.ActivityFieldBinding
import ru.hse.tm2d.files.FileSystemManager
import ru.hse.tm2d.model.Direction
import ru.hse.tm2d.model.TMAction
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.utils.showTutorial
import ru.hse.tm2d.views.listeners.FieldViewGestureListener
import ru.hse.tm2d.views.listeners.FieldViewScaleGestureListener

class Lesson3Manager(
    override val activity: MainActivity,
    fsManager: FileSystemManager,
    override val goBack: () -> Unit,
) : LessonManagerAbstract(goBack), CoroutineScope by MainScope(), FieldManagerInterface {
    override var autoplayJob: Job? = null
    override var isFreeCamera: Boolean = false

    override val tm: TuringMachine2D
    override val fieldBinding: ActivityFieldBinding
    override var speed = FieldExecutionSpeed.NORMAL
    override val scaleGestureDetector: ScaleGestureDetector
    override val gestureListener: FieldViewGestureListener
    override val gestureDetector: GestureDetector
    override var executionState: FieldExecutionState

    init {
        // The lesson uses the example program with one transition replaced
        tm = fsManager.getExample().apply {
            program[0][2] = TMAction(2, Direction.NONE, 4)
        }

        fieldBinding = ActivityFieldBinding.inflate(activity.layoutInflater)
        // The state stays INVALID until launch() moves it to INITIAL.
        executionState = FieldExecutionState.INVALID

        scaleGestureDetector =
            ScaleGestureDetector(activity, FieldViewScaleGestureListener(fieldBinding.fieldView))
        // updateStateBar is passed as the refresh callback, so edits made through gestures run
        // this class's override.
        gestureListener = FieldViewGestureListener(
            activity, tm, fieldBinding.fieldView, this::updateStateBar
        ).apply {
            // Head dragging and cell writing start disabled; the lesson script switches them on
            // only for the steps that need them.
            isHeadMoveable = false
            mode = FieldViewGestureListener.WritingMode.NONE
        }
        gestureDetector = GestureDetector(activity, gestureListener)
        activity.setContentView(fieldBinding.root)

        fullInit()
    }

    /**
     * Autoplay does nothing here, so the lesson advances the machine only through the step and
     * step-back buttons that it enables.
     */
    override fun autoplay() {}
    override fun setupTitle() {
        fieldBinding.fieldProgramName.text =
            activity.getString(R.string.tutorial_lesson3_header)
    }

    override fun setupHelpButton() {
        fieldBinding.fieldHelpButton.visibility = View.INVISIBLE
    }

    override fun setupBackButton() {
        fieldBinding.fieldBackButton.setOnClickListener {
            returnToSelectLesson()
        }
    }

    override fun setupModeButtons() {
        fieldBinding.fieldSelectModeButton.visibility = View.INVISIBLE
    }

    override fun updateStateBar() {
        // The base refresh runs first, and the state holder is disabled afterwards. Every refresh
        // therefore leaves it disabled, whatever the base update did.
        super.updateStateBar()
        fieldBinding.currentStateHolder.isEnabled = false
    }

    fun launch() {
        with(fieldBinding) {
            fieldView.isScrollable = false
            fieldView.isEditable = false
            playButton.isEnabled = false
            playButton.isActivated = true
            stepButton.isEnabled = false
            stepBack.isEnabled = false
            stopButton.isEnabled = false
            currentStateHolder.isEnabled = false
        }

        // The field is marked INITIAL before the script starts.
        executionState = FieldExecutionState.INITIAL

        // The job is stored in currentJob. Each wait is followed by an isActive check, so once
        // this coroutine is cancelled the script returns without touching any more controls.
        currentJob = launch {
            showTutorial(activity, R.string.tutorial_lesson3_1)
            showTutorial(activity, R.string.tutorial_lesson3_2)
            showTutorial(activity, R.string.tutorial_lesson3_3)

            fieldBinding.fieldView.isEditable = true
            gestureListener.isHeadMoveable = true
            // Waits until the user drags the start head away from the origin (0, 0) along either
            // axis.
            suspendUntilCondition { tm.startHeadX != 0 || tm.startHeadY != 0 }
            if (!isActive) return@launch

            fieldBinding.fieldView.isEditable = false
            gestureListener.isHeadMoveable = false
            // Move the head back to the origin after a short pause
            launch { delay(2000); tm.reset(); tm.startHeadX = 0; tm.startHeadY = 0; onChange() }
            showTutorial(activity, R.string.tutorial_lesson3_4)
            showTutorial(activity, R.string.tutorial_lesson3_5)
            showTutorial(activity, R.string.tutorial_lesson3_6)
            showTutorial(activity, R.string.tutorial_lesson3_7)
            showTutorial(activity, R.string.tutorial_lesson3_8)
            showTutorial(activity, R.string.tutorial_lesson3_9)
            showTutorial(activity, R.string.tutorial_lesson3_10)
            showTutorial(activity, R.string.tutorial_lesson3_11)
            showTutorial(activity, R.string.tutorial_lesson3_12)
            showTutorial(activity, R.string.tutorial_lesson3_13)

            fieldBinding.stepButton.isEnabled = true
            // The user may only step forward until the machine reports it is over.
            suspendUntilCondition { tm.isOver() }
            if (!isActive) return@launch

            fieldBinding.stepButton.isEnabled = false
            showTutorial(activity, R.string.tutorial_lesson3_14)

            fieldBinding.stepBack.isEnabled = true
            // Waits until stepping back has undone every change, which is when
            // wasAnythingTouched() turns false.
            suspendUntilCondition { !tm.wasAnythingTouched() }
            if (!isActive) return@launch

            fieldBinding.stepBack.isEnabled = false
            showTutorial(activity, R.string.tutorial_lesson3_15)
            showTutorial(activity, R.string.tutorial_lesson3_15_2)
            fieldBinding.currentStateHolder.isEnabled = true
            // The script resumes only when the transition editor's root view becomes visible.
            suspendUntilCondition { fieldBinding.fieldTransitionEditor.root.visibility == View.VISIBLE }
            if (!isActive) return@launch

            showTutorial(activity, R.string.tutorial_lesson3_16)
            // The user must edit the current transition into write 1, move UP, go to state 0
            // before the lesson continues.
            suspendUntilCondition { tm.currentAction() == TMAction(1, Direction.UP, 0) }

            if (!isActive) return@launch

            fieldBinding.currentStateHolder.isEnabled = false
            // The state holder is disabled and the editor is closed before the next explanation,
            // so the user cannot change the edited transition further.
            hideEditor()
            showTutorial(activity, R.string.tutorial_lesson3_17)
            showTutorial(activity, R.string.tutorial_lesson3_18)

            fieldBinding.stepButton.isEnabled = true
            suspendUntilCondition { tm.isOver() }
            if (!isActive) return@launch

            fieldBinding.stepButton.isEnabled = false
            fieldBinding.fieldView.isEditable = true
            // The field becomes editable in ONLY_ZEROES mode. The wait ends as soon as any cell on
            // the field holds 0.
            gestureListener.mode = FieldViewGestureListener.WritingMode.ONLY_ZEROES
            suspendUntilCondition {
                tm.field.getAll().any { it.value == 0 }
            }
            if (!isActive) return@launch

            showTutorial(activity, R.string.tutorial_lesson3_18_2)
            showTutorial(activity, R.string.tutorial_lesson3_19)
            showTutorial(activity, R.string.tutorial_lesson3_20)

            // After the last message the lesson hands control back to lesson selection.
            returnToSelectLesson()
        }
    }
}
