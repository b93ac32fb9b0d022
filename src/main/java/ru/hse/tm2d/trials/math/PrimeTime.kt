/*
 * Defines a contest where the machine gets a number in binary and must leave 1 under its head if
 * the number is prime and 0 otherwise. writeInput puts the digits on the start row, and readOutput
 * reads only the single cell under the head.
 */
package ru.hse.tm2d.trials.math

import ru.hse.tm2d.R
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.trials.ContestTrial
import ru.hse.tm2d.trials.MathTrial

class PrimeTime() : ContestTrial(),
                    MathTrial {

    override val title: Int = R.string.prime_time_name

    override val description: Int = R.string.prime_time_description

    override val symbolsList: SymbolsList = SymbolsList()

    override val maxNumOfSteps: Int = 100000

    override val tests: List<Test> = run {
        buildList {
            fun isPrime(n: Int): Boolean = (2 until n).none { m -> n % m == 0 }

            // The tests cover n = 2 to 201. isPrime uses trial division, and for n = 2 its range
            // is empty, so 2 counts as prime. Example: n = 9 gives input "1001" and expected "0".
            for (i in 0 until 200) {
                val n = i + 2
                val binaryN = n.toString(2)
                val prime = if (isPrime(n)) 1 else 0
                this += Test(binaryN, prime.toString())
            }
        }
    }

    override fun writeInput(input: String,
    	 					tm: TuringMachine2D
    ) {
        for (j in input.indices) {
            // Each character becomes its digit value as a symbol index, written rightward from the
            // start head. Non-digits become blank.
            tm.startField[tm.startHeadX + j, tm.startHeadY] = input[j].digitToIntOrNull() ?: SymbolsList.BLANK_INDEX
        }
    }

    override fun readOutput(tm: TuringMachine2D): String
    {
        return tm.field[tm.headX, tm.headY].toString()
    }
}
