/*
 * Defines a contest trial where the machine adds two base-3 numbers given as "l r". l goes on the
 * start row and r on the row below, both right-aligned so their last digit sits just left of the
 * start head. readOutput reads the sum rightward from the final head until a blank, and digit 2 is
 * stored as symbol index 3.
 */
package ru.hse.tm2d.trials.contests

import kotlin.random.Random
import kotlin.random.nextUInt

import ru.hse.tm2d.R
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.trials.ContestTrial

class PlusBase3: ContestTrial() {
    override val title = R.string.do_plus_name
    override val description = R.string.do_plus_description

    override val symbolsList: SymbolsList = SymbolsList().apply {
        add(3, '2')
    }

    override val tests: List<Test>

    init {
        val rand = Random(22227)
        val randomTests = mutableListOf<Test>()
        repeat(1999) {
            // Both operands are below 3^16, so l + r stays under 2·3^16 and fits in UInt without
            // wrapping.
            val l = rand.nextUInt(0U, 43_046_721u) // 3^16
            val r = rand.nextUInt(0U, 43_046_721u)
            randomTests.add(Test(l.toString(3) + " " + r.toString(3),  (l + r).toString(3)))
        }
        tests = randomTests
    }

    override fun writeInput(input: String, tm: TuringMachine2D) {
        val parts = input.split(" ")
        for (i in parts[0].indices)
            // Example: for "12 2" the digits 1 and 2 go to startHeadX - 2 and startHeadX - 1, and
            // the lone 2 goes to startHeadX - 1 one row down.
            tm.startField.set(tm.startHeadX - parts[0].length + i, tm.startHeadY, when(parts[0][i].digitToIntOrNull()) {
                0 -> 0
                1 -> 1
                2 -> 3
                else -> SymbolsList.BLANK_INDEX
            })
        for (i in parts[1].indices)
            tm.startField.set(tm.startHeadX - parts[1].length + i, tm.startHeadY + 1, when(parts[1][i].digitToIntOrNull()) {
                0 -> 0
                1 -> 1
                2 -> 3
                else -> SymbolsList.BLANK_INDEX
            })
    }

    override fun readOutput(tm: TuringMachine2D): String {
        var res = ""
        var headX = tm.headX
        while (tm.field.get(headX, tm.headY) != SymbolsList.BLANK_INDEX) {
            // Any symbol other than 0, 1 or 3 reads as 5, a digit no base-3 expected string
            // contains.
            res += when(tm.field.get(headX, tm.headY)) {
                0 -> 0
                1 -> 1
                3 -> 2
                else -> 5
            }
            headX++
        }
        return res
    }
}
