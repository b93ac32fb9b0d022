/*
 * Contest trial that converts binary to ternary. Fixed-seed tests pair a number's base-2 string
 * with its base-3 string. writeInput places the binary digits to the right of the start head as
 * symbols 0 and 1. readOutput reads to the right of the final head until a blank and turns symbol
 * code2 back into the digit 2.
 */
package ru.hse.tm2d.trials.contests

import kotlin.random.Random
import kotlin.random.nextUInt
import ru.hse.tm2d.R
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.trials.ContestTrial
import ru.hse.tm2d.trials.Untested

class Base2ToBase3 : ContestTrial(), Untested {

    override val title = R.string.base_2_to_3_name
    override val description = R.string.base_2_to_3_description
    override val symbolsList = SymbolsList().apply {
        add(code2, '2')
    }

    companion object {
        private const val code2 = 3
    }

    // ---------------------------------------------------------------------- //

    override val tests = with(Random(22253)) {
        List(3 * 733) {
            // The range is 0 until 123456789, so a drawn 0 gives "0" on both sides.
            val decimal = nextUInt(0u, 123456789u)
            return@List Test(decimal.toString(2), decimal.toString(3))
        }
    }

    override fun writeInput(input: String, tm: TuringMachine2D) {
        for (i in input.indices)
            tm.startField[tm.startHeadX + i, tm.startHeadY] = input[i].digitToIntOrNull() ?: SymbolsList.BLANK_INDEX
    }

    override fun readOutput(tm: TuringMachine2D): String {
        var i = tm.headX
        var answer = ""
        while (true) {
            if (tm.field[i, tm.headY] == SymbolsList.BLANK_INDEX) break
            // Any other symbol reads as 5, which is never a base-3 digit; e.g. 5 is "101" in
            // binary, and output cells 1, 3 read back as "12".
            answer += when (tm.field[i, tm.headY]) {
                0 -> 0
                1 -> 1
                code2 -> 2
                else -> 5
            }
            i++
        }
        return answer
    }


}
