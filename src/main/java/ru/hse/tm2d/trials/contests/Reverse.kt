/*
 * Defines a contest trial where the machine reverses a binary string on one row. Digits are
 * written as their own symbol indices rightward from the start head, and readOutput collects
 * indices from the final head rightward until the first blank.
 */
package ru.hse.tm2d.trials.contests

import kotlin.random.Random

import ru.hse.tm2d.R
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.trials.ContestTrial

class Reverse : ContestTrial() {
    override val title = R.string.reverse_name
    override val description = R.string.reverse_description

    override val symbolsList: SymbolsList = SymbolsList()

    /**
     * Built on first access: the fixed cases cover lengths 0 to 2, then 1000 seeded random strings
     * follow.
     */
    override val tests: List<Test> by lazy {
        val rand = Random(22229)
        val randomTests = mutableListOf<Test>()
        repeat(1000) {
            // nextInt(30) yields 0..29, so random lengths run from 3 to 32.
            val l = rand.nextInt(30) + 3
            var t = ""
            repeat(l) {
                // Appending the Int 0 or 1 adds its digit character.
                t += (0..1).random(rand)
            }
            val r = t.reversed()
            randomTests.add(Test(t,  r))
        }
        listOf(
            Test("", ""),
            Test("0", "0"),
            Test("1", "1"),
            Test("00", "00"),
            Test("10", "01"),
            Test("01", "10"),
            Test("11", "11")
        ) + randomTests

    }

    override fun writeInput(input: String, tm: TuringMachine2D) {
        for (i in input.indices) {
            tm.startField.set(
                tm.startHeadX + i,
                tm.startHeadY,
                input[i].digitToIntOrNull() ?: SymbolsList.BLANK_INDEX
            )
        }
    }

    override fun readOutput(tm: TuringMachine2D): String {
        var res = ""
        var headX = tm.headX
        while (tm.field.get(headX, tm.headY) != SymbolsList.BLANK_INDEX) {
            res += tm.field.get(headX, tm.headY)
            headX++
        }
        return res
    }
}
