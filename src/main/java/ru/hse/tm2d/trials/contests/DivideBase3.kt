/*
 * Defines a contest where the machine divides one base-3 number by another and leaves the integer
 * quotient. writeInput places both numbers so they end just left of the start head, one on each of
 * two rows. readOutput rebuilds the quotient as text from the final head row.
 */
package ru.hse.tm2d.trials.contests

import kotlin.random.Random
import kotlin.random.nextUInt
import ru.hse.tm2d.R
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.trials.ContestTrial
import ru.hse.tm2d.trials.Untested

class DivideBase3 : ContestTrial(), Untested {
    override val title = R.string.do_div_name
    override val description = R.string.do_div_description

    /**
     * Registers '2' at index 3, so the ternary digit 2 is stored as symbol 3 on the tape, while 0
     * and 1 keep their own indices.
     */
    override val symbolsList = SymbolsList().apply {
        add(3, '2')
    }

    /**
     * Seed 22221 fixes all 1499 cases, so every run gets the same tests.
     */
    override val tests = (Random(22221).let { rnd ->
        (0 until 1499).map {
            val a = rnd.nextUInt(0u, 15123456u)
            // Half the time the divisor is drawn below a quarter of the dividend, which gives
            // quotients of 4 or more.
            val b = if (rnd.nextBoolean()) rnd.nextUInt(0u, a) else rnd.nextUInt(0u, a / 4u)
            Test("${a.toString(3)} ${b.toString(3)}", (a / b).toString(3))
        }
    })

    override fun writeInput(input: String, tm: TuringMachine2D) {
        val split = input.split(" ")
        for (i in split[0].indices) {
            val value = when (split[0][i].digitToIntOrNull()) {
                0 -> 0
                1 -> 1
                2 -> 3
                else -> SymbolsList.BLANK_INDEX
            }
            // Digit i goes to startHeadX - length + i, so "102" fills the three cells from
            // startHeadX - 3 to startHeadX - 1.
            tm.startField[tm.startHeadX - split[0].length + i, tm.startHeadY] = value
        }
        for (i in split[1].indices) {
            val value = when (split[1][i].digitToIntOrNull()) {
                0 -> 0
                1 -> 1
                2 -> 3
                else -> SymbolsList.BLANK_INDEX
            }
            tm.startField[tm.startHeadX - split[1].length + i, tm.startHeadY + 1] = value
        }
    }

    override fun readOutput(tm: TuringMachine2D): String {
        var currX = tm.headX
        var result = ""
        while (tm.field[currX, tm.headY] != SymbolsList.BLANK_INDEX) {
            result += when (tm.field[currX, tm.headY]) {
                0 -> 0
                1 -> 1
                // Symbol 3 maps back to digit 2. Any other non-blank symbol becomes 5, which can
                // never match a base-3 answer.
                3 -> 2
                else -> 5
            }
            currX++
        }
        return result
    }
}
