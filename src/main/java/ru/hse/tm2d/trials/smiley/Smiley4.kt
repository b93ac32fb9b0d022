/*
 * Sets up a mission trial with its own answer check: the program is run on six fields, and on none
 * of them may it halt within a million steps. After each run, every cell of the checked square
 * must be 0 where the start held 0 and 1 where the start was blank. Fields are scattered 0 cells
 * built from fixed seeds. onReturn restores the trial's start field and locks it before every
 * return from checkAnswer.
 */
package ru.hse.tm2d.trials.smiley

import kotlin.math.pow
import kotlin.random.Random
import ru.hse.tm2d.R
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.model.TMMap2D
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.trials.CurrentTrialState
import ru.hse.tm2d.trials.MissionTrial
import ru.hse.tm2d.trials.SmileyTrial
import ru.hse.tm2d.trials.TrialWithRecord

class Smiley4: MissionTrial(), SmileyTrial {
    override val creatorRecord: Int = 0
    override val deliveredThreshold: Int = 0
    override val endHead: Pair<Int, Int>? = null
    override val startHead: Pair<Int, Int> = Pair(0, 0)
    override val lks: Int = 24
    override val title: Int = R.string.smiley4_name
    override val description: Int = R.string.smiley4_description
    override val symbolsList: SymbolsList = SymbolsList().apply {
        set(0, 'K')
        set(1, ' ')
        // The blank symbol is drawn as a smile, and symbol 1 is drawn as a space.
        setEmptySymbolSmile()
    }

    override fun checkAnswer(tm: TuringMachine2D): TrialWithRecord.Result {
        if (tm.program.isEmpty()) return TrialWithRecord.Result.WRONG_OUTPUT
        // The start field is unlocked so each round can swap in a new field; onReturn locks it
        // again.
        tm.startField.isChangeable = true
        repeat(6) { i ->
            if (i == 0) tm.startField.replaceContent(startField) else {
                tm.startField.replaceContent(
                    generateField(Random(i * 199 + 4445))
                )
            }
            tm.reset()
            while (tm.numOfSteps < 1_000_000 && !tm.isOver()) tm.step()
            // Halting counts as failure, so a correct program must still be running after
            // 1,000,000 steps.
            if (tm.isOver()) {
                onReturn(tm)
                return TrialWithRecord.Result.PROGRAM_STOPPED
            }
            for (cell in tm.field.rectangleIterator(-199, -199, 200, 200))
                when (cell.value) {
                    0 -> {
                        if (tm.startField.get(cell.x, cell.y) != 0) {
                            onReturn(tm)
                            return TrialWithRecord.Result.WRONG_OUTPUT
                        }
                    }
                    1 -> {
                        if (tm.startField.get(cell.x, cell.y) != SymbolsList.BLANK_INDEX) {
                            onReturn(tm)
                            return TrialWithRecord.Result.WRONG_OUTPUT
                        }
                    }
                    // A blank cell anywhere in the checked square fails the round, so the program
                    // must fill the whole square.
                    SymbolsList.BLANK_INDEX -> {
                        onReturn(tm)
                        return TrialWithRecord.Result.WRONG_OUTPUT
                    }
                }
        }
        onReturn(tm)
        return TrialWithRecord.Result.RIGHT
    }

    /**
     * SMILEY is given only when the record is not set; any recorded state count gives INFINITY.
     */
    override fun getMarkByStates(statesNumber: Int): TrialWithRecord.Mark =
        if (statesNumber == CurrentTrialState.STATE_RECORD_NOT_SET) TrialWithRecord.Mark.SMILEY else TrialWithRecord.Mark.INFINITY

    private fun generateField(random: Random): TMMap2D {
        val field = TMMap2D()
        val limit = 200F
        val lim = limit.toInt()
        // 200^1.5 is about 2828, so that many random cells in [-200, 200) on each axis are set to
        // 0; repeated coordinates make the count smaller.
        repeat((limit.pow(1.5F)).toInt()) {
            field[
                random.nextInt(-lim, lim),
                random.nextInt(-lim, lim)
            ] = 0
        }
        return field
    }

    private fun onReturn(tm: TuringMachine2D) {
        tm.startField.replaceContent(startField)
        tm.startField.isChangeable = false
    }

    override fun initFields() {
        startField.replaceContent(generateField(Random(22229)))
    }
}
