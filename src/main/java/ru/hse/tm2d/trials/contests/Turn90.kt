package ru.hse.tm2d.trials.contests

import kotlin.random.Random

import ru.hse.tm2d.R
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.trials.ContestTrial

class Turn90 : ContestTrial() {
    override val title = R.string.turn_90_name
    override val description = R.string.turn_90_description

    override val symbolsList: SymbolsList = SymbolsList()

    override val tests: List<Test> by lazy {
        val rand = Random(22229)
        val randomTests = mutableListOf<Test>()
        repeat(500) {
            // Lengths run from 1 to 20. A word turned clockwise reads the same from top to bottom.
            val l = rand.nextInt(20) + 1
            var t = ""
            repeat(l) {
                t += (0..1).random(rand)
            }
            randomTests.add(Test(t, t))
        }
        listOf(
            Test("", ""),
            Test("0", "0"),
            Test("1", "1"),
            Test("10", "10"),
            Test("01", "01")
        ) + randomTests
    }

    override fun writeInput(input: String, tm: TuringMachine2D) {
        for (i in input.indices)
            tm.startField.set(tm.startHeadX + i, tm.startHeadY, input[i].digitToIntOrNull() ?: SymbolsList.BLANK_INDEX)
    }

    override fun readOutput(tm: TuringMachine2D): String {
        var res = ""
        var headY = tm.headY
        // The answer is read downwards from the head up to the first 2.
        while (tm.field.get(tm.headX, headY) != SymbolsList.BLANK_INDEX) {
            res += tm.field.get(tm.headX, headY)
            headY++
        }
        // A cell left outside that column means the word was copied rather than turned.
        return if (tm.field.getAll().size == res.length) res else ""
    }
}
