package ru.hse.tm2d.trials.math

import kotlin.random.Random
import ru.hse.tm2d.R
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.model.TMMap2D
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.trials.ContestTrial.Test
import ru.hse.tm2d.trials.CurrentTrialState
import ru.hse.tm2d.trials.MathTrial
import ru.hse.tm2d.trials.MissionTrial
import ru.hse.tm2d.trials.Trial
import ru.hse.tm2d.trials.TrialWithRecord

/**
 * Base -2: a binary number n is written rightwards from the head, and the machine must leave n in
 * base -2, read rightwards from the head up to the first 2. For example, 6 ("110") is "11010",
 * since 16 - 8 - 2 = 6.
 */
class AfterMath : MissionTrial(), MathTrial {
    override val creatorRecord: Int = 5
    override val deliveredThreshold: Int = 5
    override val endHead: Pair<Int, Int>? = null
    override val startHead: Pair<Int, Int> = Pair(0, 0)
    override val lks: Int = 5
    override val title: Int = R.string.aftermath_name
    override val description: Int = R.string.aftermath_description
    override val symbolsList: SymbolsList = SymbolsList()

    /**
     * Covers n = 0 to 255, then 100 values from a fixed seed below 2^30.
     */
    private val tests: List<Test> by lazy {
        val random = Random(22229)
        ((0L..255L) + List(100) { random.nextLong(256L, 1L shl 30) }).map {
            Test(it.toString(2), toBaseMinus2(it))
        }
    }

    private fun toBaseMinus2(n: Long): String {
        var m = n
        var digits = ""
        do {
            val r = m and 1L
            digits = r.toString() + digits
            m = (m - r) / -2
        } while (m != 0L)
        return digits
    }

    private fun fieldOf(input: String): TMMap2D {
        val field = TMMap2D()
        for (i in input.indices)
            field[startHead.first + i, startHead.second] = input[i].digitToInt()
        return field
    }

    /**
     * Runs every test on its own start field, as a contest does. The stored start field is put
     * back and locked again on every exit.
     */
    override fun checkAnswer(tm: TuringMachine2D): TrialWithRecord.Result {
        if (tm.program.isEmpty()) return TrialWithRecord.Result.WRONG_OUTPUT
        tm.startField.isChangeable = true
        for (test in tests) {
            tm.startField.replaceContent(fieldOf(test.input))
            tm.reset()
            while (tm.numOfSteps < Trial.MAX_NUM_OF_STEPS && !tm.isOver()) tm.step()
            val result = when {
                !tm.isOver() -> TrialWithRecord.Result.TOO_LONG
                readOutput(tm) != test.output -> TrialWithRecord.Result.WRONG_OUTPUT
                else -> null
            }
            if (result != null) {
                onReturn(tm)
                return result
            }
        }
        onReturn(tm)
        return TrialWithRecord.Result.RIGHT
    }

    private fun readOutput(tm: TuringMachine2D): String {
        var x = tm.headX
        var builder = ""
        while (tm.field[x, tm.headY] != SymbolsList.BLANK_INDEX) {
            builder += tm.field[x, tm.headY].toString()
            x += 1
        }
        return builder
    }

    /**
     * No threshold here: -1 gives ZERO, a record up to creatorRecord gives ONE, and a larger one
     * gives IDK.
     */
    override fun getMarkByStates(statesNumber: Int): TrialWithRecord.Mark =
        when {
            statesNumber == CurrentTrialState.STATE_RECORD_NOT_SET -> TrialWithRecord.Mark.ZERO
            statesNumber <= creatorRecord -> TrialWithRecord.Mark.ONE
            else -> TrialWithRecord.Mark.IDK
        }

    private fun onReturn(tm: TuringMachine2D) {
        tm.startField.replaceContent(startField)
        tm.startField.isChangeable = false
    }

    override fun initFields() {
        // 6 as the example the trial opens with
        startField.replaceContent(fieldOf("110"))
    }
}
