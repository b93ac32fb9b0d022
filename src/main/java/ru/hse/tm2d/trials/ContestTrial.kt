/*
 * Runs a two-dimensional Turing machine against a list of input/output tests and reports the first
 * test it fails. Subclasses supply the tests, how an input is written onto the machine and how the
 * output is read back. checkAnswer swaps the machine's save hook for a no-op and puts it back
 * before every return after that point. initCurrentTrialState seeds a fresh machine with the first
 * test's input.
 */
package ru.hse.tm2d.trials

import ru.hse.tm2d.model.TMMap2D
import ru.hse.tm2d.model.TuringMachine2D

abstract class ContestTrial : Trial {
    enum class Result(val text: String) {
        PASSED("+"), FAILED("-"), FAILED_TIME("~")
    }

    data class Test(val input: String, val output: String)

    abstract val tests: List<Test>

    abstract fun writeInput(input: String, tm: TuringMachine2D)

    abstract fun readOutput(tm: TuringMachine2D): String

    open val maxNumOfSteps: Int = Trial.MAX_NUM_OF_STEPS

    /**
     * Returns the result with the zero-based index of the failing test, or -1 when all pass; for
     * example, passing tests 0 and 1 but not halting on test 2 gives (FAILED_TIME, 2).
     */
    fun checkAnswer(tm: TuringMachine2D): Pair<Result, Int> {
        if (tm.program.isEmpty()) {
            return Pair(Result.FAILED, 0)
        }
        val saveHook = tm.save
        tm.save = {}
        for ((i, test) in tests.withIndex()) {
            tm.startHeadX = 0
            tm.startHeadY = 0
            // Each test starts from an empty field with the head at the origin, so one test's
            // input never carries over into the next.
            tm.startField.replaceContent(TMMap2D())
            writeInput(test.input, tm)
            tm.reset()
            while (tm.numOfSteps < maxNumOfSteps && !tm.isOver()) {
                tm.step()
            }
            if (!tm.isOver()) {
                tm.save = saveHook
                return Pair(Result.FAILED_TIME, i)
            }
            if (readOutput(tm) != test.output) {
                tm.save = saveHook
                return Pair(Result.FAILED, i)
            }
        }
        tm.save = saveHook
        return Pair(Result.PASSED, -1)
    }

    override fun initFields() {
    }

    override fun initCurrentTrialState(): CurrentTrialState {
        val tm = TuringMachine2D()
        tm.program.symbolsList.replaceContent(symbolsList)
        // Needs at least one test; the first input is shown on the initial field.
        writeInput(tests[0].input, tm)
        return CurrentTrialState(tm)
    }

    /**
     * Only the not-set sentinel gives FAILED; any other count, including 0, gives PASSED.
     */
    fun getResultByStates(numOfStates: Int): Result {
        return when (numOfStates) {
            CurrentTrialState.STATE_RECORD_NOT_SET -> Result.FAILED
            else -> Result.PASSED
        }
    }
}
