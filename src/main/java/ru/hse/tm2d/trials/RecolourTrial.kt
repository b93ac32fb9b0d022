/*
 * Base for trials where the machine must repaint a fixed start picture: each cell whose symbol
 * matches a rule becomes that rule's result, and every other cell keeps its symbol.
 * initCurrentTrialState gives the player a machine on startField with start conditions locked.
 * checkAnswer reruns that machine and compares its final field with the picture after the rules
 * are applied.
 */
package ru.hse.tm2d.trials

import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.model.TMMap2D
import ru.hse.tm2d.model.TuringMachine2D

abstract class RecolourTrial : TrialWithRecord {

    val startField = TMMap2D()

    abstract val startHead: Pair<Int, Int>

    data class Rule(val symbol: Int, val result: Int)

    abstract val rules: List<Rule>

    override fun initCurrentTrialState(): CurrentTrialState {
        val tm =
            TuringMachine2D(startField = TMMap2D(startField)).apply {
                startHeadX = startHead.first
                startHeadY = startHead.second
                isColorsVisible = true
                isStartConditionsChangeable = false
                startField.isChangeable = false
                program.symbolsList.replaceContent(symbolsList)
            }
        return CurrentTrialState(tm)
    }

    override fun checkAnswer(tm: TuringMachine2D): TrialWithRecord.Result {
        if (tm.program.isEmpty()) return TrialWithRecord.Result.WRONG_OUTPUT
        // The run starts from reset and ends when the machine halts or reaches
        // Trial.MAX_NUM_OF_STEPS steps; a machine still running at the cap gives TOO_LONG.
        tm.reset()
        while (tm.numOfSteps < Trial.MAX_NUM_OF_STEPS && !tm.isOver()) {
            tm.step()
        }
        if (!tm.isOver()) return TrialWithRecord.Result.TOO_LONG
        for (cell in startField.getAll()) {
            // The first matching rule wins, so later duplicates are ignored; e.g. with rule (2→3),
            // a start cell 2 must end as 3 and a cell 1 must stay 1.
            val expected = rules.firstOrNull { it.symbol == cell.value }?.result ?: cell.value
            if (tm.field[cell.x, cell.y] != expected) return TrialWithRecord.Result.WRONG_OUTPUT
        }
        // Fails when the final field holds any cell at a position that is blank in startField.
        if (tm.field.getAll().any { cell ->
                startField[cell.x, cell.y] == SymbolsList.BLANK_INDEX
            }) return TrialWithRecord.Result.WRONG_OUTPUT
        return TrialWithRecord.Result.RIGHT
    }
}
