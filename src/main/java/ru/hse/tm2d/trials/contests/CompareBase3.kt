/*
 * Contest trial that compares two ternary numbers. Each of the 1999 fixed-seed tests draws a first
 * number and a relation code, then derives a second number that is smaller, equal or larger, and
 * expects that code as the answer. writeInput puts the two numbers on two rows ending just left of
 * the start head. readOutput takes the single symbol under the final head.
 */
package ru.hse.tm2d.trials.contests

import kotlin.random.Random
import kotlin.random.nextUInt
import ru.hse.tm2d.R
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.trials.ContestTrial

class CompareBase3 : ContestTrial() {

    override val title = R.string.compare_name
    override val description = R.string.compare_description
    override val symbolsList = SymbolsList().apply {
        add(code2, '2')
    }

    companion object {
        private const val code2 = 3
    }

    // ---------------------------------------------------------------------- //

    override val tests = with(Random(22234)) {
        List(3 * 666 + 1) {
            val dec1 = nextUInt(0u, 123456789u)
            // cmp 0 makes the second number smaller, 1 makes it equal and 2 makes it larger, and
            // cmp itself is the expected output string.
            val cmp = (0..2).random(this)
            val dec2 = when (cmp) {
                0 -> nextUInt(0u, dec1)
                2 -> nextUInt(dec1 + 1u, 1234567900u)
                else -> dec1
            }
            return@List Test(
                dec1.toString(3) +
                        " " +
                        dec2.toString(3),
                cmp.toString()
            )
        }
    }

    override fun writeInput(input: String, tm: TuringMachine2D) {
        val split = input.split(" ")
        for (i in split[0].indices)
            // Each number is right-aligned to end at column startHeadX - 1, the first on the
            // head's row and the second on row startHeadY + 1; e.g. "12 21" writes cells 1, 3 and
            // then 3, 1.
            tm.startField[tm.startHeadX - split[0].length + i, tm.startHeadY] = split[0][i].digitToIntOrNull()
                .let { when (it) {
                    0 -> 0
                    1 -> 1
                    2 -> 3
                    else -> SymbolsList.BLANK_INDEX
                } }
        for (i in split[1].indices)
            tm.startField[tm.startHeadX - split[1].length + i, tm.startHeadY + 1] = split[1][i].digitToIntOrNull()
                .let { when (it) {
                    0 -> 0
                    1 -> 1
                    2 -> 3
                    else -> SymbolsList.BLANK_INDEX
                } }
    }

    override fun readOutput(tm: TuringMachine2D): String {
        // Only symbols 0, 1 and 3 give an answer; any other symbol reads as an empty string.
        return when (tm.field[tm.headX, tm.headY]) {
            0 -> "0"
            1 -> "1"
            3 -> "2"
            else -> ""
        }
    }

}
