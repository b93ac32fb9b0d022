/*
 * Drives the program execution screen: it inflates the field layout, attaches tap and pinch
 * detectors to the field view and shows which controls are usable in the current execution state.
 * Each assignment to executionState runs an observer that sets field editing, scrolling and the
 * play, step, back and stop buttons, so callers only change the state. Autoplay runs as a
 * coroutine on the main scope and steps the machine until it is over, then sets FINISHED.
 * Returning to the editor cancels that coroutine first.
 */
package ru.hse.tm2d

import android.view.GestureDetector
import android.view.ScaleGestureDetector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.properties.Delegates
import ru.hse.tm2d.databinding.ActivityFieldBinding
import ru.hse.tm2d.utils.setSymbolAppearance
import ru.hse.tm2d.views.listeners.FieldViewGestureListener
import ru.hse.tm2d.views.listeners.FieldViewScaleGestureListener

/**
 * Дополнительный класс, описывающий работу экрана исполнения программы.
 */
class FieldManager(
    private val editor: ProgramEditorManager
) : FieldManagerInterface, CoroutineScope by MainScope() {
    override val activity = editor.activity
    override val tm = editor.tm

    override var autoplayJob: Job? = null

    override val fieldBinding: ActivityFieldBinding
    override val gestureListener: FieldViewGestureListener
    override val gestureDetector: GestureDetector
    override val scaleGestureDetector: ScaleGestureDetector

    override var isFreeCamera = false
    override var speed = FieldExecutionSpeed.NORMAL

    /**
     * Delegates.observable calls the observer only on assignment, not for the initial INVALID
     * value. So it never reads fieldBinding before init has assigned it.
     */
    override var executionState by
    Delegates.observable(FieldExecutionState.INVALID) { property, oldValue, newValue ->
        when (newValue) {
            FieldExecutionState.INVALID -> {
                fieldBinding.fieldView.isEditable = false
                fieldBinding.fieldView.isScrollable = false

                fieldBinding.playButton.isEnabled = false
                // Outside INVALID, isActivated is true in every state except AUTOPLAY. That makes
                // it the button's running versus idle flag.
                fieldBinding.playButton.isActivated = true

                fieldBinding.stepButton.isEnabled = false
                fieldBinding.stepBack.isEnabled = false
                fieldBinding.stopButton.isEnabled = false
            }
            else -> {
                fieldBinding.fieldView.isEditable = newValue != FieldExecutionState.AUTOPLAY
                // During autoplay the view scrolls only with a free camera. isFreeCamera is read
                // at the moment of assignment, so a later toggle shows only after the next state
                // change.
                fieldBinding.fieldView.isScrollable = newValue != FieldExecutionState.AUTOPLAY || isFreeCamera

                fieldBinding.playButton.isEnabled = newValue != FieldExecutionState.FINISHED
                fieldBinding.playButton.isActivated = newValue != FieldExecutionState.AUTOPLAY

                // For example, INITIAL enables play and step only. PAUSE enables all four buttons.
                // FINISHED disables play and step but keeps back and stop.
                fieldBinding.stepButton.isEnabled = newValue == FieldExecutionState.INITIAL || newValue == FieldExecutionState.PAUSE
                fieldBinding.stepBack.isEnabled = newValue == FieldExecutionState.PAUSE || newValue == FieldExecutionState.FINISHED
                fieldBinding.stopButton.isEnabled = newValue != FieldExecutionState.INITIAL
            }
        }
    }

    init {
        // Inflation must come first, because the gesture listener and the scale detector both take
        // fieldBinding.fieldView.
        fieldBinding = ActivityFieldBinding.inflate(activity.layoutInflater)

        // The callback gets the touched symbol and whether it was a left click. The copy button's
        // look marks a blank symbol picked by left click, and its on-text shows that symbol.
        gestureListener = FieldViewGestureListener(activity, tm, fieldBinding.fieldView, ::updateStateBar) { symbol, leftClick ->
            setSymbolAppearance(
                activity, fieldBinding.copyModeButton,
                tm.program.symbolsList.isSymbolBlank(symbol) && leftClick
            )
            fieldBinding.copyModeButton.textOn = tm.program.symbolsList[symbol].toString()
        }
        gestureDetector = GestureDetector(activity, gestureListener)
        scaleGestureDetector = ScaleGestureDetector(activity, FieldViewScaleGestureListener(fieldBinding.fieldView))

        activity.setContentView(fieldBinding.root)
        // fullInit runs only after every val is assigned and the layout is attached.
        fullInit()
    }

    override fun setupTitle() {
        fieldBinding.fieldProgramName.setText(editor.programName)
        // In trial mode the name is shown but cannot be renamed.
        if (!editor.isTrial) {
            fieldBinding.fieldProgramName.setOnClickListener {
                editor.showProgramNameDialog { fieldBinding.fieldProgramName.setText(it) }
            }
        }
    }

    override fun setupBackButton() {
        fieldBinding.fieldBackButton.setOnClickListener { returnToEditor() }
    }

    override fun setupModeButtons() {
        // The base setup runs first, then trial mode disables all five mode buttons.
        super.setupModeButtons()
        fieldBinding.colorModeButton.isEnabled = !editor.isTrial
        fieldBinding.symbolModeButton.isEnabled = !editor.isTrial
        fieldBinding.headModeButton.isEnabled = !editor.isTrial
        fieldBinding.gridModeButton.isEnabled = !editor.isTrial
        fieldBinding.copyModeButton.isEnabled = !editor.isTrial
    }

    override fun autoplay() {
        autoplayJob = launch {
            // If the machine is already over, the job ends without changing the state.
            if (tm.isOver()) return@launch

            while (isActive) {
                // Integer division: coefficient 2 gives 250 ms. Any coefficient above 500 gives 0
                // and selects the batch branch.
                val baseDelayTime = DELAY_BASE_TIME / speed.coefficient
                when {
                    baseDelayTime > 0 -> {
                        doStep()
                        if (tm.isOver()) {
                            executionState = FieldExecutionState.FINISHED
                            return@launch
                        }
                        delay(baseDelayTime)
                    }
                    else -> {
                        var counter = 0
                        // The post-increment allows at most 500 steps per batch. onChange then
                        // runs once per batch, and the 2 ms delay lets the main thread handle
                        // other work.
                        while (!tm.isOver() && counter++ < 500) {
                            tm.step()
                        }
                        onChange()
                        if (tm.isOver()) {
                            executionState = FieldExecutionState.FINISHED
                            return@launch
                        }
                        delay(2 /* ms */)
                    }
                }
            }
        }
    }

    /**
     * This zero-argument overload is not the coroutine builder used in autoplay. It only enters
     * the INITIAL state, which runs the observer.
     */
    fun launch() {
        executionState = FieldExecutionState.INITIAL
    }

    private fun returnToEditor() {
        // Cancelling first stops the coroutine from stepping tm after the editor is shown.
        cancelAutoplayJob()
        editor.showProgramEditor()
    }

    companion object {
        /**
         * Базовая задержка между шагами автовоспроизведения в мс.
         */
        const val DELAY_BASE_TIME = 500L
    }
}
