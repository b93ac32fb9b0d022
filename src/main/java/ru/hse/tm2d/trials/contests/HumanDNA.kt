/*
 * Defines a contest where the machine replaces a DNA strand with its complement, swapping A with T
 * and C with G. Test strings hold symbol indices rather than letters. writeInput copies the strand
 * onto the head row from the start head rightward, and readOutput reads the final head row
 * rightward until a blank.
 */
package ru.hse.tm2d.trials.contests

import kotlin.random.Random
import ru.hse.tm2d.R
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.trials.ContestTrial

class HumanDNA : ContestTrial() {
    override val title = R.string.human_dna_name
    override val description = R.string.human_dna_description

    /**
     * A and T take indices 0 and 1, while C and G take 3 and 4, so the complement swaps 0 with 1
     * and 3 with 4.
     */
    override val symbolsList = SymbolsList().apply {
        set(0, 'A')
        set(1, 'T')
        add(3, 'C')
        add(4, 'G')
    }

    /**
     * Built lazily on first access: 900 strands, each 1 to 30 bases long, from seed 22229.
     */
    override val tests: List<Test> by lazy {
        (Random(22229).let { rnd ->
            (0 until 900).map {
                val resultLength = rnd.nextInt(30) + 1
                var dna = ""
                var complement = ""
                for (i in 0 until resultLength) {
                    val ch = listOf(0, 1, 3, 4).random(rnd)
                    dna += ch
                    complement += when (ch) {
                        0 -> 1
                        1 -> 0
                        3 -> 4
                        4 -> 3
                        else -> 2
                    }
                }
                // For example, the strand "034" (A, C, G) has the expected complement "143" (T, G,
                // C).
                Test(
                    dna,
                    complement
                )
            }
        })
    }

    override fun writeInput(input: String, tm: TuringMachine2D) {
        for (i in input.indices) {
            tm.startField[tm.startHeadX + i, tm.startHeadY] = input[i].digitToIntOrNull() ?: SymbolsList.BLANK_INDEX
        }
    }

    override fun readOutput(tm: TuringMachine2D): String {
        var currX = tm.headX
        var result = ""
        while (tm.field[currX, tm.headY] != SymbolsList.BLANK_INDEX) {
            result += tm.field[currX, tm.headY]
            currX++
        }
        return result
    }
}
