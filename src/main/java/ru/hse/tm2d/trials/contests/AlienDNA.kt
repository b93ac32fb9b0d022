/*
 * Contest trial over a DNA-like alphabet: the input is a row of symbol codes, and the expected
 * output is another row derived from it symbol by symbol. Tests are built lazily from a fixed
 * seed. writeInput lays the input to the right of the start head, and readOutput collects symbols
 * to the right of the final head until the first blank.
 */
package ru.hse.tm2d.trials.contests

import kotlin.random.Random
import ru.hse.tm2d.R
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.trials.ContestTrial

class AlienDNA : ContestTrial() {

    override val title = R.string.alien_dna_name
    override val description = R.string.alien_dna_description
    override val symbolsList = SymbolsList().apply {
        set(codeA, 'A')
        set(codeT, 'T')
        add(codeC, 'C')
        add(codeG, 'G')
        add(codeU, 'U')
    }

    companion object {
        private const val codeA = 0
        private const val codeT = 1
        private const val codeU = 5
        private const val codeG = 4
        private const val codeC = 3
    }

    // ---------------------------------------------------------------------- //

    override val tests by lazy {
        // The fixed seed yields the same 900 tests on every run, each 1 to 60 symbols long.
        val random = Random(22229)
        return@lazy List(30 * 30) {
            val len = random.nextInt(60) + 1
            var dna = ""
            var aCount = 0
            var rna = ""
            for (i in 0 until len) {
                val code = listOf(codeA, codeT, codeC, codeG, codeU).random(random)
                dna += code
                // A alternates by count: an odd-numbered A maps to T's code and an even-numbered A
                // to U's; e.g. "013" (A, T, C) yields "104".
                rna += when (code) {
                    codeT -> 0
                    codeA -> {
                        aCount += 1
                        if (aCount % 2 == 0)
                            codeU
                        else
                            codeT
                    }

                    codeG -> codeC
                    codeC -> codeG
                    codeU -> 0
                    else -> 2
                }
            }
            return@List Test(dna, rna)
        }
    }

    override fun writeInput(input: String, tm: TuringMachine2D) {
        for (i in input.indices)
            // Every code is a single digit, so each character is used directly as the symbol
            // index.
            tm.startField[tm.startHeadX + i, tm.startHeadY] = input[i].digitToIntOrNull() ?: SymbolsList.BLANK_INDEX
    }

    override fun readOutput(tm: TuringMachine2D): String {
        var i = tm.headX
        var answer = ""
        // Cell values are appended as decimal numbers, which matches the single-digit codes in the
        // expected string.
        while (tm.field[i, tm.headY] != SymbolsList.BLANK_INDEX) {
            answer += tm.field[i, tm.headY]
            i++
        }
        return answer
    }

}
