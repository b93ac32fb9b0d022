/*
 * Defines a smiley trial: each input word of binary digits must become ":" followed by one ")" per
 * "1" in it, or ":(" when it has none. The lazily built tests come from a fixed seed, so every run
 * sees the same 10000 cases. writeInput places the words on the start field one per row, and
 * readOutput reads the machine's output back row by row from the head. The symbol indices 3, 4 and
 * 5 registered in symbolsList must match the ones readOutput maps back to characters.
 */
package ru.hse.tm2d.trials.smiley

import kotlin.random.Random

import ru.hse.tm2d.R
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.trials.ContestTrial
import ru.hse.tm2d.trials.SmileyTrial

class Smiley5 : ContestTrial(), SmileyTrial {
    override val title = R.string.smiley5_name
    override val description = R.string.smiley5_description

    override val symbolsList = SymbolsList().apply {
        add(3, ')')
        add(4, ':')
        add(5, '(')
    }

    // Each binary word maps to ":" plus one ")" per "1", or to ":(" if it has no "1"
    override val tests: List<Test> by lazy {
        // The fixed seed makes the generated test list the same on every run.
        val random = Random(22229)
        List(10000) {
            // nextInt excludes its upper bound, so a test has 1 to 15 words.
            val lineSize = random.nextInt(1, 16)
            val counts = MutableList(lineSize) { 0 }
            val leftStr = StringBuilder()
            val rightStr = StringBuilder()
            for (i in 0 until lineSize) {
                // Each word has 1 to 15 digits; counts[i] tracks its ones, so "0110" gives 2 and
                // later ":))".
                val segmentSize = random.nextInt(1, 16)
                repeat(segmentSize) {
                    val number = (0..1).random(random)
                    if (number == 1) {
                        counts[i]++
                    }
                    leftStr.append(number)
                }
                leftStr.append(' ')
            }
            // The words are joined by single spaces, for example "101 00", which expects ":)) :(".
            val left = leftStr.toString().removeSuffix(" ")

            for (i in 0 until lineSize) {
                rightStr.append(
                    if (counts[i] > 0) {
                        ":${")".repeat(counts[i])}"
                    } else {
                        ":("
                    }
                )
                rightStr.append(' ')
            }
            val right = rightStr.toString().removeSuffix(" ")

            Test(left, right)
        }
    }

    override fun writeInput(
        input: String, tm: TuringMachine2D
    ) {
        // Word y goes on row startHeadY + y, starting at column startHeadX, so words are stacked
        // vertically. A digit is stored as its own value, 0 or 1, and any other character is
        // stored as blank.
        input.split(" ").forEachIndexed { y, s ->
            s.indices.forEach { x ->
                tm.startField.set(tm.startHeadX + x, tm.startHeadY + y, s[x].digitToIntOrNull() ?: SymbolsList.BLANK_INDEX)
            }
        }
    }

    /**
     * Rows are read downward from the head, and each row is read rightward from the head's column
     * until a blank cell. Reading stops at the first row whose head cell is blank. Any symbol
     * other than 3, 4 or 5 makes the whole result "".
     */
    override fun readOutput(tm: TuringMachine2D): String {
        var result = ""
        var y = tm.headY
        while (tm.field.get(tm.headX, y) != SymbolsList.BLANK_INDEX) {
            var x = 0
            while (tm.field.get(tm.headX + x, y) != SymbolsList.BLANK_INDEX) {
                result += when (tm.field.get(tm.headX + x, y)) {
                    3 -> ")"
                    4 -> ":"
                    5 -> "("
                    else -> {
                        return ""
                    }
                }
                x++
            }
            result += " "
            y++
        }
        return result.removeSuffix(" ")
    }
}
