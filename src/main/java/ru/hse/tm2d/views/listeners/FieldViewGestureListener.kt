/*
 * Turns taps, drags and long presses on the Turing machine field view into edits of the machine's
 * starting field, panning of the view, and moves of the starting head position. Each edit goes to
 * tm.startField first and is then copied into tm.field, after which the view is redrawn and
 * updateStateIndicator is called. The mode and isInCopyMode settings decide what a tap writes.
 * lastSymbol links the tap cycling to copy mode.
 */
package ru.hse.tm2d.views.listeners

import android.view.GestureDetector
import android.view.MotionEvent

import ru.hse.tm2d.MainActivity
import ru.hse.tm2d.R
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.utils.cellOf
import ru.hse.tm2d.utils.showToast
import ru.hse.tm2d.views.TMFieldView

class FieldViewGestureListener(
    private val activity: MainActivity,
    private val tm: TuringMachine2D,
    private val fv: TMFieldView,
    private val updateStateIndicator: () -> Unit,
    private val setCopyButtonSymbol: (symbol: Int, isInCopyMode: Boolean) -> Unit = { _, _ -> },
) : GestureDetector.OnGestureListener {

    // Decides what a tap writes: NONE changes nothing, ONLY_ZEROES always writes 0, ONLY_ONES
    // moves blank to 0 and anything else to 1, and ANY cycles through every symbol or repeats
    // lastSymbol.
    enum class WritingMode {
        NONE,
        ONLY_ZEROES,
        ONLY_ONES,
        ANY,
    }

    // The setter reports the new flag and the current lastSymbol through setCopyButtonSymbol on
    // every assignment, even if the value does not change.
    var isInCopyMode: Boolean = false
        set(value) {
            field = value
            setCopyButtonSymbol.invoke(lastSymbol, value)
        }
    var mode: WritingMode = WritingMode.ANY
    var isHeadMoveable = true
    // Updated only by a cycling tap in ANY mode, and written by every tap while copy mode is on.
    private var lastSymbol = SymbolsList.BLANK_INDEX

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        if (!fv.isEditable) return false
        val (x, y) = cellOf(e.x, e.y, fv, tm)
        // Once the machine has touched a cell, that cell is locked and a tap only shows a message.
        if (tm.wasCellTouched(x, y)) {
            showToast(activity, R.string.field_cell_used)
            return true
        }
        val previousSymbol = tm.startField.get(x, y)

        when (mode) {
            WritingMode.NONE -> {
                return true
            }
            WritingMode.ANY -> {
                if (isInCopyMode) {
                    tm.startField.set(x, y, lastSymbol)
                } else {
                    // The when branches are checked in order. For example, with 5 symbols
                    // lastSymbolNumber is 4, so 3 goes through else to 4 and 4 becomes
                    // BLANK_INDEX.
                    val lastSymbolNumber = tm.numberOfSymbols() - 1
                    // Cycles 2 -> 0 -> 1 -> 3 -> ... -> last -> 2
                    tm.startField.set(x, y, when (previousSymbol) {
                        SymbolsList.BLANK_INDEX -> 0
                        0 -> 1
                        1 -> minOf(3, lastSymbolNumber)
                        lastSymbolNumber -> SymbolsList.BLANK_INDEX
                        else -> (previousSymbol + 1) % tm.numberOfSymbols()
                    })
                    lastSymbol = tm.startField.get(x, y)
                }
            }
            WritingMode.ONLY_ZEROES -> {
                tm.startField.set(x, y, 0)
            }
            WritingMode.ONLY_ONES -> {
                tm.startField.set(x, y, when (previousSymbol) {
                    0 -> 1
                    SymbolsList.BLANK_INDEX -> 0
                    else -> 1
                })
            }
        }
        // The running field gets the edited start value, so the view shows the change at once.
        tm.field.set(x, y, tm.startField.get(x, y))
        updateStateIndicator()
        fv.invalidate()
        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // Divides the pixel distance by the scaled cell size, so the offset moves in cells.
        if (!fv.isScrollable) return false
        val cellSize = fv.scaledCellSize
        fv.moveOffset(distanceX / cellSize, distanceY / cellSize)
        fv.invalidate()
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        // The head can only be moved before the machine has touched any cell.
        if (!isHeadMoveable ||
            !fv.isEditable ||
            tm.wasAnythingTouched()) {
            return
        }
        val (x, y) = cellOf(e.x, e.y, fv, tm)
        // Compares against the current head, not the stored start position.
        if (x == tm.headX && y == tm.headY) return

        tm.startHeadX = x
        tm.startHeadY = y
        updateStateIndicator()
        fv.invalidate()
    }

    // Claims the down event so the detector goes on to report taps, scrolls and long presses.
    override fun onDown(e: MotionEvent): Boolean = true

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float) = true

    override fun onShowPress(e: MotionEvent) {}
}
