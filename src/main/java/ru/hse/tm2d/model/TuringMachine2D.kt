/*
 * Holds a two-dimensional Turing machine: a serializable program and starting field, plus a
 * transient working field, head position, state and step history. step() records the current state
 * and cell in a bounded history, increments per-transition and per-cell counters, then writes,
 * moves the head and changes state from the current action. stepBack() pops one record and
 * reverses those counters, and reset() rebuilds the run from the start values. Setters for display
 * flags and the start head position do nothing unless isStartConditionsChangeable is true, and
 * each accepted change calls save.
 */
package ru.hse.tm2d.model

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class TuringMachine2D(
    @EncodeDefault val program: TM2DProgram = TM2DProgram(mutableListOf(TMProgramState("Init State")), SymbolsList()),
    val startField: TMMap2D = TMMap2D()
) {
    @Transient
    var save: () -> Unit = {}
        set(value) {
            field = value
            // The same callback goes to the program and the start field, so their own edits also
            // trigger saving.
            program.save = value
            startField.save = value
        }
    @Transient
    val field = TMMap2D(startField)
    var isStartConditionsChangeable = true
    @SerialName("isSymbolsVisible") private var symbolsVisibleBacking = true
    var isSymbolsVisible
        get() = symbolsVisibleBacking
        set(visible) {
            if (!isStartConditionsChangeable) return
            symbolsVisibleBacking = visible
            save()
        }
    @SerialName("isColorsVisible") private var colorsVisibleBacking = false
    var isColorsVisible
        get() = colorsVisibleBacking
        set(visible) {
            if (!isStartConditionsChangeable) return
            colorsVisibleBacking = visible
            save()
        }
    @SerialName("isHeadVisible") private var headVisibleBacking = true
    var isHeadVisible
        get() = headVisibleBacking
        set(visible) {
            if (!isStartConditionsChangeable) return
            headVisibleBacking = visible
            save()
        }
    @SerialName("isGridVisible") private var gridVisibleBacking = true
    var isGridVisible
        get() = gridVisibleBacking
        set(visible) {
            if (!isStartConditionsChangeable) return
            gridVisibleBacking = visible
            save()
        }
    @SerialName("startHeadX") private var startHeadXBacking = 0
    var startHeadX
        get() = startHeadXBacking
        set(headX) {
            // The start position may change only before the first step, because the live head is
            // moved along with it.
            if (!isStartConditionsChangeable || wasAnythingTouched()) return
            startHeadXBacking = headX
            this.headX = headX
            save()
        }
    @SerialName("startHeadY") private var startHeadYBacking = 0
    var startHeadY
        get() = startHeadYBacking
        set(headY) {
            if (!isStartConditionsChangeable || wasAnythingTouched()) return
            startHeadYBacking = headY
            this.headY = headY
            save()
        }
    @Transient
    var headX = 0
    @Transient
    var headY = 0
    @Transient
    var state = 0
        private set
    @Transient
    private val fieldHistory = mutableListOf<Pair<Int, Cell<Int>>>()
    @Transient
    var numOfSteps = 0
        private set
    @Transient
    private val touchedTransitionsCounter = mutableMapOf<Pair<Int, Int>, Int>()
    @Transient
    private val touchedCellsCounter = mutableMapOf<Pair<Int, Int>, Int>()

    init {
        headX = startHeadX
        headY = startHeadY
    }

    companion object {
        const val MAX_HISTORY_SIZE = 1000
    }

    fun stepBack() {
        if (numOfSteps == 0) throw ProgramAtStartException()
        // numOfSteps can exceed the history size after trimming. For example, after 1200 steps
        // only 1000 can be undone, and then this exception is thrown.
        if (fieldHistory.isEmpty()) throw HistoryIsEmptyException()
        numOfSteps--
        val (newState, newCell) = fieldHistory.removeLast()
        state = newState
        headX = newCell.x
        headY = newCell.y
        field[headX, headY] = newCell.value
        // The stored cell value is the symbol read before that step, which is the key step()
        // incremented, so the entry exists for any record that step() pushed.
        touchedTransitionsCounter[Pair(newState, newCell.value)] =
            touchedTransitionsCounter[Pair(newState, newCell.value)]!!.dec()
        if (touchedTransitionsCounter[Pair(newState, newCell.value)] == 0)
            touchedTransitionsCounter.remove(Pair(newState, newCell.value))
        touchedCellsCounter[Pair(newCell.x, newCell.y)] =
            touchedCellsCounter[Pair(newCell.x, newCell.y)]!!.dec()
        if (touchedCellsCounter[Pair(newCell.x, newCell.y)] == 0)
            touchedCellsCounter.remove(Pair(newCell.x, newCell.y))
    }

    /**
     * A state counts as touched if any recorded transition started from it.
     */
    fun wasCurrentStateTouched() = touchedTransitionsCounter.keys.map { it.first }.contains(state)

    fun wasCurrentTransitionTouched() = touchedTransitionsCounter.containsKey(Pair(state, currentSymbol()))

    fun wasCellTouched(x: Int, y: Int) = touchedCellsCounter.keys.contains(Pair(x, y))

    fun wasAnythingTouched() = numOfSteps > 0

    fun isHistoryEmpty() = fieldHistory.isEmpty()

    fun isOver() = state == TERMINAL_STATE

    fun step() {
        if (isOver()) throw ProgramEndedException()
        numOfSteps++
        fieldHistory.add(Pair(state, Cell(headX, headY, field[headX, headY])))
        if (fieldHistory.size > MAX_HISTORY_SIZE)
            fieldHistory.removeFirst()
        touchedTransitionsCounter[Pair(state, currentSymbol())] =
            (touchedTransitionsCounter[Pair(state, currentSymbol())] ?: 0) + 1
        touchedCellsCounter[Pair(headX, headY)] =
            (touchedCellsCounter[Pair(headX, headY)] ?: 0) + 1
        val action = currentAction()
        field[headX, headY] = action.write
        // UP decreases y and DOWN increases it. Any other direction leaves the head in place.
        when (action.move) {
            Direction.LEFT -> headX--
            Direction.RIGHT -> headX++
            Direction.UP -> headY--
            Direction.DOWN -> headY++
            else -> {}
        }
        state = action.newState
    }

    fun reset() {
        state = 0
        headX = startHeadX
        headY = startHeadY
        field.replaceContent(startField)
        fieldHistory.clear()
        numOfSteps = 0
        touchedTransitionsCounter.clear()
        touchedCellsCounter.clear()
    }

    fun currentAction(): TMAction =
        if (state == TERMINAL_STATE) TMAction(SymbolsList.BLANK_INDEX, Direction.NONE, TERMINAL_STATE)
        else program[state][currentSymbol()]

    fun currentSymbol() = field[headX, headY]

    fun deleteSymbol(index: Int) {
        // For example, deleting index 2 blanks cells holding 2, turns 3 into 2 and 5 into 4.
        for (cell in startField.getAll()) {
            if (cell.value == index)
                startField[cell.x, cell.y] = SymbolsList.BLANK_INDEX
            else if (cell.value > index)
                // Later symbols move down by one, as in the program.
                startField[cell.x, cell.y] = cell.value - 1
        }
        program.deleteSymbol(index)
    }

    fun createNewState() {
        program.createNewState()
    }

    fun numberOfSymbols() = program.symbolsList.size

    fun setCurrentStateNewAction(action: TMAction) {
        // Replaces the program entry for the current state and the symbol under the head.
        program[state][currentSymbol()] = action
    }
}
