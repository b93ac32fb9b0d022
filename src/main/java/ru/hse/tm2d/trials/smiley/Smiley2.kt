/*
 * Sets up a contest trial over bracket strings, with symbol 0 shown as '(' and symbol 1 as ')'.
 * Tests are built once from a fixed seed: each one is a balanced string with some extra ')'
 * inserted, and its expected answer is the count of '('. writeInput places a test on one row
 * starting at the head. readOutput reads back the lowest row and returns its '(' count only when
 * that row is balanced.
 */
package ru.hse.tm2d.trials.smiley

import kotlin.random.Random
import ru.hse.tm2d.R
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.trials.ContestTrial
import ru.hse.tm2d.trials.SmileyTrial

class Smiley2: ContestTrial(), SmileyTrial {
    override val title: Int = R.string.smiley2_name
    override val description: Int = R.string.smiley2_description
    override val symbolsList: SymbolsList = SymbolsList().apply {
        set(0, '(')
        set(1, ')')
    }
    override val tests: List<Test> by lazy {
        // The fixed seed makes all 2000 tests identical on every run.
        val random = Random(22229)
        List(2000) {
            // Generate input
            val levels = random.nextInt(1, 21)
            val numOfDamages = random.nextInt(0, 21)
            var input = generateBSB(levels, random)
            if (!checkIfBSB(input))
                throw Exception("Not BSB!")
            repeat(numOfDamages) {
                // The position can equal input.length, which lets a ')' be appended at the end.
                val position = random.nextInt(0, input.length + 1)
                input = input.substring(0, position) + ")" + input.substring(position)
            }
            return@List Test(input, levels.toString())
        }
    }

    override fun writeInput(input: String, tm: TuringMachine2D) {
        // Write symbols
        for (i in input.indices)
            // Character i is written at x = startHeadX + i on the head's row, so the string reads
            // left to right from the head.
            tm.startField[tm.startHeadX + i, tm.startHeadY] =
                when (input[i]) {
                    '(' -> 0
                    ')' -> 1
                    else -> SymbolsList.BLANK_INDEX // should not be reachable
                }
    }

    override fun readOutput(tm: TuringMachine2D): String {
        val field = tm.field.getAll()
        // An empty field returns "" at once. Otherwise only the cells with the smallest y form the
        // answer row.
        val yLevel = (field.minOfOrNull{ it.y } ?: return "")
        val first = field.filter { it.y == yLevel }.sortedBy { it.x }
        // Read symbols
        val output = first.map {
            when (it.value) {
                0 -> '('
                1 -> ')'
                else -> ' '
            }
        }.joinToString("")
        // Any cell that is not 0 or 1 becomes a space, which makes checkIfBSB fail, so the result
        // is "-1".
        if (!checkIfBSB(output))
            return "-1"
        return output.count { it == '(' }.toString()
    }

    /**
     * When the depth is 0 a '(' is forced; otherwise a coin flip chooses between opening and
     * closing. Once all '(' are placed, the remaining depth is closed. For example, with 2
     * brackets the result is "(())" or "()()".
     */
    private fun generateBSB(numberOfOpeningBrackets: Int, random: Random): String {
        var input = ""
        var current = 0
        var left = numberOfOpeningBrackets
        while (left > 0) {
            if (current == 0 || random.nextBoolean()) {
                current++
                left--
                input += "("
            } else {
                current--
                input += ")"
            }
        }
        repeat(current) {
            input += ")"
        }
        return input
    }

    /**
     * A string is balanced only if it contains just brackets, the depth never drops below zero,
     * and the depth ends at zero. "())(" fails at its third character, and "" passes.
     */
    private fun checkIfBSB(input: String): Boolean {
        var count = 0
        for (c in input) {
            when (c) {
                '(' ->
                    count++
                ')' -> {
                    count--
                    if (count < 0) {
                        return false
                    }
                }
                else -> return false
            }
        }
        return count == 0
    }
}
