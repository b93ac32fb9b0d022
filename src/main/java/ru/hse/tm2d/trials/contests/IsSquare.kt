/*
 * Builds 401 cases of `width` words, each made of `height` zeros, and expects "1" exactly when
 * width equals height. The input is drawn as a block of zeros, one column per word, and the answer
 * is the symbol under the head.
 */
package ru.hse.tm2d.trials.contests

import ru.hse.tm2d.R
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.trials.ContestTrial

class IsSquare : ContestTrial() {
    override val title = R.string.is_square_name
    override val description = R.string.is_square_description
    override val symbolsList = SymbolsList()
    override val tests =
        (0..400).map { t ->
            val width = t / 20 + 1
            // Example: t = 45 gives width 3 and height 6, so the input is "000000 000000 000000"
            // and the answer is "0"; t = 400 gives width 21 and height 1.
            val height = t % 20 + 1
            val given = buildString {
                repeat(width) {
                    repeat(height) {
                        append("0")
                    }
                    append(" ")
                }
            }.removeSuffix(" ")
            Test(given, if (width == height) "1" else "0")
        }

    override fun writeInput(
        input: String,
        tm: TuringMachine2D,
    ) {
        if (input == "") {
            return
        }
        val words = input.split(" ")
        repeat(words.size) { i ->
            repeat(words[i].length) {
                // The block is anchored at field cell (0, 0), not at the start head position used
                // by the other trials.
                tm.startField[i, it] = 0
            }
        }
    }

    override fun readOutput(tm: TuringMachine2D): String =
        symbolsList[tm.field[tm.headX, tm.headY]].toString()
}
