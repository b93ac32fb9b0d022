/*
 * Generates a fixed, seeded set of cases that ask whether any later word is the reversal of the
 * first word. It lays each case out on the machine's start field and reads the answer as the
 * single symbol under the head when the run ends. The first word sits on the head's row, starting
 * at the head, and the other words sit on rows below it.
 */
package ru.hse.tm2d.trials.contests

import kotlin.random.Random
import ru.hse.tm2d.R
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.trials.ContestTrial

class IsAnyReversed : ContestTrial() {
    override val title = R.string.is_any_reversed_name
    override val description = R.string.is_any_reversed_description
    override val symbolsList = SymbolsList()
    /**
     * Built on first access: four hand-made cases followed by 1500 generated ones, each with 1 to
     * 10 other words of the same length as the first.
     */
    override val tests by lazy {
        val extra = listOf(
            Test("0 0", "1"),
            Test("1 1", "1"),
            Test("1 0", "0"),
            Test("0 1", "0"),
        )
        val r = Random(22229)
        extra + (0..1499).map {
            val len = r.nextInt(1, 16)
            val char = { (0..1).random(r) }
            val given = (1..len).joinToString(separator = "") { char().toString() }
            val rev = given.reversed()
            val others = mutableListOf<String>()
            repeat(r.nextInt(1, 11)) {
                others += (1..len).joinToString(separator = "") { char().toString() }
            }
            if (r.nextBoolean()) {
                others.add(rev)
                others.shuffle()
            }
            Test(
                given + " " + others.joinToString(separator = " "),
                if (others.any { it == given.reversed() }) "1" else "0",
            )
        }
    }

    override fun writeInput(
        input: String,
        tm: TuringMachine2D,
    ) {
        val list = input.split(" ")
        val given = list[0]
        repeat(given.length) {
            tm.startField[tm.startHeadX + it, tm.startHeadY] = given[it].digitToIntOrNull() ?: SymbolsList.BLANK_INDEX
        }
        // each further word goes on its own row, one empty row below the given word
        list.drop(1).forEachIndexed { index, s ->
            repeat(s.length) {
                // Example: input "10 01 11" puts "10" on the head row, "01" two rows down and "11"
                // three rows down.
                tm.startField[tm.startHeadX + it, tm.startHeadY + 2 + index] = s[it].digitToIntOrNull() ?: SymbolsList.BLANK_INDEX
            }
        }
    }

    override fun readOutput(tm: TuringMachine2D): String =
        symbolsList[tm.field[tm.headX, tm.headY]].toString()
}
