/*
 * Tests base-3 subtraction. Seeded pairs with b below a are written as ternary numbers that end at
 * the cell just left of the head, with a on the head's row and b one row below. The machine must
 * leave a - b reading rightwards from the head. Digits are translated to field symbols on the way
 * in and back on the way out.
 */
package ru.hse.tm2d.trials.contests

import kotlin.random.Random
import kotlin.random.nextUInt
import ru.hse.tm2d.R
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.trials.ContestTrial

class MinusBase3 : ContestTrial() {
    override val title = R.string.do_minus_name
    override val description = R.string.do_minus_description
    override val symbolsList =
        SymbolsList().apply {
            add(3, '2')
        }
    override val tests =
        run {
            val r = Random(22226)
            (0..1998).map {
                // 43046721 is 3^16, so a has at most 16 ternary digits. Because b is drawn below
                // a, a - b is never negative.
                val a = r.nextUInt(0u, 43046721u)
                val b = r.nextUInt(0u, a)
                Test(
                    a.toString(3) + " " + b.toString(3),
                    (a - b).toString(3),
                )
            }
        }

    // the digit 2 is written with symbol 3, symbol 2 stands for an empty cell
    override fun writeInput(
        input: String,
        tm: TuringMachine2D,
    ) {
        val list = input.split(" ")
        val a = list[0]
        repeat(a.length) {
            // Example: a = "12" puts 1 two cells left of the head and symbol 3 one cell left of
            // it.
            tm.startField[tm.startHeadX - a.length + it, tm.startHeadY] =
                when (a[it].digitToIntOrNull()) {
                    0 -> 0
                    1 -> 1
                    2 -> 3
                    else -> SymbolsList.BLANK_INDEX
                }
        }
        val b = list[1]
        repeat(b.length) {
            tm.startField[tm.startHeadX - b.length + it, tm.startHeadY + 1] =
                when (b[it].digitToIntOrNull()) {
                    0 -> 0
                    1 -> 1
                    2 -> 3
                    else -> SymbolsList.BLANK_INDEX
                }
        }
    }

    override fun readOutput(tm: TuringMachine2D): String =
        buildString {
            var headX = tm.headX
            // Reading stops at the first blank, so a head resting on a blank gives an empty
            // string.
            while (tm.field[headX, tm.headY] != SymbolsList.BLANK_INDEX) {
                append(
                    when (tm.field[headX, tm.headY]) {
                        0 -> 0
                        1 -> 1
                        3 -> 2
                        else -> 5
                    },
                )
                ++headX
            }
        }
}
