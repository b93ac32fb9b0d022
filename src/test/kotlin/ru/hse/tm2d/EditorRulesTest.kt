/*
 * Robolectric tests for the editing rules below the views. They cover program names in
 * FileSystemManager, moving and removing states in TM2DProgram, deleting a symbol in
 * TuringMachine2D, program validity, and loading a program saved in the older text format. Each
 * test builds a fresh five-state program from program(), with state i going to itself on 0 and to
 * state 2 on 1. This lets renumbering show up directly in newState.
 */
package ru.hse.tm2d

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.hse.tm2d.files.FileSystemManager
import ru.hse.tm2d.model.Direction
import ru.hse.tm2d.model.TM2DProgram
import ru.hse.tm2d.model.TMAction
import ru.hse.tm2d.model.TMMap2D
import ru.hse.tm2d.model.TMProgramState
import ru.hse.tm2d.model.TuringMachine2D

@RunWith(RobolectricTestRunner::class)
class EditorRulesTest {
    /**
     * Built on first use, so only tests that touch the file system start the activity. fs works in
     * its filesDir.
     */
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
    private val fs by lazy { FileSystemManager(activity) }

    /** States "s0".."s4"; each goes on to itself on symbol 0 and to state 2 on symbol 1. */
    private fun program() = TM2DProgram(MutableList(5) { i ->
        TMProgramState("s$i").also {
            it[0] = TMAction(0, Direction.NONE, i)
            it[1] = TMAction(1, Direction.UP, 2)
        }
    })

    /** Every state still goes on to itself. */
    private fun assertSelfTargets(p: TM2DProgram) = p.forEachIndexed { i, s -> assertEquals(i, s[0].newState) }

    @Test
    fun nameIsValidRefusesEmptyReservedAndTakenNames() {
        assertFalse(fs.nameIsValid(""))
        "|\\?*<>\":+[]/'".forEach { assertFalse("$it", fs.nameIsValid("a${it}b")) }
        // "Example" is refused even though no such file is created here.
        assertFalse(fs.nameIsValid("Example"))
        // A directory under programs does not count as a taken name.
        activity.filesDir.resolve("programs/Folder").mkdir()
        assertTrue(fs.nameIsValid("Folder"))
        assertTrue(fs.nameIsValid("My program 2"))
    }

    @Test
    fun generateNameTakesTheLowestFreeNumber() {
        assertEquals("Program1", fs.generateName())
        // With Program1 and Program3 saved, the lowest free number is 2.
        fs.saveProgram("Program1", TuringMachine2D())
        fs.saveProgram("Program3", TuringMachine2D())
        assertEquals("Program2", fs.generateName())
    }

    @Test
    fun moveStateKeepsTransitionsOnTheirStatesBothWays() {
        val p = program()
        // s1 moves from index 1 to 3 and s2, s3 shift down by one. s0's transition on 1 pointed at
        // s2, which is now at index 1, so its target becomes 1.
        p.moveState(1, 3)
        assertEquals(listOf("s0", "s2", "s3", "s1", "s4"), p.map { it.title })
        assertSelfTargets(p)
        assertEquals(1, p[0][1].newState)
        p.moveState(4, 0)
        assertEquals(listOf("s4", "s0", "s2", "s3", "s1"), p.map { it.title })
        assertSelfTargets(p)
    }

    @Test
    fun removeAtEndsTransitionsToTheStateAndRenumbersLaterOnes() {
        val p = program()
        // Targets of the removed state become -1 (terminal). Later states shift down, so s3's self
        // target 3 becomes 2 and s4's 4 becomes 3.
        p.removeAt(2)
        assertEquals(listOf("s0", "s1", "s3", "s4"), p.map { it.title })
        assertSelfTargets(p)
        p.forEach { assertEquals(-1, it[1].newState) }
    }

    @Test
    fun deleteSymbolRetargetsWritesAndRenumbersCells() {
        val tm = TuringMachine2D(program(), TMMap2D(mapOf((0 to 0) to 3, (1 to 0) to 4)))
        tm.program.symbolsList.add(3, 'A')
        tm.program.symbolsList.add(4, 'B')
        val s = tm.program[0]
        s[0] = TMAction(3, Direction.UP, 0)
        s[3] = TMAction(1, Direction.LEFT, 0)
        s[4] = TMAction(4, Direction.DOWN, -1)
        // Symbol 3 ('A') goes and 'B' moves from 4 to 3. The column for 3 is dropped, so s[3] is
        // the old s[4] with its write 4 renumbered to 3. A field cell holding 3 becomes 2 and one
        // holding 4 becomes 3.
        tm.deleteSymbol(3)
        assertEquals(listOf('0', '1', '@', 'B'), tm.program.symbolsList.toList())
        // Writing the deleted symbol becomes writing back the symbol read.
        assertEquals(TMAction(0, Direction.UP, 0), s[0])
        assertEquals(TMAction(3, Direction.DOWN, -1), s[3])
        assertEquals(2, tm.startField[0, 0])
        assertEquals(3, tm.startField[1, 0])
    }

    @Test
    fun isValidNeedsAStateAndExistingTargets() {
        assertFalse(TM2DProgram(mutableListOf()).isValid())
        val p = program()
        assertTrue(p.isValid())
        // With five states, 5 is out of range; -1 is accepted as terminal.
        p[4][2] = TMAction(2, Direction.NONE, 5)
        assertFalse(p.isValid())
        p[4][2] = TMAction(2, Direction.NONE, -1)
        assertTrue(p.isValid())
    }

    @Test
    fun anOldFormatTextLoads() {
        activity.filesDir.resolve("programs").mkdirs()
        // Old format: symbols are named ZERO, ONE and BLANK, and the symbol to write is given by
        // writeIndex. The zero symbol and its colour are stored as separate fields. Loading maps
        // them to 0, 1 and 2, and the six-digit colour comes back with full alpha.
        activity.filesDir.resolve("programs/Old").writeText("""
            {
            program: {
            states: [
            {
            title: "Old",
            transitions: {
            ZERO: {
            writeIndex: ONE,
            move: UP,
            newState: 0
            },
            BLANK: {
            writeIndex: BLANK,
            move: NONE,
            newState: -1
            }
            }
            }
            ]
            },
            zeroSymbol: "a",
            zeroColor: "00FF00"
            }
        """.trimIndent())
        val tm = fs.loadProgram("Old")
        assertEquals(TMAction(1, Direction.UP, 0), tm.program[0][0])
        assertEquals(TMAction(2, Direction.NONE, -1), tm.program[0][2])
        assertEquals(listOf('a', '1', '@'), tm.program.symbolsList.toList())
        assertEquals(0xFF00FF00.toInt(), tm.program.symbolsList.getColor(0))
    }
}
