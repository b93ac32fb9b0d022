/*
 * Runs the first tutorial lesson on the field screen with a Turing machine whose head is hidden
 * and cannot be dragged. The setup overrides hide the help, panel, mode and state controls and
 * wire the back button. After construction, launch starts one coroutine that shows tutorial
 * messages in a fixed order. Between messages it waits for a condition on the view's offsets, its
 * scale or the tape contents. Before each wait it switches scrolling, scaling, editing and the
 * listener's writing mode, so that the gesture being taught is the one the user can perform.
 */
package ru.hse.tm2d

import android.view.GestureDetector
import android.view.ScaleGestureDetector
import android.view.View
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ru.hse.tm2d.databinding.ActivityFieldBinding
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.utils.showTutorial
import ru.hse.tm2d.views.listeners.FieldViewGestureListener
import ru.hse.tm2d.views.listeners.FieldViewScaleGestureListener

/**
 * Менеджер первого урока обучения: пользователь учится
 * перемещать и масштабировать поле, а также ставить
 * в клетки нули и единицы (по свайпу).
 */
class Lesson1Manager(override val activity: MainActivity, override val goBack: () -> Unit) : LessonManagerAbstract(goBack), CoroutineScope by MainScope(), FieldManagerInterface {
    override val tm = TuringMachine2D().apply {
        isHeadVisible = false
    }

    override val fieldBinding: ActivityFieldBinding = ActivityFieldBinding.inflate(activity.layoutInflater)
    override var autoplayJob: Job? = null
    override var speed = FieldExecutionSpeed.NORMAL
    override var executionState = FieldExecutionState.INVALID
    /**
     * The listener starts in WritingMode.NONE with head moving off, and editing is also disabled
     * in launch, so no cells can be written until the zero-writing step sets its mode.
     */
    override val gestureListener = FieldViewGestureListener(activity, tm, fieldBinding.fieldView, {}).apply {
        isHeadMoveable = false
        mode = FieldViewGestureListener.WritingMode.NONE
    }
    override val gestureDetector = GestureDetector(activity, gestureListener)
    override val scaleGestureDetector = ScaleGestureDetector(activity, FieldViewScaleGestureListener(fieldBinding.fieldView))
    override var isFreeCamera = false

    init {
        // The layout becomes the activity's content before fullInit runs.
        activity.setContentView(fieldBinding.root)
        fullInit()
    }

    override fun setupTitle() {
        fieldBinding.fieldProgramName.text = activity.getString(R.string.tutorial_lesson1_header)
    }

    override fun setupHelpButton() {
        fieldBinding.fieldHelpButton.visibility = View.INVISIBLE
    }

    override fun setupPanelButtons() {
        fieldBinding.controlBar.visibility = View.INVISIBLE
    }

    override fun setupBackButton() {
        fieldBinding.fieldBackButton.setOnClickListener {
            returnToSelectLesson()
        }
    }

    override fun setupModeButtons() {
        fieldBinding.fieldSelectModeButton.visibility = View.INVISIBLE
    }

    override fun setupTransitionEditor() {
        fieldBinding.currentStateHolder.visibility = View.INVISIBLE
    }

    fun launch() {
        fieldBinding.fieldView.isScrollable = false
        fieldBinding.fieldView.isEditable = false

        // The job is kept in currentJob. After each wait the coroutine checks isActive and returns
        // if it is false, so a cancelled lesson shows no further messages and changes no more view
        // flags.
        currentJob = launch {
            showTutorial(activity, R.string.tutorial_lesson1_1)
            showTutorial(activity, R.string.tutorial_lesson1_2)
            showTutorial(activity, R.string.tutorial_lesson1_3)
            showTutorial(activity, R.string.tutorial_lesson1_4)
            showTutorial(activity, R.string.tutorial_lesson1_4_2)
            showTutorial(activity, R.string.tutorial_lesson1_5)
            showTutorial(activity, R.string.tutorial_lesson1_6)

            fieldBinding.fieldView.isScrollable = true
            fieldBinding.fieldView.isScalable = false

            // The pan step passes when the sum of the absolute offsets exceeds 4f. For example, a
            // drag to (3, -2) gives 3 + 2 = 5, which passes, while (2, 1) gives 3 and keeps
            // waiting.
            suspendUntilCondition {
                val offsets = fieldBinding.fieldView.offsets
                abs(offsets.first) + abs(offsets.second) > 4f
            }
            if (!this@launch.isActive) return@launch
            showTutorial(activity, R.string.tutorial_lesson1_7)

            fieldBinding.fieldView.isScrollable = false
            fieldBinding.fieldView.isScalable = true

            // The zoom step passes once the scale leaves the range 0.9 to 1.1. A scale of 1.05
            // keeps waiting, while 0.8 or 1.2 passes.
            suspendUntilCondition {
                val scale = fieldBinding.fieldView.scale
                scale < 0.9 || scale > 1.1
            }
            if (!this@launch.isActive) return@launch
            fieldBinding.fieldView.isScalable = false
            showTutorial(activity, R.string.tutorial_lesson1_7_2)

            // The camera is reset to scale 1 and offset (0, 0) and redrawn before editing begins.
            fieldBinding.fieldView.scale = 1f
            fieldBinding.fieldView.setOffset(0f, 0f)

            drawField()
            showTutorial(activity, R.string.tutorial_lesson1_8)

            fieldBinding.fieldView.isEditable = true
            gestureListener.mode = FieldViewGestureListener.WritingMode.ONLY_ZEROES
            // The step ends when any cell on the tape holds 0.
            suspendUntilCondition {
                tm.field.getAll().any { it.value == 0 }
            }
            if (!this@launch.isActive) return@launch
            showTutorial(activity, R.string.tutorial_lesson1_9)

            // The count includes the zero written in the previous step, so four more cells with 0
            // are enough.
            suspendUntilCondition {
                tm.field.getAll().count { it.value == 0 } >= 5
            }
            if (!this@launch.isActive) return@launch
            showTutorial(activity, R.string.tutorial_lesson1_10)
            showTutorial(activity, R.string.tutorial_lesson1_11)

            gestureListener.mode = FieldViewGestureListener.WritingMode.ONLY_ONES
            // Writing is now limited to ones, and the step waits for five cells holding 1.
            suspendUntilCondition {
                tm.field.getAll().count { it.value == 1 } >= 5
            }
            if (!this@launch.isActive) return@launch
            showTutorial(activity, R.string.tutorial_lesson1_12)
            showTutorial(activity, R.string.tutorial_lesson1_13)
            showTutorial(activity, R.string.tutorial_lesson1_14)

            gestureListener.mode = FieldViewGestureListener.WritingMode.ANY
            // With any writing allowed, the step waits until the tape has no entries, meaning
            // every written cell has been cleared.
            suspendUntilCondition {
                tm.field.getAll().isEmpty()
            }
            if (!this@launch.isActive) return@launch
            showTutorial(activity, R.string.tutorial_lesson1_15)
            showTutorial(activity, R.string.tutorial_lesson1_16)

            // At the end, scrolling is turned back on and editing stays enabled, while scaling
            // remains off.
            fieldBinding.fieldView.isScrollable = true
        }
    }

    // В этом уроке автовоспроизведение не используется
    override fun autoplay() {

    }
}
