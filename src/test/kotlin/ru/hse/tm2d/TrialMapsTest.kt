package ru.hse.tm2d

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.hse.tm2d.files.FileSystemManager
import ru.hse.tm2d.model.Direction
import ru.hse.tm2d.model.TERMINAL_STATE
import ru.hse.tm2d.model.TMAction
import ru.hse.tm2d.model.TMProgramState
import ru.hse.tm2d.trials.TrialWithRecord
import ru.hse.tm2d.trials.TrialWithRecord.Result.RIGHT
import ru.hse.tm2d.trials.TrialWithRecord.Result.TOO_LONG
import ru.hse.tm2d.trials.TrialWithRecord.Result.WRONG_HEAD_POSITION
import ru.hse.tm2d.trials.TrialWithRecord.Result.WRONG_OUTPUT
import ru.hse.tm2d.trials.missions.Autodromo
import ru.hse.tm2d.trials.missions.CryNoMore
import ru.hse.tm2d.trials.missions.DerLiebesgarten
import ru.hse.tm2d.trials.missions.Dfs
import ru.hse.tm2d.trials.missions.ExampleHard
import ru.hse.tm2d.trials.missions.Hitman
import ru.hse.tm2d.trials.missions.InMyHead
import ru.hse.tm2d.trials.missions.Monorail
import ru.hse.tm2d.trials.missions.Shift
import ru.hse.tm2d.trials.missions.TVC15
import ru.hse.tm2d.trials.missions.TripleSix
import ru.hse.tm2d.trials.recolours.BlackSquareWhiteNoise
import ru.hse.tm2d.trials.recolours.ChessboarD
import ru.hse.tm2d.trials.recolours.ColoursIntertwined
import ru.hse.tm2d.trials.recolours.FairyLightning
import ru.hse.tm2d.trials.recolours.House
import ru.hse.tm2d.trials.recolours.NotMagicSquare
import ru.hse.tm2d.trials.recolours.PaintItBlack
import ru.hse.tm2d.trials.recolours.Plus1
import ru.hse.tm2d.trials.recolours.Pyramid
import ru.hse.tm2d.trials.recolours.ZeroOneD
import ru.hse.tm2d.trials.smiley.Smiley1
import ru.hse.tm2d.trials.smiley.Smiley3

// Right machines, in about the creator's record of states, for the maps the wrong ones also run on
private const val ZERO_ONE_D = "01R0 10R0 22D1 32R0; 22L2; 01L2 10L2 32L2"
private const val HITMAN = "04R1; 00R1 11R1 33R1 40L2; 00L2 11L2 33L2 40Nh"
private const val SMILEY1 = "00R0 11R0 23L1; 00L1 11L1 22D2; 22R3; 00R0 11R0"
private const val IN_MY_HEAD = "01R0 11R0 22D1 32R0 44R0; 01R1 11R1 21L2 44R1; 01L2 11L2 21L2 32L2 44L2"

@RunWith(RobolectricTestRunner::class)
class TrialMapsTest {
    private val fs = FileSystemManager(Robolectric.buildActivity(MainActivity::class.java).setup().get())

    /**
     * Opens the trial as TrialsManager does and checks a machine given as states split by ';', each
     * a list of "rwMn": on symbol r write w, move M (L, R, U, D or N) and go to state n, or halt on h.
     */
    private fun TrialWithRecord.check(src: String): TrialWithRecord.Result {
        val state = initCurrentTrialState()
        initFields()
        state.initTmStartField(this)
        state.tm.program.clear()
        state.tm.program.addAll(src.split(";").map { s ->
            TMProgramState("S").apply {
                s.trim().split(" ").forEach {
                    this[it[0].digitToInt()] = TMAction(
                        it[1].digitToInt(),
                        Direction.entries.first { d -> d.name[0] == it[2] },
                        it.drop(3).toIntOrNull() ?: TERMINAL_STATE
                    )
                }
            }
        })
        return checkAnswer(state.tm)
    }

    @Test
    fun everyMapLoadsAndItsTrialTakesARightMachineButNotAStop() {
        val machines = listOf(
            BlackSquareWhiteNoise(fs) to "00L0 10D0 22R1; 00D0 11U2 22U2; 01N1 10D0",
            ZeroOneD(fs) to ZERO_ONE_D,
            ChessboarD(fs) to "32R1; 01R1 10R1 32D2; 01L2 10L2 22D3 32L2; 22R0",
            Plus1(fs) to "01R0 13R0 22D1 34R0 40R0 55R0; 22L2; 01L2 13L2 34L2 40L2 55L2",
            Pyramid(fs) to "01R0 10R0 22D1 34R0 43R0; 01L2 10L2 34L2 43L2; 01L2 10L2 22D3 34L2 43L2; 01R0 10R0 34R0 43R0",
            NotMagicSquare(fs) to "01R0 10R0 32D1; 01D1 10D1 32L2; 01L2 10L2 32U3; 01U3 10U3 32R0",
            PaintItBlack(fs) to "01D0 11D0 22R1 33D0; 22U2; 01U2 11U2 33U2",
            ColoursIntertwined(fs) to "02L0 14L0 22D1 33L0 44L0; 22R2; 02R2 14R2 33R2 44R2",
            House(fs) to "01R0 10R0 22D1; 01L2 10L2 22L2; 01L2 10L2 22D3; 01R0 10R0 22R4; 01R0 10R0",
            FairyLightning(fs) to "00U3 13U3 22L4; 00R0 13R0 22U5; 00D1 13D1 22R6; 00L2 13L2 22D7; " +
                "00D1 33D1; 00L2 33L2; 00U3 33U3; 00R0 33R0",
            Smiley3(fs) to "01D0 11D0 22R1; 22U2; 01U2 11U2",
            Hitman(fs) to HITMAN,
            TripleSix(fs) to "00R1 11R0 33R0; 00R2 11R0 33R0; 00R3 11R0 33R0; 03R3 13R3 33R3",
            CryNoMore(fs) to "11D1 22D2; 11U3 21U4; 12U3 22U4; 11R0 21R0; 12R0 22R0",
            Dfs(fs) to "03U1 22L4; 01U1 22D2; 01D2 11D2 22U3 34D2; 11U3 41R0; 11L4 22Rh",
            Monorail(fs) to "01R0 22L1 33Nh; 11U2; 01U2 22D3; 11D4; 01D4 11U5 22U5; 11R0",
            Autodromo(fs) to "01R0 11R0 33D1 44U3; 01D1 11D1 33L2 44R0; 01L2 11L2 33U3 44D1; 01U3 11U3 22Dh 33R0 44L2",
            ExampleHard(fs) to "00D1 11D2 22Lh; 02D1 12D2 22U3; 02D2 12D1 22U4; 00R0 10R0 22U3; 01R0 11R0 22U4",
            DerLiebesgarten(fs) to "00R0 11R0 22L2 33R1 41R0; 00R1 14R1 33R0 44R1; 00D3 11D3 33D3 44D3; " +
                "00L3 11L3 22R5 33L4 41L3; 00L4 14L4 33L3 44L4; 00D0 11D0 33D0 44D0",
            TVC15(fs) to "02D1 12D2 22R0; 33D3; 33D4; 00L5 11L5 22R3 33L5; 00L6 11L6 22R4 33L6; " +
                "00L5 11L5 20U7; 00L6 11L6 21U7; 33U8; 00L8 11L8 22R0 33R0",
            Shift(fs) to "02R1 12R2 22U5; 00R1 10R2 20D3; 01R1 11R2 21D3; 22L4; 00L4 11L4 22R0; 00U5 11U5 22D6; " +
                "02D7 12D8; 00D7 10D8 20L9; 01D7 11D8 21L9; 22U10; 00U5 11U5",
            Smiley1(fs) to SMILEY1,
            InMyHead(fs) to IN_MY_HEAD
        )
        for ((trial, right) in machines) {
            val name = trial.javaClass.simpleName
            assertEquals(name, RIGHT, trial.check(right))
            // Stopping at once leaves the start map, which no task accepts
            assertNotEquals(name, RIGHT, trial.check("00Nh"))
        }
    }

    @Test
    fun wrongMachinesFailWhereTheyGoWrong() {
        val zeroOneD = ZeroOneD(fs)
        // The Ds of the top row kept
        assertEquals(WRONG_OUTPUT, zeroOneD.check(ZERO_ONE_D.replace("32R0", "33R0")))
        // A 1 written just outside the map, the rest right
        assertEquals(WRONG_OUTPUT, zeroOneD.check("$ZERO_ONE_D 21Nh"))
        // Turning back at the end of the lower row swaps it to and fro
        assertEquals(TOO_LONG, zeroOneD.check("$ZERO_ONE_D 22R2"))
        val hitman = Hitman(fs)
        // Stopping one cell left of the start, then leaving the target a 2
        assertEquals(WRONG_HEAD_POSITION, hitman.check(HITMAN.replace("40Nh", "40Lh")))
        assertEquals(WRONG_OUTPUT, hitman.check(HITMAN.replace("40L2", "43L2")))
        // One smile too many, under the last row
        assertEquals(WRONG_OUTPUT, Smiley1(fs).check("$SMILEY1 23Nh"))
        // Turning left at the end of the top row misses the lower row's last cell, a 0
        assertEquals(WRONG_OUTPUT, InMyHead(fs).check("01R0 11R0 22D1 32R0 44R0; 01L1 11L1 21L1 32L1 44L1"))
    }
}
