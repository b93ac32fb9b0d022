/*
 * Defines a trial with a fixed start field and head position, solved when the machine halts with
 * the head and field matching endHead and endField. initCurrentTrialState builds a machine from
 * startField with the start conditions locked against edits. checkAnswer runs from the start state
 * and tests, in order, for an empty program, a run that does not halt, a wrong head position and
 * wrong cells.
 */
package ru.hse.tm2d.trials

import ru.hse.tm2d.model.TMMap2D
import ru.hse.tm2d.model.TuringMachine2D

abstract class MissionTrial : TrialWithRecord {
    open val isColorsVisible: Boolean = false

    abstract val startHead: Pair<Int, Int>
    /**
     * Null means the final head position is not checked.
     */
    abstract val endHead: Pair<Int, Int>?

    val startField = TMMap2D()
    val endField = TMMap2D()

    override fun initCurrentTrialState(): CurrentTrialState {
        val tm = TuringMachine2D(startField = TMMap2D(startField))
        tm.startHeadX = startHead.first
        tm.startHeadY = startHead.second
        tm.isColorsVisible = isColorsVisible
        tm.isStartConditionsChangeable = false
        tm.startField.isChangeable = false
        tm.program.symbolsList.replaceContent(symbolsList)
        return CurrentTrialState(tm)
    }

    /**
     * The order of the checks decides which result is reported: a run that halts with both the
     * head and the cells wrong reports WRONG_HEAD_POSITION.
     */
    override fun checkAnswer(tm: TuringMachine2D): TrialWithRecord.Result {
        if (tm.program.isEmpty()) {
            return TrialWithRecord.Result.WRONG_OUTPUT
        }
        tm.reset()
        // The limit here is fixed at 10000 steps. Unlike ContestTrial's maxNumOfSteps, it cannot be
        // overridden.
        while (tm.numOfSteps < Trial.MAX_NUM_OF_STEPS && !tm.isOver()) {
            tm.step()
        }
        if (!tm.isOver()) {
            return TrialWithRecord.Result.TOO_LONG
        }
        val expectedHead = endHead
        if (expectedHead != null && !(tm.headX == expectedHead.first && tm.headY == expectedHead.second)) {
            return TrialWithRecord.Result.WRONG_HEAD_POSITION
        }
        val expectedCells = endField.getAll()
        val resultCells = tm.field.getAll()
        // The count check catches cells the result holds beyond endField, which the loop below
        // misses because it walks only the expected cells.
        if (expectedCells.size != resultCells.size) {
            return TrialWithRecord.Result.WRONG_OUTPUT
        }
        expectedCells.forEach {
            if (it.value != tm.field.get(it.x, it.y)) {
                return TrialWithRecord.Result.WRONG_OUTPUT
            }
        }
        return TrialWithRecord.Result.RIGHT
    }
}
