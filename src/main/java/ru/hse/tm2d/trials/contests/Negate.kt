/*
 * Defines a contest trial that flips every bit of a binary string on one row. Digits are written
 * as their own symbol indices rightward from the start head, and readOutput concatenates indices
 * from the final head until the first blank.
 */
package ru.hse.tm2d.trials.contests

import ru.hse.tm2d.R
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.trials.ContestTrial

class Negate : ContestTrial() {
    override val title = R.string.negate_name
    override val description = R.string.negate_description

    override val symbolsList: SymbolsList = SymbolsList()

    override val tests: List<Test> = listOf(
        Test("", ""),
        Test("0", "1"),
        Test("1", "0"),
        Test("00", "11"),
        Test("11", "00"),
        Test("01", "10"),
        Test("10", "01"),
        Test("001", "110"),
        Test("101010", "010101"),
        Test("0000000000", "1111111111"),
        Test("01001101010", "10110010101"),
        Test("0".repeat(65), "1".repeat(65)),
        Test("101".repeat(10), "010".repeat(10))
    )

    override fun writeInput(input: String, tm: TuringMachine2D) {
        for (i in input.indices)
            // The digit value is used directly as the symbol index, and a non-digit character
            // leaves a blank.
            tm.startField.set(tm.startHeadX + i, tm.startHeadY, input[i].digitToIntOrNull() ?: SymbolsList.BLANK_INDEX)
    }

    override fun readOutput(tm: TuringMachine2D): String {
        var res = ""
        var headX = tm.headX
        while (tm.field.get(headX, tm.headY) != SymbolsList.BLANK_INDEX) {
            // Appending the Int index adds its decimal form, so symbols 0 and 1 read back as "0"
            // and "1".
            res += tm.field.get(headX, tm.headY)
            headX++
        }
        return res
    }
}
