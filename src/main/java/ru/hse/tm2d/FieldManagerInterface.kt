/*
 * Drives the field screen of a two-dimensional Turing machine. It wires the screen's toggles,
 * touch gestures, transition editor and playback buttons to the machine held in tm, and keeps the
 * canvas and state bar in step with it. fullInit resets the machine, binds the field view,
 * installs every listener and then fills the state bar; implementers supply the title, the back
 * button and autoplay. Play, step, step back and stop first check executionState, then change the
 * machine through doStep, doStepBack or onStopPressed. Each of these ends in onChange, which
 * recentres on the head unless the camera is free, redraws and refreshes the state bar.
 */
package ru.hse.tm2d

import android.view.GestureDetector
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import kotlinx.coroutines.Job

import ru.hse.tm2d.databinding.ActivityFieldBinding
import ru.hse.tm2d.databinding.SmallRoundButtonBinding
import ru.hse.tm2d.model.Direction
import ru.hse.tm2d.model.TMAction
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.utils.showHelpField
import ru.hse.tm2d.utils.getPxFromDp
import ru.hse.tm2d.utils.setSymbolAppearance
import ru.hse.tm2d.utils.showToast
import ru.hse.tm2d.views.dialogs.showSelectStateDialog
import ru.hse.tm2d.views.listeners.FieldViewGestureListener

/**
 * Implementers provide the members below, so every default method reads and writes the same tm,
 * binding, executionState and autoplayJob.
 */
interface FieldManagerInterface {
    val activity: MainActivity
    val tm: TuringMachine2D
    val fieldBinding: ActivityFieldBinding
    val gestureListener: FieldViewGestureListener

    val scaleGestureDetector: ScaleGestureDetector
    val gestureDetector: GestureDetector

    /**
     * Moved with prev and next by the speed buttons; its coefficient is what speedIndicator shows.
     */
    var speed: FieldExecutionSpeed
    /**
     * Null while no autoplay run is held; cancelAutoplayJob cancels the job and clears it back to
     * null.
     */
    var autoplayJob: Job?

    var executionState: FieldExecutionState

    /**
     * When true, onChange leaves the camera where the user put it, and the view stays scrollable
     * even during autoplay.
     */
    var isFreeCamera: Boolean

    /*
     * Init functions
     */

    fun fullInit() {
        // init tm
        tm.reset()

        // Runs after the reset, so the view is bound to the machine as the reset left it.
        initFieldView()

        setupTitle()
        setupBackButton()
        setupHelpButton()
        setupModeButtons()
        setupGestureListeners()
        // Inflates one button per symbol into buttonHolder. setEditorSymbolButtonsColor, which the
        // colour toggle also calls, finds them by child index.
        setupTransitionEditor()
        setupPanelButtons()

        // Comes last, so the first display matches the machine and the editor is closed if the
        // current transition was already touched.
        updateStateBar()
    }

    fun initFieldView() {
        fieldBinding.fieldView.setTm(tm)
        fieldBinding.fieldView.setField(tm.field)
        centerFieldOnHead()
        drawField()
    }

    fun setupTitle()

    fun setupBackButton()

    fun setupHelpButton() {
        fieldBinding.fieldHelpButton.setOnClickListener {
            showHelpField(activity)
        }
    }

    fun undo() {}

    fun undoAct() {

    }

    fun redo() {

    }

    fun redoAct() {

    }

    /**
     * Each toggle gets isChecked from tm before its listener is attached, so the initial
     * assignment does not fire the listener.
     */
    fun setupModeButtons() {
        // setup selection mode button
        fieldBinding.fieldSelectModeButton.setOnCheckedChangeListener { _, isChecked ->
            fieldBinding.modeSelectBar.visibility = if (isChecked) View.VISIBLE else View.GONE
        }

        // setup color mode button
        fieldBinding.colorModeButton.isChecked = tm.isColorsVisible
        // The editor's symbol buttons are recoloured as well, because their tint depends on
        // tm.isColorsVisible.
        fieldBinding.colorModeButton.setOnCheckedChangeListener { _, isChecked ->
            tm.isColorsVisible = isChecked
            drawField()
            setEditorSymbolButtonsColor()
        }

        // setup symbol mode button
        fieldBinding.symbolModeButton.isChecked = tm.isSymbolsVisible
        fieldBinding.symbolModeButton.setOnCheckedChangeListener { _, isChecked ->
            tm.isSymbolsVisible = isChecked
            drawField()
        }

        // setup head mode button
        fieldBinding.headModeButton.isChecked = tm.isHeadVisible
        fieldBinding.headModeButton.setOnCheckedChangeListener { _, isChecked ->
            tm.isHeadVisible = isChecked
            drawField()
        }

        // setup grid mode button
        fieldBinding.gridModeButton.isChecked = tm.isGridVisible
        fieldBinding.gridModeButton.setOnCheckedChangeListener { _, isChecked ->
            tm.isGridVisible = isChecked
            drawField()
        }

        // setup speed buttons
        fieldBinding.speedDownButton.setOnClickListener {
            speed = speed.prev()
            updateSpeedIndicator()
        }
        fieldBinding.speedUpButton.setOnClickListener {
            speed = speed.next()
            updateSpeedIndicator()
        }
        updateSpeedIndicator()

        // setup free button
        fieldBinding.freeModeButton.isChecked = isFreeCamera
        fieldBinding.freeModeButton.setOnCheckedChangeListener { _, isChecked ->
            isFreeCamera = isChecked
            // Scrolling is off only during autoplay with the camera locked. For example, with
            // isFreeCamera false in AUTOPLAY this gives false, and the view is recentred and
            // redrawn at once; in PAUSE it stays true either way.
            fieldBinding.fieldView.isScrollable = isFreeCamera || executionState != FieldExecutionState.AUTOPLAY
            if (!fieldBinding.fieldView.isScrollable) {
                centerFieldOnHead()
                drawField()
            }
        }

        // The copy flag lives on gestureListener; the toggle reads it once and then writes it
        // directly.
        fieldBinding.copyModeButton.isChecked = gestureListener.isInCopyMode
        fieldBinding.copyModeButton.setOnCheckedChangeListener { _, isChecked ->
            gestureListener.isInCopyMode = isChecked
        }
    }

    fun setupGestureListeners() {
        // The scale detector sees every event first. While a pinch is in progress the event is
        // consumed, so gestureDetector never turns it into a scroll or tap; otherwise
        // gestureDetector's result is returned.
        fieldBinding.fieldView.setOnTouchListener { _, event ->
            scaleGestureDetector.onTouchEvent(event)
            val isScaling = scaleGestureDetector.isInProgress
            if (isScaling)
                true
            else
                gestureDetector.onTouchEvent(event)
        }
    }

    fun setupTransitionEditor() {
        fieldBinding.currentStateHolder.setOnClickListener {
            onStatePressed()
        }

        /*
         * All direction buttons listeners
         */
        fieldBinding.fieldTransitionEditor.directionUp.setOnClickListener {
            directionButtonListener(Direction.UP)
        }
        fieldBinding.fieldTransitionEditor.directionDown.setOnClickListener {
            directionButtonListener(Direction.DOWN)
        }
        fieldBinding.fieldTransitionEditor.directionLeft.setOnClickListener {
            directionButtonListener(Direction.LEFT)
        }
        fieldBinding.fieldTransitionEditor.directionRight.setOnClickListener {
            directionButtonListener(Direction.RIGHT)
        }
        fieldBinding.fieldTransitionEditor.directionNone.setOnClickListener {
            directionButtonListener(Direction.NONE)
        }
        // Passing true attaches each button to buttonHolder in list order, so child i is always
        // symbol i. Both the click listener and setEditorSymbolButtonsColor depend on that.
        for ((i, symbol) in tm.program.symbolsList.toList().withIndex()) {
            val btn = SmallRoundButtonBinding.inflate(
                activity.layoutInflater,
                fieldBinding.fieldTransitionEditor.buttonHolder,
                true
            )
            btn.root.setOnClickListener {
                symbolButtonListener(i)
            }
            // 40 dp converted to pixels gives every symbol button the same square size.
            val size = getPxFromDp(40f, activity)
            btn.root.layoutParams = LinearLayout.LayoutParams(size, size)
            btn.root.text = symbol.toString()
            // Blank symbols get their own look here; setEditorSymbolButtonsColor skips them, so
            // that look is kept.
            setSymbolAppearance(activity, btn.root, tm.program.symbolsList.isSymbolBlank(i))
        }
        setEditorSymbolButtonsColor()

        // SPINNER
        fieldBinding.fieldTransitionEditor.newStateSpinner.root.setOnClickListener {
            // The dialog can create states through tm::createNewState, and the chosen state index
            // comes back through nextStateListener.
            showSelectStateDialog(
                activity,
                tm.program,
                tm.state,
                tm::createNewState,
                ::nextStateListener
            )
        }
    }

    fun setupPanelButtons() {
        // Play toggles the run: INITIAL and PAUSE start it, AUTOPLAY pauses it, and a press in
        // FINISHED does nothing.
        fieldBinding.playButton.setOnClickListener {
            when (executionState) {
                FieldExecutionState.INITIAL -> startAutoplay()
                FieldExecutionState.PAUSE -> startAutoplay()
                FieldExecutionState.AUTOPLAY -> pauseAutoplay()
                else -> {}
            }
        }
        // Manual steps are ignored while autoplay runs or after the machine finished.
        fieldBinding.stepButton.setOnClickListener {
            when (executionState) {
                FieldExecutionState.INITIAL -> pausedStep()
                FieldExecutionState.PAUSE -> pausedStep()
                else -> {}
            }
        }
        // Step back works only from PAUSE or FINISHED, so nothing is undone from INITIAL or
        // mid-autoplay.
        fieldBinding.stepBack.setOnClickListener {
            when (executionState) {
                FieldExecutionState.PAUSE -> pausedStepBack()
                FieldExecutionState.FINISHED -> pausedStepBack()
                else -> {}
            }
        }
        // Stop is accepted in every execution state.
        fieldBinding.stopButton.setOnClickListener {
            onStopPressed()
        }
    }

    /*
     * Logic functions
     */

    fun drawField() {
        // invalidate only schedules a redraw, so several calls in a row cost one frame.
        fieldBinding.fieldView.invalidate()
    }

    fun centerFieldOnHead() {
        // The view offset is set to the head's cell coordinates.
        fieldBinding.fieldView.setOffset(tm.headX, tm.headY)
    }

    fun showEditor() {
        fieldBinding.fieldTransitionEditor.root.visibility = View.VISIBLE
        // isActivated mirrors the editor's visibility on the state holder.
        fieldBinding.currentStateHolder.isActivated = true
    }

    fun hideEditor() {
        fieldBinding.fieldTransitionEditor.root.visibility = View.GONE
        fieldBinding.currentStateHolder.isActivated = false
    }

    private fun updateSpeedIndicator() {
        fieldBinding.speedIndicator.text = speed.coefficient.toString()
    }

    /**
     * Keeps the move and next state of the current action and replaces only the written symbol.
     * For example, action (0, UP, 3) with button 2 becomes (2, UP, 3).
     */
    fun symbolButtonListener(symbol: Int) {
        val oldAction = tm.currentAction()
        val newAction = TMAction(symbol, oldAction.move, oldAction.newState)
        tm.setCurrentStateNewAction(newAction)
        updateStateBar()
    }

    /**
     * Same rebuild as symbolButtonListener, but only the move is replaced.
     */
    fun directionButtonListener(direction: Direction) {
        val oldAction = tm.currentAction()
        val newAction = TMAction(oldAction.write, direction, oldAction.newState)
        tm.setCurrentStateNewAction(newAction)
        updateStateBar()
    }

    /**
     * With colours on, each non-blank button is tinted with its symbol colour and given that
     * symbol's contrast text colour. With colours off, the tint is cleared and the text goes dark.
     * The cast assumes every child of buttonHolder is a Button.
     */
    private fun setEditorSymbolButtonsColor() {
        for (i in tm.program.symbolsList.toList().indices) {
            val btn = fieldBinding.fieldTransitionEditor.buttonHolder.getChildAt(i) as Button
            if (!tm.program.symbolsList.isSymbolBlank(i)) {
                if (tm.isColorsVisible) {
                    btn.background.setTint(tm.program.symbolsList.getColor(i))
                    btn.setTextColor(tm.program.symbolsList.getContrastColor(i))
                } else {
                    btn.background.setTintList(null)
                    btn.setTextColor(ContextCompat.getColor(activity, R.color.colorDark))
                }
            }
        }
    }

    /**
     * Replaces only the next state of the current action, keeping its write symbol and move.
     */
    fun nextStateListener(newNextState: Int) {
        val oldAction = tm.currentAction()
        val newAction = TMAction(oldAction.write, oldAction.move, newNextState)
        tm.setCurrentStateNewAction(newAction)
        updateStateBar()
    }

    /*
     *  Step functions
     */

    private fun startAutoplay() {
        // The editor is closed and AUTOPLAY is set before autoplay() is called, so the run starts
        // with that state already in place.
        hideEditor()
        executionState = FieldExecutionState.AUTOPLAY
        autoplay()
    }


    /**
     * The null-safe call makes this a no-op when no job is held.
     */
    fun cancelAutoplayJob() {
        autoplayJob?.cancel()
        autoplayJob = null
    }

    private fun pausedStep() {
        // Each manual step sets PAUSE, from INITIAL or again from PAUSE, so the buttons (step back
        // too, after its history ran out) are set anew; isOver is checked again afterwards so the
        // step that ends the machine goes straight to FINISHED.
        if (!tm.isOver()) {
            executionState = FieldExecutionState.PAUSE
            doStep()
        }
        if (tm.isOver()) {
            executionState = FieldExecutionState.FINISHED
        }
    }

    /**
     * A step is undone only when history remains and something was touched; FINISHED drops to
     * PAUSE so stepping forward works again.
     */
    private fun pausedStepBack() {
        if (!tm.isHistoryEmpty() && tm.wasAnythingTouched()) {
            if (executionState == FieldExecutionState.FINISHED) {
                executionState = FieldExecutionState.PAUSE
            }
            doStepBack()
        }
        // With history used up but changes left, the user is told and step back is disabled. Once
        // nothing is touched any more, the screen returns to INITIAL.
        if (tm.isHistoryEmpty() && tm.wasAnythingTouched()) {
            showToast(activity, R.string.field_history_is_empty)
            fieldBinding.stepBack.isEnabled = false
        } else if (!tm.wasAnythingTouched()) {
            executionState = FieldExecutionState.INITIAL
        }
    }

    fun doStep() {
        // Every forward step, manual or not, goes through here, so the camera and state bar follow
        // each step.
        tm.step()
        onChange()
    }

    private fun doStepBack() {
        tm.stepBack()
        onChange()
    }

    fun autoplay()

    /**
     * The job is cancelled before PAUSE is set, and the redraw shows the last step that was taken.
     */
    fun pauseAutoplay() {
        cancelAutoplayJob()
        executionState = FieldExecutionState.PAUSE
        drawField()
    }

    /**
     * The running job is cancelled before the reset, so autoplay is stopped before the machine
     * goes back to its start.
     */
    private fun onStopPressed() {
        cancelAutoplayJob()
        executionState = FieldExecutionState.INITIAL
        tm.reset()
        onChange()
    }

    /**
     * The camera is moved before drawField, so the redraw uses the new offset.
     */
    fun onChange() {
        if (!isFreeCamera) {
            centerFieldOnHead()
        }
        drawField()
        updateStateBar()
    }

    /*
     *  Buttons update
     */

    private fun onStatePressed() {
        // The editor's current visibility decides whether the state holder opens or closes it.
        if (fieldBinding.fieldTransitionEditor.root.visibility == View.VISIBLE) {
            hideEditor()
        } else {
            showEditor()
        }
    }

    private fun updateCurrentStateColor() {
        // The state name turns the lighter colour once the current state was touched or the
        // machine is over; otherwise it stays dark.
        if (tm.wasCurrentStateTouched() || tm.isOver()) {
            highlightCurrentState(R.color.colorDarkButSlightlyLighter)
        } else {
            highlightCurrentState(R.color.colorDark)
        }
    }

    private fun highlightCurrentState(@ColorRes colorResourceId: Int) {
        val color = ContextCompat.getColor(activity, colorResourceId)
        fieldBinding.currentStateName.setTextColor(color)
    }

    private fun updateCurrentTransitionColor() {
        // The current action uses the same two colours, based only on whether the current
        // transition was touched.
        if (tm.wasCurrentTransitionTouched()) {
            highlightCurrentTransition(R.color.colorDarkButSlightlyLighter)
        } else {
            highlightCurrentTransition(R.color.colorDark)
        }
    }

    private fun highlightCurrentTransition(@ColorRes colorResourceId: Int) {
        fieldBinding.currentAction.highlightWithColor(colorResourceId)
    }

    private fun updateSpinner() {
        // The spinner label names the next state of the current action, not the current state.
        val stateName = tm.program.getStateName(tm.currentAction().newState, activity)
        fieldBinding.fieldTransitionEditor.newStateSpinner.stateName.text = stateName
    }

    fun updateStateBar() {
        fieldBinding.currentStateName.text = tm.program.getStateName(tm.state, activity)
        updateCurrentStateColor()
        updateCurrentTransitionColor()
        // Once the machine is over, the action is hidden; INVISIBLE keeps its layout space. The
        // holder is also disabled, so the editor cannot be opened.
        if (tm.isOver()) {
            fieldBinding.currentAction.visibility = View.INVISIBLE
            fieldBinding.currentStateHolder.isEnabled = false
        } else {
            fieldBinding.currentAction.visibility = View.VISIBLE
            fieldBinding.currentAction.setAction(tm.currentAction(), tm.program.symbolsList)
            // The holder can open the editor only while the current transition is still untouched.
            fieldBinding.currentStateHolder.isEnabled = !tm.wasCurrentTransitionTouched()
        }
        // Closes an editor left open once its transition was touched or the machine ended.
        if (tm.wasCurrentTransitionTouched() || tm.isOver()) {
            hideEditor()
        }
        updateSpinner()
    }
}
