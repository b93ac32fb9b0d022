/*
 * Tests TuringMachine2D with the small machine that machine() builds. The first test saves it
 * through FileSystemManager, loads it back and checks that nothing is lost. The second runs it
 * forward past its halt, undoes two steps and resets it, checking the head, the field and the step
 * count at each point. The Robolectric runner supplies the activity that FileSystemManager is
 * built from.
 */
package ru.hse.tm2d

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.hse.tm2d.files.FileSystemManager
import ru.hse.tm2d.model.Cell
import ru.hse.tm2d.model.Direction
import ru.hse.tm2d.model.ProgramEndedException
import ru.hse.tm2d.model.TMAction
import ru.hse.tm2d.model.TuringMachine2D

@RunWith(RobolectricTestRunner::class)
class ModelTest {
    /** Writes 1 and moves right over blanks, and halts on the first 0. */
    private fun machine() = TuringMachine2D().apply {
        // In state 0, reading symbol 2 (the blank) writes 1, moves right and stays in state 0.
        program[0][2] = TMAction(1, Direction.RIGHT, 0)
        // Reading 0 changes nothing and goes to state -1, where the machine is over.
        program[0][0] = TMAction(0, Direction.NONE, -1)
        startField[2, 0] = 0
        startField[-1, 3] = 1
        // Called after startField is filled, so that field begins with exactly the two start
        // cells, as the reset check at the end shows.
        reset()
    }

    @Test
    fun aMachineWithStartCellsSavesAndLoadsBackEqual() {
        val fs = FileSystemManager(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        val machine = machine()
        fs.saveProgram("Cells", machine)
        val loaded = fs.loadProgram("Cells")
        assertEquals(machine.startField.getAll().toSet(), loaded.startField.getAll().toSet())
        // Comparing the full JSON covers every serialized property, not only the cells.
        assertEquals(fs.json.encodeToString(TuringMachine2D.serializer(), machine),
            fs.json.encodeToString(TuringMachine2D.serializer(), loaded))
    }

    @Test
    fun stepStepBackAndResetMoveTheMachineBothWays() {
        val tm = machine()
        // Trace: the head starts at (0,0) on a blank and writes 1, then writes 1 at (1,0) and
        // stops at (2,0), the start 0.
        tm.step()
        tm.step()
        assertEquals(listOf(1, 1), listOf(tm.field[0, 0], tm.field[1, 0]))
        assertEquals(2 to 0, tm.headX to tm.headY)
        // This third step reads that 0 and enters state -1, so any further step throws.
        tm.step()
        assertTrue(tm.isOver())
        assertTrue(runCatching { tm.step() }.exceptionOrNull() is ProgramEndedException)

        // Undoing the halt and the second write puts the head back on (1,0), leaves that cell
        // blank (2) again and marks it untouched.
        tm.stepBack()
        tm.stepBack()
        assertEquals(1 to 0, tm.headX to tm.headY)
        assertEquals(listOf(1, 2), listOf(tm.field[0, 0], tm.field[1, 0]))
        assertTrue(tm.wasCellTouched(0, 0) && !tm.wasCellTouched(1, 0))

        // After reset only the start cells remain, and step count and head are back to zero.
        tm.reset()
        assertEquals(0, tm.numOfSteps)
        assertEquals(0 to 0, tm.headX to tm.headY)
        assertEquals(setOf(Cell(2, 0, 0), Cell(-1, 3, 1)), tm.field.getAll().toSet())
    }
}
