/*
 * Defines a contest where the machine reads a binary number n and must write floor(sqrt(n)) in
 * binary, starting at its final head position. writeInput lays the digits rightward from the start
 * head. readOutput collects cells rightward from the head until the first blank.
 */
package ru.hse.tm2d.trials.math

import kotlin.math.floor
import kotlin.math.pow
import ru.hse.tm2d.R
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.trials.ContestTrial
import ru.hse.tm2d.trials.MathTrial

class SqrtBase2() : ContestTrial(),
                    MathTrial {

    override val title: Int = R.string.sqrt_base_2_name

    override val description: Int = R.string.sqrt_base_2_description

    override val symbolsList: SymbolsList = SymbolsList()

    override val tests: List<Test> = run {
        buildList {
            this += Test("100", "10")  // 4 -> 2
            this += Test("1", "1")
            this += Test("10", "1")
            this += Test("11", "1")
            this += Test("101", "10")
            // The modulo maps i = 1024 back to 0, so n stays in 0..1023. Example: n = 10 is
            // "1010", its square root 3.16 floors to 3, and the expected output is "11".
            for( i in 0u..1024u) {
                val n = i % 1024u
                val sqrt = floor(n.toDouble().pow(0.5)).toInt()
                this.add(Test(n.toString(2), sqrt.toString(2)))
            }
        }
    }

    override fun writeInput(input: String,
    	 					tm: TuringMachine2D
    ) {
        for (j in input.indices) {
            tm.startField[tm.startHeadX + j, tm.startHeadY] = input[j].digitToIntOrNull() ?: SymbolsList.BLANK_INDEX
        }
    }

    override fun readOutput(tm: TuringMachine2D): String
    {
        var x = tm.headX
        var builder = ""
        // If the head sits on a blank, the result is an empty string.
        while (tm.field[x, tm.headY] != SymbolsList.BLANK_INDEX) {
            builder += tm.field[x, tm.headY].toString()
            x += 1
        }
        return builder
    }
}
