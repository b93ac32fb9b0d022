/*
 * Defines a contest where the machine computes the bitwise AND of two 32-bit numbers given as
 * zero-padded binary strings. writeInput starts both operands at the head column, the first on the
 * head row and the second on the row below. readOutput reads rightward from the final head.
 */
package ru.hse.tm2d.trials.contests

import kotlin.random.Random
import kotlin.random.nextUInt
import ru.hse.tm2d.R
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.trials.ContestTrial

class DoAnd : ContestTrial() {
    override val title = R.string.do_and_name
    override val description = R.string.do_and_description

    override val symbolsList = SymbolsList()

    /**
     * Seed 22229 is shared with DoOr and DoXor, so all three contests draw the same 1999 operand
     * pairs.
     */
    override val tests = (Random(22229).let { rnd ->
        (0 until 1999).map {
            val a = rnd.nextUInt()
            val b = rnd.nextUInt()
            Test(
                a.toString(2).padStart(32, '0') + ' ' + b.toString(2).padStart(32, '0'),
                (a and b).toString(2).padStart(32, '0')
            )
        }
    })

    override fun writeInput(input: String, tm: TuringMachine2D) {
        val split = input.split(" ")
        for (i in split[0].indices) {
            // Symbol indices equal the bit values, so '0' and '1' are written as symbols 0 and 1,
            // and any other character becomes blank.
            tm.startField[tm.startHeadX + i, tm.startHeadY] = split[0][i].digitToIntOrNull() ?: SymbolsList.BLANK_INDEX
        }
        for (i in split[1].indices) {
            tm.startField[tm.startHeadX + i, tm.startHeadY + 1] = split[1][i].digitToIntOrNull() ?: SymbolsList.BLANK_INDEX
        }
    }

    override fun readOutput(tm: TuringMachine2D): String {
        var currX = tm.headX
        var result = ""
        while (tm.field[currX, tm.headY] != SymbolsList.BLANK_INDEX) {
            // Appends each symbol index as a digit until the first blank. The machine must leave
            // all 32 bits, leading zeros included, to match the expected text.
            result += tm.field[currX, tm.headY]
            currX++
        }
        return result
    }
}
