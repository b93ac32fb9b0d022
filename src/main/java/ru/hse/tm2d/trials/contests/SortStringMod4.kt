/*
 * Defines a contest trial where the machine sorts a string of digits 0 to 3 on one row. Digits 2
 * and 3 are stored as symbol indices 3 and 4. writeInput lays them rightward from the start head,
 * and readOutput maps indices back from the final head until a blank.
 */
package ru.hse.tm2d.trials.contests

import kotlin.random.Random

import ru.hse.tm2d.R
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.trials.ContestTrial

class SortStringMod4: ContestTrial() {
    override val title = R.string.sort_string_mod3_name
    override val description = R.string.sort_string_mod3_description

    override val symbolsList: SymbolsList = SymbolsList().apply {
        add(3, '2')
        add(4, '3')
    }

    override val tests: List<Test>

    init {
        val rand = Random(22229)
        val randomTests = mutableListOf<Test>()
        repeat(1999) {
            val s = mutableListOf<Char>()
            // Lengths run from 2 to 15. Sorting single-digit chars gives numeric order, e.g.
            // "3102" expects "0123".
            val length = rand.nextInt(2, 16)
            repeat(length) {
                s.add(rand.nextInt(0, 4).toString()[0])
            }
            randomTests.add(Test(s.joinToString(""),  s.sorted().joinToString("")))
        }
        tests = randomTests
    }

    override fun writeInput(input: String, tm: TuringMachine2D) {
        for (i in input.indices)
            // toInt throws on a non-digit character instead of falling back to blank.
            tm.startField.set(tm.startHeadX + i, tm.startHeadY, when(input[i].toString().toInt()) {
                0 -> 0
                1 -> 1
                2 -> 3
                3 -> 4
                else -> SymbolsList.BLANK_INDEX
            })
    }

    override fun readOutput(tm: TuringMachine2D): String {
        var res = ""
        var headX = tm.headX
        while (tm.field.get(headX, tm.headY) != SymbolsList.BLANK_INDEX) {
            // An unmapped symbol reads as 5, which never appears in an expected string.
            res += when(tm.field.get(headX, tm.headY)) {
                0 -> 0
                1 -> 1
                3 -> 2
                4 -> 3
                else -> 5
            }
            headX++
        }
        return res
    }
}
