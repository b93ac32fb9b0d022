/*
 * Sets up a contest where n is written in binary rightwards from the start head and the machine
 * must leave F(n) in binary, read rightwards from where the head stops. tests pairs inputs with
 * answers, writeInput fills the start field and readOutput takes the answer from the final field.
 */
package ru.hse.tm2d.trials.math

import ru.hse.tm2d.R
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.trials.ContestTrial
import ru.hse.tm2d.trials.MathTrial

class Fibonacci() : ContestTrial(),
                    MathTrial {

    override val title: Int = R.string.fibonacci_name

    override val description: Int = R.string.fibonacci_description

    override val symbolsList: SymbolsList = SymbolsList()

    override val maxNumOfSteps: Int = 100000

    /**
     * Covers n = 0 to 40 in binary, each expecting F(n) in binary with F(0) = 0 and F(1) = 1; for
     * example, "110" (6) expects "1000" (8).
     */
    override val tests: List<Test> = run {
        buildList {
            var a = 0L
            var b = 1L
            // a and b hold F(n) and F(n + 1): b += a makes b F(n + 2), then a = b - a gives back
            // the old b. From n = 2 (a = 1, b = 2) this yields b = 3, a = 2.
            for (n in 0..40) {
                this += Test(n.toString(2), a.toString(2))
                b += a
                a = b - a
            }
        }
    }

    override fun writeInput(input: String,
                            tm: TuringMachine2D
    ) {
        for (j in input.indices) {
            // Each binary digit becomes cell value 0 or 1; a non-digit character would write a
            // blank.
            tm.startField[tm.startHeadX + j, tm.startHeadY] = input[j].digitToIntOrNull() ?: SymbolsList.BLANK_INDEX
        }
    }

    override fun readOutput(tm: TuringMachine2D): String
    {
        var x = tm.headX
        var builder = ""
        // Reads rightwards from the head up to the first 2.
        while (tm.field[x, tm.headY] != SymbolsList.BLANK_INDEX) {
            builder += tm.field[x, tm.headY].toString()
            x += 1
        }
        return builder
    }
}
