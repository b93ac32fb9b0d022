/*
 * Displays one state of a program as a row of cells, one per entry in `program.symbolsList`, and
 * an editor panel with direction buttons, one button per symbol and a next-state selector.
 * `setProgramAndState` must run before any click handler or `updateSpinner`, because `program` is
 * `lateinit`. Clicking a cell opens the editor for it and stores its index in
 * `selectedTransition`. Each editor button copies the selected cell's current `TMAction`, replaces
 * one field, and writes the result through `updateTransition` into both the program state and the
 * cell. Touches on the transition scroll view pass through a gesture detector to the caller's
 * scroll callback.
 */
package ru.hse.tm2d.views

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import ru.hse.tm2d.R
import ru.hse.tm2d.databinding.SmallRoundButtonBinding
import ru.hse.tm2d.databinding.TmStateBinding
import ru.hse.tm2d.model.Direction
import ru.hse.tm2d.model.TM2DProgram
import ru.hse.tm2d.model.TMAction
import ru.hse.tm2d.model.TMProgramState
import ru.hse.tm2d.utils.setSymbolAppearance
import ru.hse.tm2d.views.dialogs.showSelectStateDialog
import ru.hse.tm2d.views.listeners.StateScrollListener

class TMStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Both -1 constants lie below every cell index, and -2 differs from them, so a single Int can
     * hold either a cell index or one of these cases.
     */
    companion object {
        const val NO_TRANSITION_SELECTED = -1
        const val ALL_TRANSITIONS_ALLOWED = -2
        const val NO_TRANSITIONS_ALLOWED = -1
    }

    private var beforeEditorOpen: (() -> Unit)? = null

    private lateinit var program: TM2DProgram
    private var thisStateNumber = 0
    /**
     * Holds the index of the cell whose editor is open, or `NO_TRANSITION_SELECTED`, so at most
     * one editor is open at a time.
     */
    var selectedTransition = NO_TRANSITION_SELECTED
        private set
    private var newStateCreator: (() -> Unit)? = null
    /**
     * Checked on every cell click. It holds either `ALL_TRANSITIONS_ALLOWED` or the one cell index
     * that may toggle its editor.
     */
    var restrictSelectedTransition = ALL_TRANSITIONS_ALLOWED

    val binding = TmStateBinding.inflate(LayoutInflater.from(context))
    val title: TextView = binding.dragItemPart.stateTitle
    private val editor = binding.transitionEditor
    val stateHandleLeft = binding.dragItemPart.stateHandleLeft
    val stateHandleRight = binding.dragItemPart.stateHandleRight
    private val directionDown = binding.directionDown
    private val directionUp = binding.directionUp
    private val directionLeft = binding.directionLeft
    private val directionRight = binding.directionRight
    private val directionNone = binding.directionNone
    val transitionScrollView = binding.dragItemPart.transitionScrollView

    private val programState: TMProgramState
        get() = program.get(thisStateNumber)

    init {
        transitionsEditorSetup()
    }

    /**
     * This reads the child at `selectedTransition`, so it is only valid while a real index is
     * selected. With -1, `getChildAt` returns null and the cast fails.
     */
    internal val selectedTransitionView: ProgramTableCellView
        get() = binding.dragItemPart.transitionsHolder.getChildAt(selectedTransition) as ProgramTableCellView

    private fun transitionsEditorSetup() {
        // editor starts hidden
        editor.visibility = View.GONE

        // set up listeners for editor's directions buttons
        directionUp.setOnClickListener(directionButtonListener(Direction.UP))
        directionDown.setOnClickListener(directionButtonListener(Direction.DOWN))
        directionLeft.setOnClickListener(directionButtonListener(Direction.LEFT))
        directionRight.setOnClickListener(directionButtonListener(Direction.RIGHT))
        directionNone.setOnClickListener(directionButtonListener(Direction.NONE))

        // The chosen state id replaces only `newState` of the selected transition, keeping its
        // written symbol and move. The spinner label is then refreshed to show the new target.
        binding.newStateSpinner.selectStateIndicatorLayout.setOnClickListener {
            showSelectStateDialog(
                context,
                program,
                thisStateNumber,
                newStateCreator
            ) { stateId ->
                val symbolId = selectedTransitionView.transition.write
                val move = selectedTransitionView.transition.move
                updateTransition(TMAction(symbolId, move, stateId))

                updateSpinner()
            }
        }
    }

    /**
     * There are three cases: with nothing open, this cell opens; clicking the open cell closes it;
     * clicking another cell closes the previous editor first. `beforeEditorOpen` runs before each
     * opening.
     */
    private fun programTableCellViewListener(transition: Int, cellView: ProgramTableCellView) =
        if (selectedTransition == NO_TRANSITION_SELECTED) {
            // open editor for given symbol
            beforeEditorOpen?.invoke()
            selectedTransition = transition
            showEditor(cellView)
        } else if (selectedTransition == transition) {
            // close editor
            selectedTransition = NO_TRANSITION_SELECTED
            hideEditor(cellView)
        } else {
            // close 'selectedTransition' editor and open another
            hideEditor(selectedTransitionView)
            beforeEditorOpen?.invoke()
            selectedTransition = transition
            showEditor(cellView)
        }

    /**
     * The written symbol and next state are kept from the selected transition, and only the move
     * is replaced by `direction`.
     */
    private fun directionButtonListener(direction: Direction): (View) -> Unit = {
        val symbolId = selectedTransitionView.transition.write
        val newState = selectedTransitionView.transition.newState
        updateTransition(TMAction(symbolId, direction, newState))
    }

    /**
     * The move and next state are kept, and the written symbol becomes `symbolNumber`, the index
     * of the button pressed.
     */
    private fun symbolButtonListener(symbolNumber: Int): (View) -> Unit = {
        val move = selectedTransitionView.transition.move
        val newState = selectedTransitionView.transition.newState
        updateTransition(TMAction(symbolNumber, move, newState))
    }

    private fun hideEditor(cellView: ProgramTableCellView) {
        editor.visibility = View.GONE
        cellView.highlightWithColor(R.color.colorDark)
    }

    private fun showEditor(cellView: ProgramTableCellView) {
        editor.visibility = View.VISIBLE
        cellView.highlightWithColor(R.color.colorOrange)
        updateSpinner()
    }

    internal fun updateTransition(newTransition: TMAction) {
        // Editor buttons and the state dialog can call this, and there must be a selected cell to
        // write into.
        if (selectedTransition == NO_TRANSITION_SELECTED) {
            // do nothing when no editor is selected
            return
        }
        // The model is written first and the cell redrawn from the same action, so the stored
        // state and the display stay in step.
        programState.set(selectedTransition, newTransition)
        val cellView = selectedTransitionView
        cellView.setAction(newTransition, program.symbolsList)
    }

    internal fun updateSpinner() {
        binding.newStateSpinner.stateName.text =
            program.getStateName(currentTransitionNextStateId, context)
    }

    fun setProgramAndState(
        program: TM2DProgram,
        stateNumber: Int,
        newStateCreator: (() -> Unit)?,
        beforeEditorOpen: () -> Unit,
        scrollListener: (Int, TMStateView) -> Unit
    ) {
        this.program = program
        thisStateNumber = stateNumber
        this.newStateCreator = newStateCreator
        this.beforeEditorOpen = beforeEditorOpen

        title.text = program.getStateName(stateNumber, context)

        // Clearing both holders lets this method run again for another program or state without
        // duplicating cells or buttons. It also keeps cell i as child i, which
        // `selectedTransitionView` relies on.
        binding.dragItemPart.transitionsHolder.removeAllViews()
        binding.buttonHolder.removeAllViews()

        program.symbolsList.toList().forEachIndexed { i, symbol ->
            val cellView = ProgramTableCellView(context).apply {
                setOnClickListener {
                    // ALL_TRANSITIONS_ALLOWED lets any cell toggle its editor; any other value
                    // admits only the cell with that index. NO_TRANSITIONS_ALLOWED (-1) matches
                    // no index, because indices start at 0.
                    if (restrictSelectedTransition == ALL_TRANSITIONS_ALLOWED || restrictSelectedTransition == i) {
                        programTableCellViewListener(i, this)
                    }
                }
            }
            binding.dragItemPart.transitionsHolder.addView(cellView)
            cellView.setAction(programState.get(i), program.symbolsList)

            SmallRoundButtonBinding.inflate(
                LayoutInflater.from(context),
                binding.buttonHolder, true
            ).root.apply {
                setOnClickListener(symbolButtonListener(i))
                text = symbol.toString()
                // A symbol button gets the special appearance only when it is the blank symbol and
                // the blank is empty.
                val isBlankSymbol = program.symbolsList.isSymbolBlank(i)
                val isBlankEmpty = program.symbolsList.isBlankSymbolEmpty()
                setSymbolAppearance(context, this, isBlankSymbol && isBlankEmpty)
            }
        }

        val stateScrollListener = StateScrollListener(transitionScrollView) {
            scrollListener(it, this)
        }
        val gestureDetector = GestureDetector(context, stateScrollListener)
        // Every event goes to the detector. `isScrolling` turns true on the first move and false
        // on release. Returning true consumes the touch, so the scroll view's own touch handling
        // does not run.
        transitionScrollView.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            when {
                event.action == MotionEvent.ACTION_MOVE && !stateScrollListener.isScrolling -> stateScrollListener.isScrolling =
                    true
                event.action == MotionEvent.ACTION_UP -> stateScrollListener.isScrolling = false
            }
            true
        }
    }

    /**
     * This can be called with nothing selected; in that case it only resets the index.
     */
    fun hideTransitionEditor() {
        if (selectedTransition != NO_TRANSITION_SELECTED) {
            hideEditor(selectedTransitionView)
        }
        selectedTransition = NO_TRANSITION_SELECTED
    }

    /**
     * Gives -1 when no cell is selected, otherwise the next state of the selected transition,
     * which `updateSpinner` turns into a name.
     */
    private val currentTransitionNextStateId: Int
        get() = if (selectedTransition == NO_TRANSITION_SELECTED) NO_TRANSITION_SELECTED
        else programState.get(selectedTransition).newState
}
