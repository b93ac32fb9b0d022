/*
 * Builds a goal board holding Pascal's triangle modulo 4. initFields puts 1 at the apex of both
 * fields and then fills rows 1 to 15 of endField. For each cell it turns the two parents into
 * digits with getNumberBySymbol, adds them mod 4 and maps the sum back with getSymbolByNumber.
 */
package ru.hse.tm2d.trials.math

import ru.hse.tm2d.R
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.trials.MathTrial
import ru.hse.tm2d.trials.MissionTrial

class PascalTriangleMod4() : MissionTrial(),
                             MathTrial {

    override val title: Int = R.string.pascal_name

    override val description: Int = R.string.pascal_description

    override val startHead: Pair<Int, Int> = 0 to 0
    override val endHead: Pair<Int, Int>? = null

    /**
     * Indices 3 and 4 display as '2' and '3', which matches the digit mapping below.
     */
    override val symbolsList: SymbolsList = SymbolsList().apply {
        add(3, '2')
        add(4, '3')
    }

    override val deliveredThreshold: Int = 19

    override val creatorRecord: Int = 16

    override val lks: Int = 16

    override fun initFields() {
        startField[0, 0] = 1
        endField[0, 0] = 1

        // Row y spans columns 0 to y, and cell (j, y) sums cells j - 1 and j of the row above.
        // Example: row 4, which is 1 4 6 4 1, is stored mod 4 as 1 0 2 0 1.
        for (i in 0..14) {
            val rowIndex = i + 1
            val rowSize = i + 2
            for (j in 0 until rowSize) {
                val right: Int = getNumberBySymbol(endField[j, i])
                val left: Int = getNumberBySymbol(endField[j - 1, i])
                endField[j, rowIndex] = getSymbolByNumber(
                        (left + right) % 4
                )
            }
        }
    }

    // The blank symbol (2) counts as zero; symbols 3 and 4 stand for digits 2 and 3
    private fun getNumberBySymbol(symbol: Int): Int {
        return when (symbol) {
            0 -> {
                0
            }

            1 -> {
                1
            }

            SymbolsList.BLANK_INDEX -> {
                0
            }

            3 -> {
                2
            }

            4 -> {
                3
            }

            else -> {
                -1
            }
        }
    }

    /**
     * Inverse of getNumberBySymbol for residues 0 to 3.
     */
    private fun getSymbolByNumber(number: Int): Int {
        return when (number) {
            0 -> {
                0
            }

            1 -> {
                1
            }

            2 -> {
                3
            }

            3 -> {
                4
            }

            else -> {
                -1
            }
        }
    }
}
