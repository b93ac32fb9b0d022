/*
 * Generates seeded pairs of binary words and expects "1" only when the second word is the first
 * reversed. The first word is written on the head's row from the head rightwards, the second
 * directly below it, and the answer is the symbol left under the head.
 */
package ru.hse.tm2d.trials.contests

import kotlin.random.Random
import ru.hse.tm2d.R
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.trials.ContestTrial

class IsThisReversed : ContestTrial() {
    override val title = R.string.is_this_reversed_name
    override val description = R.string.is_this_reversed_description
    override val symbolsList = SymbolsList()
    override val tests by lazy {
        val extra = listOf(
            Test("0 0", "1"),
            Test("1 1", "1"),
            Test("1 0", "0"),
            Test("0 1", "0"),
        )
        val r = Random(22229)
        extra + (0..999).map {
            val len = r.nextInt(2, 21)
            val char = { (0..1).random(r) }
            // The coin flip chooses between a true reversal and an independent random word of the
            // same length, from 2 to 20 digits.
            val made = r.nextBoolean()
            val given = (1..len).joinToString(separator = "") { char().toString() }
            val rev =
                if (made) {
                    given.reversed()
                } else {
                    (1..len).joinToString(separator = "") { char().toString() }
                }
            Test(
                given + " " + rev,
                if (given == rev.reversed()) "1" else "0",
            )
        }
    }

    override fun writeInput(
        input: String,
        tm: TuringMachine2D,
    ) {
        // Only the first two words are used; characters that are not digits become blank cells.
        val list = input.split(" ")
        val given = list[0]
        repeat(given.length) {
            tm.startField[tm.startHeadX + it, tm.startHeadY] = given[it].digitToIntOrNull() ?: SymbolsList.BLANK_INDEX
        }
        val others = list[1]
        repeat(others.length) {
            tm.startField[tm.startHeadX + it, tm.startHeadY + 1] = others[it].digitToIntOrNull() ?: SymbolsList.BLANK_INDEX
        }
    }

    override fun readOutput(tm: TuringMachine2D): String =
        symbolsList[tm.field[tm.headX, tm.headY]].toString()
}
