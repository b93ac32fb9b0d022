package ru.hse.tm2d.trials.math

import kotlin.random.Random
import ru.hse.tm2d.R
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.trials.ContestTrial
import ru.hse.tm2d.trials.MathTrial

class FallingOffALog() : ContestTrial(),
                         MathTrial {

    override val title: Int = R.string.falling_off_a_log_name

    override val description: Int = R.string.falling_off_a_log_description

    override val symbolsList: SymbolsList = SymbolsList()

    /**
     * Binary n expects floor(log2 n) in binary, which is one less than the number of digits of n:
     * "1" expects "0" and "1011" (11) expects "11" (3). Covers n = 1 to 1024, then 200 values from
     * a fixed seed below 2^31 - 1.
     */
    override val tests: List<Test> = run {
        buildList {
            for (n in 1..1024) {
                this += Test(n.toString(2), (n.toString(2).length - 1).toString(2))
            }
            val random = Random(22229)
            repeat(200) {
                val n = random.nextInt(1, Int.MAX_VALUE)
                this += Test(n.toString(2), (n.toString(2).length - 1).toString(2))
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
        // Reads rightwards from the head up to the first 2.
        while (tm.field[x, tm.headY] != SymbolsList.BLANK_INDEX) {
            builder += tm.field[x, tm.headY].toString()
            x += 1
        }
        return builder
    }
}
