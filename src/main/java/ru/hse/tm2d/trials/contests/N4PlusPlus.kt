/*
 * Defines a contest trial in which the machine adds one to a base-4 number on a single row. Digits
 * 0 and 1 are stored as symbol indices 0 and 1, and digits 2 and 3 as indices 3 and 4. writeInput
 * lays the digits rightward from the start head, and readOutput maps indices back from the final
 * head rightward until a blank.
 */
package ru.hse.tm2d.trials.contests

import kotlin.random.Random

import ru.hse.tm2d.R
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.trials.ContestTrial

class N4PlusPlus : ContestTrial() {
    override val title = R.string.n4_plus_plus_name
    override val description = R.string.n4_plus_plus_description

    override val symbolsList: SymbolsList = SymbolsList().apply {
        set(0, '0')
        set(1, '1')
        add(3, '2')
        add(4, '3')
    }

    override val tests: List<Test> by lazy {
        val rand = Random(22229)
        val randomTests = mutableListOf<Test>()
        repeat(1000) {
            // The bound is below Int.MAX_VALUE, so t + 1 cannot overflow; e.g. t = 15 gives input
            // "33" and expected "100".
            val t = rand.nextInt(0, 1000000007)
            randomTests.add(Test(t.toString(4), (t + 1).toString(4)))
        }
        listOf(
            Test("0", "1"),
            Test("3", "10"),
            Test("33", "100")
        ) + randomTests
    }

    override fun writeInput(input: String, tm: TuringMachine2D) {
        for (i in input.indices) {
            // A non-digit character becomes -1 and so falls to the blank branch.
            val v = input[i].digitToIntOrNull() ?: -1
            tm.startField.set(
                tm.startHeadX + i,
                tm.startHeadY,
                when (v) {
                    0 -> 0
                    1 -> 1
                    2 -> 3
                    3 -> 4
                    else -> SymbolsList.BLANK_INDEX
                }
            )
        }
    }

    override fun readOutput(tm: TuringMachine2D): String {
        var res = ""
        var headX = tm.headX
        while (tm.field.get(headX, tm.headY) != SymbolsList.BLANK_INDEX) {
            // Unmapped indices add an empty string, so they are skipped rather than shown.
            res += when (tm.field.get(headX, tm.headY)) {
                0 -> "0"
                1 -> "1"
                3 -> "2"
                4 -> "3"
                else -> ""
            }
            headX++
        }
        return res
    }
}
