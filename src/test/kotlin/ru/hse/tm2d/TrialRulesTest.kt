package ru.hse.tm2d

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.hse.tm2d.files.FileSystemManager
import ru.hse.tm2d.model.Direction
import ru.hse.tm2d.model.TMAction
import ru.hse.tm2d.model.TMProgramState
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.trials.ContestTrial.Result.FAILED
import ru.hse.tm2d.trials.ContestTrial.Result.FAILED_TIME
import ru.hse.tm2d.trials.ContestTrial.Result.PASSED
import ru.hse.tm2d.trials.Trial
import ru.hse.tm2d.trials.TrialWithRecord.Result.RIGHT
import ru.hse.tm2d.trials.TrialWithRecord.Result.WRONG_OUTPUT
import ru.hse.tm2d.trials.contests.Negate
import ru.hse.tm2d.trials.contests.Turn90
import ru.hse.tm2d.trials.math.AfterMath
import ru.hse.tm2d.trials.math.FallingOffALog
import ru.hse.tm2d.trials.math.FearNoColors
import ru.hse.tm2d.trials.math.Fibonacci
import ru.hse.tm2d.trials.recolours.Rectangle

/**
 * A machine as states split by ';', each a list of transitions "rwMn": on symbol r write w, move
 * M (L, R, U, D or N) and go to state n, or halt when n is "h".
 */
fun machine(src: String) = src.split(";").map { state ->
    TMProgramState("S").apply {
        state.trim().split(" ").forEach {
            this[it[0].digitToInt()] = TMAction(
                it[1].digitToInt(), Direction.entries.first { d -> d.name[0] == it[2] }, it.drop(3).toIntOrNull() ?: -1
            )
        }
    }
}

fun Trial.machineOf(src: String): TuringMachine2D = initCurrentTrialState().tm.apply {
    program.clear()
    program.addAll(machine(src))
}

/** Stops at once, leaving the field as it was. */
const val IDENTITY = "00Nh"
const val NEGATE = "01R0 10R0 22L1; 00L1 11L1 22Rh"
/** Snakes through the rectangle row by row, swapping 0 and 1, in 5 states. */
const val RECTANGLE = "01R0 10R0 22D1; 22L2; 01L3 10L3; 01L3 10L3 22D4; 22R0"
/** Paints the top left region R, the top right G, the bottom Y and the inner one B: 9 states. */
const val FEAR_NO_COLORS =
    "13R0 00R1; 14R1 22L2; 44D2 14D2 00D3; 16L3 22U4; 22R4 00U5; 13U5 33D6; 33D6 00U7; 33R7 00R8; 15R8"
/** Keeps the first digit and moves the rest of the row one cell down and left, row after row. */
const val TURN_90 = "00R1 11R1; 02L3 12L4 22L12; 02L3 12L4 22D9; 00D5 11D5 22D5; 00D6 11D6 22D6; 20U7; 21U7; " +
    "00R8 11R8 22R8; 22R2; 22L10; 22L11; 00L11 11L11 22R0; 00U12 11U12 22Dh"
/**
 * Writes F(-1) = 1 and F(0) = 0 below the head, right-aligned on its column, then while n counts
 * down adds the last two rows into a new one; the last row is the answer.
 */
const val FIBONACCI = "00D1 11D1; 21D2; 20U3; 00U3 11U3 22D4; 00R4 11R4 22L5; 01L5 10L6 22R26; " +
    "00L6 11L6 22R7; 00D7 11D7 22U8; 00U10 11U11 22D23; 00U11 11U12 22D24; 00D13 22D13 11D14; " +
    "00D14 22D14 11D15; 00D15 22D15 11D16; 00D17 11D17; 00D18 11D18; 00D19 11D19; 00D20 11D20; " +
    "20L21; 21L21; 20L22; 21L22; 22U8; 22U9; 22R25; 21R25; 00R25 11R25 22L3; 00D26 11D26 22U27; 00L27 11L27 22Rh"
/** Counts the digits after the first on a binary counter under the head, erasing them. */
const val LOG = "00D1 11D1; 20U3; 22R2 00R3 11R3; 00R3 11R3 22L4; 00D5 11D5; 22U6 00L10 11L10; 02L7 12L7; " +
    "00L7 11L7 22R8; 00D9 11D9; 10L9 01U2 21U2; 00L10 11L10 22Rh"
/** n + ...1010 xor ...1010 from the right, by digit parity and carry. */
const val AFTERMATH = "00R0 11R0 22L1; 00L3 11L3 22Rh; 01L3 10L4 21L3; 00L1 11L2 22Rh; 01L2 10L2 21L2"

@RunWith(RobolectricTestRunner::class)
class TrialRulesTest {
    @Test
    fun marksFollowTheStatesCount() {
        // Rectangle: creator's record 3, threshold 4
        assertEquals(listOf("F", "S", "A+", "A", "B"), listOf(-1, 2, 3, 4, 5).map { Rectangle().getMarkByStates(it).text })
        // Aftermath has no threshold: 0 unsolved, 1 within the creator's record, ! above it
        assertEquals(listOf("0", "1", "!"), listOf(-1, 5, 6).map { AfterMath().getMarkByStates(it).text })
    }

    @Test
    fun contestGivesTheFirstFailingTest() {
        val negate = Negate()
        assertEquals(PASSED to -1, negate.checkAnswer(negate.machineOf(NEGATE)))
        // Test 0 is the empty word, which stopping at once gets right
        assertEquals(FAILED to 1, negate.checkAnswer(negate.machineOf(IDENTITY)))
        assertEquals(FAILED_TIME to 0, negate.checkAnswer(negate.machineOf("22R0")))
        assertEquals(FAILED to 0, negate.checkAnswer(TuringMachine2D().apply { program.clear() }))
    }

    @Test
    fun newContestsPassARightMachineAndFailAWrongOne() {
        // Copying the word down without erasing the row is no turn: "10" leaves a cell beside
        val copy90 = TURN_90.replace("02L3 12L4", "00L3 11L4").replace("22R2", "00R2 11R2 22R2")
        for ((trial, right, wrong) in listOf(
            Triple(Turn90(), TURN_90, copy90 to 3),
            Triple(Fibonacci(), FIBONACCI, IDENTITY to 2),
            Triple(FallingOffALog(), LOG, IDENTITY to 0)
        )) {
            assertEquals(PASSED to -1, trial.checkAnswer(trial.machineOf(right)))
            assertEquals(FAILED to wrong.second, trial.checkAnswer(trial.machineOf(wrong.first)))
        }
    }

    @Test
    fun newTrialsWithRecordTakeARightMachineOnly() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val map = FearNoColors(FileSystemManager(activity)).apply { initFields() }
        assertEquals(RIGHT, map.checkAnswer(map.machineOf(FEAR_NO_COLORS)))
        // The inner region painted R like the top left one it touches
        assertEquals(WRONG_OUTPUT, map.checkAnswer(map.machineOf(FEAR_NO_COLORS.replace("15R8", "13R8"))))
        val base = AfterMath().apply { initFields() }
        assertEquals(RIGHT, base.checkAnswer(base.machineOf(AFTERMATH)))
        assertEquals(WRONG_OUTPUT, base.checkAnswer(base.machineOf(IDENTITY)))
    }
}
