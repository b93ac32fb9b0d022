/*
 * Adds scoring to Trial: checkAnswer judges a finished machine with a Result. getMarkByStates
 * turns a state count into a lettered Mark by comparing it with creatorRecord and
 * deliveredThreshold.
 */
package ru.hse.tm2d.trials

import ru.hse.tm2d.model.TuringMachine2D

sealed interface TrialWithRecord : Trial {

    val creatorRecord: Int

    val deliveredThreshold: Int

    val lks: Int

    /**
     * The branches are checked in order, so the not-set sentinel always gives FAILED first; e.g.
     * with creatorRecord 4 and deliveredThreshold 6, 3 states give S, 4 give A+, 5 or 6 give A,
     * and 7 gives B.
     */
    fun getMarkByStates(statesNumber: Int): Mark {
        return when {
            statesNumber == CurrentTrialState.STATE_RECORD_NOT_SET -> Mark.FAILED
            statesNumber < creatorRecord -> Mark.OVER_DELIVERED
            statesNumber == creatorRecord -> Mark.EXCELLED
            statesNumber <= deliveredThreshold -> Mark.DELIVERED
            else -> Mark.PASSED
        }
    }

    fun checkAnswer(tm: TuringMachine2D): Result

    enum class Result {
        TOO_LONG, WRONG_OUTPUT, WRONG_HEAD_POSITION, PROGRAM_STOPPED, RIGHT, RIGHT_BUT_NOT_ENOUGH
    }

    enum class Mark(val text: String) {
        FAILED("F"),
        PASSED("B"),
        DELIVERED("A"),
        EXCELLED("A+"),
        OVER_DELIVERED("S"),
        INFINITY("∞"),
        SMILEY(";)"),
        ONE("1"),
        IDK("!"),
        ZERO("0")
    }

}
