/*
 * Builds a contest trial whose inputs are square grids of digits 0 to 2, written as rows separated
 * by spaces, and whose expected answer is the diagonal sum mod 3. Tests are created lazily from
 * fixed cases plus 500 random matrices drawn from a fixed seed, so every run gets the same set.
 * writeInput lays the grid out on the start field, and readOutput reports the symbol under the
 * head.
 */
package ru.hse.tm2d.trials.contests

import kotlin.random.Random
import ru.hse.tm2d.R
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.trials.ContestTrial

class TraceMod3 : ContestTrial() {
    override val title = R.string.trace_mod_3_name
    override val description = R.string.trace_mod_3_description
    /**
     * Registers '2' at index 3, the value writeInput stores for that digit.
     */
    override val symbolsList = SymbolsList().apply {
        add(3, '2')
    }
    override val tests by lazy {
        val tests = mutableListOf(
            Test("", "0"),
            Test("0", "0"),
            Test("1", "1")
        )
        val random = Random(22_229)

        // Random square matrices of digits 0..2, rows separated by spaces; the answer is the trace mod 3
        repeat(500) {
            // The size ranges from 2 to 31.
            val n = random.nextInt(30) + 2
            var input = ""
            var trace = 0

            for (row in 0 until n) {
                for (column in 0 until n) {
                    val value = (0..2).random(random)
                    input += value

                    if (row == column) {
                        // Reducing at each step keeps the trace in 0..2; for example, diagonal
                        // 2,2,1 gives 2, 1, 2.
                        trace = (trace + value) % 3
                    }
                }
                input += " "
            }
            tests += Test(input.removeSuffix(" "), trace.toString())
        }
        tests
    }

    override fun writeInput(input: String, tm: TuringMachine2D) {
        if (input == "") {
            return
        }
        val rows = input.split(" ")
        for (row in rows.indices) {
            // The column range reuses the row count, so this relies on the grid being square.
            for (column in rows.indices) {
                // Any character other than '0' or '1' is stored as 3.
                tm.startField[row, column] = when (rows[row][column]) {
                    '0' -> 0
                    '1' -> 1
                    else -> 3
                }
            }
        }
    }

    override fun readOutput(tm: TuringMachine2D): String {
        return symbolsList[tm.field[tm.headX, tm.headY]].toString()
    }
}
