/*
 * Runs the sixth tutorial lesson on the field screen. The constructor loads an example machine,
 * relabels and recolours its symbols, inflates the field layout, wires the gesture detectors and
 * calls fullInit. launch() then starts a main-thread coroutine that shows tutorial pages in a
 * fixed order. Between pages it suspends until the user does what was asked, re-enabling controls
 * step by step. The observable executionState keeps the play and stop buttons and field scrolling
 * in step with every state change, and autoplay advances the machine until it is over or stopped.
 */
package ru.hse.tm2d

import android.view.GestureDetector
import android.view.ScaleGestureDetector
import android.view.View
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.properties.Delegates
import ru.hse.tm2d.databinding.ActivityFieldBinding
import ru.hse.tm2d.files.FileSystemManager
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.utils.setSymbolAppearance
import ru.hse.tm2d.utils.showTutorial
import ru.hse.tm2d.views.listeners.FieldViewGestureListener
import ru.hse.tm2d.views.listeners.FieldViewScaleGestureListener

class Lesson6Manager(override val activity: MainActivity, fsManager: FileSystemManager, override val goBack: () -> Unit)
    : LessonManagerAbstract(goBack), CoroutineScope by MainScope(), FieldManagerInterface {

    override var autoplayJob: Job? = null

    override var isFreeCamera: Boolean = false

    override val tm: TuringMachine2D

    override val fieldBinding: ActivityFieldBinding

    override val gestureListener: FieldViewGestureListener
    override val gestureDetector: GestureDetector
    override val scaleGestureDetector: ScaleGestureDetector

    override var speed: FieldExecutionSpeed = FieldExecutionSpeed.NORMAL

    /**
     * The observer runs on every assignment, even of the same value, and recomputes all controls
     * from the new state alone. For example, AUTOPLAY with isFreeCamera false locks scrolling,
     * FINISHED disables play, and INITIAL disables stop. Assigning the initial INVALID does not
     * fire it, so fieldBinding is not read before init assigns it.
     */
    override var executionState: FieldExecutionState by Delegates.observable(FieldExecutionState.INVALID)
    { _, _, new ->
        if (new == FieldExecutionState.INVALID) {
            fieldBinding.fieldView.isScrollable = false

            fieldBinding.playButton.isEnabled = false
            fieldBinding.playButton.isActivated = true
            fieldBinding.stopButton.isEnabled = false
        } else {
            fieldBinding.fieldView.isScrollable = new != FieldExecutionState.AUTOPLAY || isFreeCamera

            fieldBinding.playButton.isEnabled = new != FieldExecutionState.FINISHED
            fieldBinding.playButton.isActivated = new != FieldExecutionState.AUTOPLAY
            fieldBinding.stopButton.isEnabled = new != FieldExecutionState.INITIAL
        }
    }

    override fun setupTitle() {
        fieldBinding.fieldProgramName.text = activity.getString(R.string.tutorial_lesson6_header)
    }

    override fun setupBackButton() {
        fieldBinding.fieldBackButton.setOnClickListener { returnToSelectLesson() }
    }

    override fun setupHelpButton() {
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        fieldBinding.fieldHelpButton.visibility = View.INVISIBLE
    }

    /**
     * The example's symbol list is edited before it becomes tm. Slots 0 and 1 are relabelled, and
     * new symbols are inserted at 3 and 4 with opaque ARGB black and red. The insert at 3 needs at
     * least three existing entries. The final wait in launch() counts cells holding index 4, the
     * symbol inserted here.
     */
    init {
        val example = fsManager.getExample()

        example.program.symbolsList[0] = 'A'
        example.program.symbolsList[1] = 'B'
        example.program.symbolsList.add(3, 'C')
        // The ARGB literal exceeds Int range as a Long, so toInt keeps the same bit pattern.
        example.program.symbolsList.setColor(3, 0xFF000000.toInt())
        example.program.symbolsList.add(4, 'D')
        example.program.symbolsList.setColor(4, 0xFFFF0000.toInt())

        tm = example
        // The binding is inflated before the gesture listeners because they hold its fieldView.
        fieldBinding = ActivityFieldBinding.inflate(activity.layoutInflater)

        val fieldView = fieldBinding.fieldView

        // When a symbol is picked, the copy-mode button uses the blank-symbol appearance only if
        // that symbol is blank and the toggle is on. Its on-text becomes the symbol's character.
        gestureListener = FieldViewGestureListener(activity, tm, fieldView, this::updateStateBar) { index, isOn ->
            setSymbolAppearance(activity, fieldBinding.copyModeButton, tm.program.symbolsList.isSymbolBlank(index) && isOn)
            fieldBinding.copyModeButton.textOn = tm.program.symbolsList[index].toString()
        }
        gestureDetector = GestureDetector(activity, gestureListener)
        scaleGestureDetector = ScaleGestureDetector(activity, FieldViewScaleGestureListener(fieldView))

        // The content view is set before fullInit, so setup runs against views already attached to
        // the activity.
        activity.setContentView(fieldBinding.root)

        fullInit()
    }

    override fun autoplay() {
        // Runs on MainScope, so doStep and executionState updates happen on the main thread. If
        // the machine is already over, nothing runs and the state is left unchanged.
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

                // speed is read on every iteration, so a speed change mid-run applies from the
                // next step. The delay never drops below 2 ms however large the coefficient is.
                delay((FieldManager.DELAY_BASE_TIME / speed.coefficient).coerceAtLeast(2L))
            }
        }
    }

    override fun updateStateBar() {
        // Calls the interface default first, then disables the current-state holder, so it stays
        // disabled after each refresh.
        super<FieldManagerInterface>.updateStateBar()
        fieldBinding.currentStateHolder.isEnabled = false
    }

    /**
     * Assigning INITIAL fires the observer, which enables play. The lines after it must follow it
     * to disable every control until the script allows them. The parameterless launch() does not
     * recurse: the call with a lambda below resolves to the coroutine builder.
     */
    fun launch() {
        executionState = FieldExecutionState.INITIAL
        fieldBinding.playButton.isEnabled = false
        fieldBinding.stopButton.isEnabled = false
        fieldBinding.stepButton.isEnabled = false
        fieldBinding.stepBack.isEnabled = false
        fieldBinding.fieldView.isEditable = false

        currentJob = launch {
            showTutorial(activity, R.string.tutorial_lesson6_1)
            showTutorial(activity, R.string.tutorial_lesson6_2)
            showTutorial(activity, R.string.tutorial_lesson6_3)

            // After each wait, isActive is checked so a cancelled job shows no further pages.
            suspendUntilCondition { fieldBinding.modeSelectBar.visibility == View.VISIBLE }
            if (!isActive) return@launch

            showTutorial(activity, R.string.tutorial_lesson6_4)
            showTutorial(activity, R.string.tutorial_lesson6_5)
            showTutorial(activity, R.string.tutorial_lesson6_6)
            showTutorial(activity, R.string.tutorial_lesson6_7)
            showTutorial(activity, R.string.tutorial_lesson6_8)
            showTutorial(activity, R.string.tutorial_lesson6_9)
            showTutorial(activity, R.string.tutorial_lesson6_10)
            showTutorial(activity, R.string.tutorial_lesson6_11)

            suspendUntilCondition {
                tm.isHeadVisible && tm.isGridVisible && tm.isColorsVisible && tm.isSymbolsVisible
            }
            if (!isActive) return@launch

            showTutorial(activity, R.string.tutorial_lesson6_12)

            suspendUntilCondition {
                !tm.isHeadVisible && !tm.isGridVisible && !tm.isColorsVisible && !tm.isSymbolsVisible
            }
            if (!isActive) return@launch

            showTutorial(activity, R.string.tutorial_lesson6_13)

            // Once the user has hidden all four layers, the script turns them back on. It then
            // refreshes the mode buttons and redraws the field to match.
            tm.isHeadVisible = true
            tm.isGridVisible = true
            tm.isColorsVisible = true
            tm.isSymbolsVisible = true

            setupModeButtons()
            drawField()

            showTutorial(activity, R.string.tutorial_lesson6_14)
            showTutorial(activity, R.string.tutorial_lesson6_15)
            showTutorial(activity, R.string.tutorial_lesson6_16)
            showTutorial(activity, R.string.tutorial_lesson6_17)

            suspendUntilCondition { speed == FieldExecutionSpeed.SLOW }
            if (!isActive) return@launch
            // Play is enabled only after the user picks the slow speed.
            fieldBinding.playButton.isEnabled = true

            suspendUntilCondition { executionState == FieldExecutionState.FINISHED }
            if (!isActive) return@launch

            showTutorial(activity, R.string.tutorial_lesson6_18)

            // Waiting for a reset to INITIAL before waiting for FINISHED means a run completed
            // before the reset does not count.
            suspendUntilCondition {
                speed != FieldExecutionSpeed.SLOW && executionState == FieldExecutionState.INITIAL
            }
            if (!isActive) return@launch
            suspendUntilCondition { executionState == FieldExecutionState.FINISHED }
            if (!isActive) return@launch

            showTutorial(activity, R.string.tutorial_lesson6_19)
            showTutorial(activity, R.string.tutorial_lesson6_20)

            showTutorial(activity, R.string.tutorial_lesson6_21)

            // The third run must start from INITIAL with the free-mode toggle checked.
            suspendUntilCondition {
                fieldBinding.freeModeButton.isChecked && executionState == FieldExecutionState.INITIAL
            }
            if (!isActive) return@launch
            suspendUntilCondition { executionState == FieldExecutionState.FINISHED }
            if (!isActive) return@launch

            // With the runs done, play and stop stay disabled for the rest of the lesson.
            fieldBinding.playButton.isEnabled = false
            fieldBinding.stopButton.isEnabled = false

            showTutorial(activity, R.string.tutorial_lesson6_22)
            showTutorial(activity, R.string.tutorial_lesson6_23)
            showTutorial(activity, R.string.tutorial_lesson6_24)
            showTutorial(activity, R.string.tutorial_lesson6_25)
            showTutorial(activity, R.string.tutorial_lesson6_26)

            // The field becomes editable only now, for the painting task that follows.
            fieldBinding.fieldView.isEditable = true

            // Wait until at least 25 cells hold symbol 4
            suspendUntilCondition {
                // Cell values are symbol indices, so 24 cells painted with the inserted red symbol
                // keep the coroutine waiting, and the 25th releases it.
                tm.field.getAll().count { it.value == 4 } >= 25
            }
            if (!isActive) return@launch

            showTutorial(activity, R.string.tutorial_lesson6_27)
            showTutorial(activity, R.string.tutorial_lesson6_28)
            showTutorial(activity, R.string.tutorial_lesson6_29)
            showTutorial(activity, R.string.tutorial_lesson6_30)
            showTutorial(activity, R.string.tutorial_lesson6_31)

            // After the last page, the lesson leaves to the selection screen by itself.
            returnToSelectLesson()
        }
    }
}
