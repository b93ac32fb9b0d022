/*
 * Reverse of Base2ToBase3: fixed-seed tests pair a number's base-3 string with its base-2 string.
 * writeInput encodes the ternary digits to the right of the start head. readOutput collects raw
 * cell values to the right of the final head until the first blank.
 */
package ru.hse.tm2d.trials.contests

import kotlin.random.Random
import kotlin.random.nextUInt
import ru.hse.tm2d.R
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.trials.ContestTrial
import ru.hse.tm2d.trials.Untested

class Base3ToBase2 : ContestTrial(), Untested {

    override val title = R.string.base_3_to_2_name
    override val description = R.string.base_3_to_2_description
    override val symbolsList = SymbolsList().apply {
        add(code2, '2')
    }

    companion object {
        private const val code2 = 3
    }

    // ---------------------------------------------------------------------- //

    override val tests = with(Random(22235)) {
        List(3 * 733) {
            val decimal = nextUInt(0u, 123456789u)
            return@List Test(decimal.toString(3), decimal.toString(2))
        }
    }

    override fun writeInput(input: String, tm: TuringMachine2D) {
        for (i in input.indices)
            // The digit 2 is stored as code2 (3), the index the symbol list gives '2'; e.g. "12"
            // for 5 becomes cells 1, 3.
            tm.startField[tm.startHeadX + i, tm.startHeadY] = when (input[i].digitToIntOrNull()) {
                0 -> 0
                1 -> 1
                2 -> code2
                else -> SymbolsList.BLANK_INDEX
            }
    }

    override fun readOutput(tm: TuringMachine2D): String {
        var i = tm.headX
        var answer = ""
        while (tm.field[i, tm.headY] != SymbolsList.BLANK_INDEX) {
            // Values are appended unchanged, so a correct run ends with only 0 and 1 cells, e.g.
            // 1, 0, 1 for 5.
            answer += tm.field[i, tm.headY]
            i++
        }
        return answer
    }

}
