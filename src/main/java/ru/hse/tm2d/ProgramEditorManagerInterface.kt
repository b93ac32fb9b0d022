/*
 * Drives the program editor screen through default methods: a header row of tape symbols sits
 * above a RecyclerView of states. Implementers supply the machine, binding, activity and adapter.
 * initTable attaches the adapter and calls drawHeader, which rebuilds every header cell from the
 * symbol list and, in editing mode, wires click, long-click and button handlers. Renaming, adding
 * or deleting a symbol ends in onSymbolListChange, which redraws the header and rebinds the state
 * rows. Transition editing is switched for all state views at once, and horizontal header gestures
 * are forwarded to the adapter.
 */
package ru.hse.tm2d

import android.graphics.Color
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import ru.hse.tm2d.databinding.ActivityProgramEditorBinding
import ru.hse.tm2d.databinding.TmStatesHeaderCellBinding
import ru.hse.tm2d.adapters.EditorStatesAdapter
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.utils.getPxFromDp
import ru.hse.tm2d.utils.setSymbolAppearance
import ru.hse.tm2d.views.TMStateView
import ru.hse.tm2d.views.dialogs.showRenameSymbolDialog
import ru.hse.tm2d.views.listeners.StateScrollListener

/**
 * Interface that manages Program Editor View
 */
interface ProgramEditorManagerInterface {
    /**
     * drawHeader reads tm.program.symbolsList on every redraw, so the header always reflects the
     * list as it is at that moment.
     */
    val tm: TuringMachine2D
    val editorBinding: ActivityProgramEditorBinding
    val activity: MainActivity
    val statesAdapter: EditorStatesAdapter

    /**
     * Add TMStateView to the content of recycler view
     */
    fun addNewState() {
        tm.createNewState()
        // The notified position is the last index: if there are four states after creation,
        // position 3 is reported as inserted.
        statesAdapter.notifyItemInserted(tm.program.size - 1)
    }

    /**
     * Allow transition changes in all TMStateViews
     */
    fun allowTransitionChange() {
        for (view in statesAdapter.getTMStateViews()) {
            // Hiding the editor also drops any transition left open.
            view.restrictSelectedTransition = TMStateView.ALL_TRANSITIONS_ALLOWED
            view.hideTransitionEditor()
        }
    }

    /**
     * Draw the table header of states table
     */
    fun drawHeader(setupSymbols: Boolean) {
        // Each redraw inflates the whole row again with attachToParent true, so the holder is
        // cleared first to avoid duplicate cells.
        editorBinding.statesHeader.statesHeaderCellHolder.removeAllViews()
        val inflater = activity.layoutInflater

        // Empty head
        val emptyCellBinding = TmStatesHeaderCellBinding.inflate(inflater, editorBinding.statesHeader.statesHeaderCellHolder, true)
        // The leading blank cell is fixed at 97dp, converted to pixels for this device. The symbol
        // cells keep the layout parameters from their own layout.
        val pxWidth = getPxFromDp(97f, activity)
        val cellParams = LinearLayout.LayoutParams(pxWidth, ViewGroup.LayoutParams.MATCH_PARENT)
        emptyCellBinding.root.layoutParams = cellParams
        emptyCellBinding.printedSymbol.text = ""
        emptyCellBinding.headerCellBorder.visibility = View.INVISIBLE
        // When setupSymbols is false, no handlers are attached and the header only displays
        // symbols.
        if (setupSymbols) {
            setupAddSymbolButton(emptyCellBinding)
            emptyCellBinding.statesHeaderCellLayout.setOnClickListener {
                hideAllHeaderButtons()
            }
        }

        val symbolsList = tm.program.symbolsList
        // Iterating over a toList snapshot decouples the loop from later edits, and each handler
        // captures its own symbolIdx.
        for (indexedSymbol in symbolsList.toList().withIndex()) {
            val symbolIdx = indexedSymbol.index

            val headerCellBinding = TmStatesHeaderCellBinding.inflate(inflater, editorBinding.statesHeader.statesHeaderCellHolder, true)
            headerCellBinding.printedSymbol.text = indexedSymbol.value.toString()
            setSymbolAppearance(activity, headerCellBinding.printedSymbol, tm.program.symbolsList.isSymbolBlank(symbolIdx))
            if (setupSymbols) {
                headerCellBinding.statesHeaderCellLayout.setOnClickListener {
                    // A tap while an add or delete button is showing only dismisses that button,
                    // so it does not also open the rename dialog.
                    if (isHeaderAnyButtonVisible()) {
                        hideAllHeaderButtons()
                        return@setOnClickListener
                    }
                    // The symbol at index 2 cannot be renamed
                    if (symbolIdx != 2) {
                        // The callback stores only the first character, or a space for empty
                        // input. The cell shows the raw string until onSymbolListChange redraws
                        // the header.
                        renameSymbol(symbolsList[symbolIdx], symbolsList.getColor(symbolIdx)) { symbol, color ->
                            symbolsList[symbolIdx] = if (symbol.isNotEmpty()) symbol[0] else ' '
                            symbolsList.setColor(symbolIdx, color)
                            headerCellBinding.printedSymbol.text = symbol
                            onSymbolListChange()
                        }
                    }
                }

                // Only symbols from index 3 on can be deleted
                if (symbolIdx >= 3) {
                    // The delete button stays hidden until this cell is long-pressed. Clicking it
                    // deletes the index captured when the header was drawn.
                    val headerCellButton = headerCellBinding.headerCellButton
                    headerCellButton.text = activity.getString(R.string.delete_symbol)
                    headerCellButton.setOnClickListener {
                        tm.deleteSymbol(symbolIdx)
                        onSymbolListChange()
                    }
                    headerCellBinding.statesHeaderCellLayout.setOnLongClickListener {
                        headerCellButton.visibility = View.VISIBLE
                        true
                    }
                }
            }
        }
        // Runs on every redraw and replaces the touch listener previously set on the scroll view.
        setupScrollListeners()
    }

    /**
     * Set the RecyclerView and draw header
     */
    fun initTable(setupSymbols: Boolean = true) {
        // A vertical LinearLayoutManager must be set for the RecyclerView to lay out the state
        // rows.
        editorBinding.statesList.layoutManager = LinearLayoutManager(activity)
        editorBinding.statesList.adapter = statesAdapter
        drawHeader(setupSymbols)
    }

    /**
     * Restrict transition changes in all TMStateViews
     */
    fun restrictTransitionChange() {
        for (view in statesAdapter.getTMStateViews()) {
            // Unlike allowTransitionChange, this blocks selection of every transition, and it also
            // closes any open editor.
            view.restrictSelectedTransition = TMStateView.NO_TRANSITIONS_ALLOWED
            view.hideTransitionEditor()
        }
    }

    //
    // Private methods
    //

    /**
     * Set up the button that adds a new symbol, shown on long click
     */
    private fun setupAddSymbolButton(emptyCellBinding: TmStatesHeaderCellBinding) {
        // Declare symbol adding logic
        emptyCellBinding.headerCellButton.text = activity.getString(R.string.add_symbol)
        emptyCellBinding.headerCellButton.setOnClickListener {
            // The dialog is seeded with a random capital letter and gray. The result is appended
            // at the current end of the list, falling back to 'A' on empty input, and its color is
            // stored at the same index.
            renameSymbol(('A'..'Z').random(), Color.GRAY) { symbol, color ->
                val size = tm.program.symbolsList.size
                tm.program.symbolsList.add(size, if (symbol.isNotEmpty()) symbol[0] else 'A')
                tm.program.symbolsList.setColor(size, color)
                onSymbolListChange()
            }
        }
        emptyCellBinding.statesHeaderCellLayout.setOnLongClickListener {
            emptyCellBinding.headerCellButton.visibility = View.VISIBLE
            true
        }
    }

    /**
     * Hide all header buttons
     */
    private fun hideAllHeaderButtons() {
        // Header cells are the holder's ConstraintLayout children, and their Button children are
        // the add and delete buttons. GONE also removes those buttons from the layout.
        for (cell in getHeaderCells())
            for (child in cell.children.filterIsInstance<Button>())
                child.visibility = View.GONE
    }

    /**
     * Check that some header button is visible
     */
    private fun isHeaderAnyButtonVisible(): Boolean {
        for (cell in getHeaderCells())
            for (child in cell.children.filterIsInstance<Button>())
                if (child.visibility == View.VISIBLE) return true
        return false
    }

    /**
     * Get the sequence of all header cells
     */
    private fun getHeaderCells() = editorBinding.statesHeader.statesHeaderCellHolder.children.filterIsInstance<ConstraintLayout>()

    /**
     * Redraw header and states (!) table
     */
    private fun onSymbolListChange() {
        drawHeader(true)
        // Every state row is rebound so it matches the changed symbol list.
        statesAdapter.notifyDataSetChanged()
    }

    /**
     * Check that the string is fit as a letter
     */
    private fun isSymbolCorrect(s: String): Boolean {
        // Accepts exactly one character, so "ab" and "" are both rejected.
        return s.length == 1
    }

    /**
     * Set the symbol via dialog asking for [prevSymbol] rename
     */
    private fun renameSymbol(prevSymbol: Char, prevColor: Int, setSymbolAndColor: (String, Int) -> Unit) {
        // isSymbolCorrect is passed as the validator for the dialog's input.
        showRenameSymbolDialog(activity, prevSymbol, prevColor, this::isSymbolCorrect, setSymbolAndColor)

    }

    /**
     * Setup logic for symbol sequence to obtain scrolling along axis Ox
     */
    private fun setupScrollListeners() {
        val gestureListener = StateScrollListener(
            editorBinding.statesHeader.statesHeaderCellScrollView, statesAdapter::scrollAllViewsBy
        )
        val gestureDetector = GestureDetector(activity, gestureListener)
        // Each event goes to the detector first. isScrolling is set on the first move and cleared
        // on lift. Returning true consumes every touch, so the scroll view never handles it on its
        // own.
        editorBinding.statesHeader.statesHeaderCellScrollView.setOnTouchListener { _, motionEvent ->
            gestureDetector.onTouchEvent(motionEvent)
            if (motionEvent.action == MotionEvent.ACTION_MOVE && !gestureListener.isScrolling) {
                gestureListener.isScrolling = true
            } else if (motionEvent.action == MotionEvent.ACTION_UP) {
                gestureListener.isScrolling = false
            }
            true
        }
    }

}
