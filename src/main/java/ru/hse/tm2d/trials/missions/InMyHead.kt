/*
 * Grades a mission in which the program must never halt and must keep turning cells into 1.
 * checkAnswer resets the machine, runs it for two phases of up to 2500 and 5000 total steps, and
 * compares counts of each symbol between the phases. It then checks the final field against the
 * start field loaded by initFields.
 */
package ru.hse.tm2d.trials.missions

import android.graphics.Color
import ru.hse.tm2d.R
import ru.hse.tm2d.files.FileSystemManager
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.model.TMMap2D
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.trials.MissionTrial
import ru.hse.tm2d.trials.TrialWithRecord.Result

class InMyHead(private val fsManager: FileSystemManager) : MissionTrial() {
    override val endHead: Pair<Int, Int>? = null

    override fun checkAnswer(tm: TuringMachine2D): Result {
        // An empty program is rejected before the machine is reset or stepped.
        if (tm.program.isEmpty())
            return Result.WRONG_OUTPUT
        tm.reset()
        // The program must never stop and must keep adding cells with value 1
        while (tm.numOfSteps < 2500 && !tm.isOver())
            tm.step()
        // Halting at any step before 2500, for example at step 100, fails with PROGRAM_STOPPED
        // instead of WRONG_OUTPUT.
        if (tm.isOver())
            return Result.PROGRAM_STOPPED
        // Snapshot of the number of 1 cells at step 2500. If it is 40 here, the field needs at
        // least 41 at step 5000, so the 1 cells must still be growing.
        val ones = countCells(tm.field, 1)
        while (tm.numOfSteps < 5000 && !tm.isOver())
            tm.step()
        if (tm.isOver())
            return Result.PROGRAM_STOPPED
        if (ones >= countCells(tm.field, 1))
            return Result.WRONG_OUTPUT
        // Each start cell is checked by its start value: 0 must now be 1, 1 and 4 must be
        // unchanged, and 3 must be blank. Other values are not checked here.
        for (cell in startField.getAll()) {
            when (cell.value) {
                0 -> if (tm.field[cell.x, cell.y] != 1) return Result.WRONG_OUTPUT
                1, 4 -> if (tm.field[cell.x, cell.y] != cell.value) return Result.WRONG_OUTPUT
                3 -> if (tm.field[cell.x, cell.y] != SymbolsList.BLANK_INDEX) return Result.WRONG_OUTPUT
            }
        }
        // No cell anywhere on the field may still hold 0 or 3, including cells that were not in
        // the start map.
        if (countCells(tm.field, 0) + countCells(tm.field, 3) > 0)
            return Result.WRONG_OUTPUT
        // The number of 4 cells must equal the count in the machine's own start field, so 4 cells
        // may not be added or erased.
        if (countCells(tm.field, 4) != countCells(tm.startField, 4))
            return Result.WRONG_OUTPUT
        return Result.RIGHT
    }

    private fun countCells(map: TMMap2D, value: Int) = map.getAll().count { it.value == value }

    override fun initFields() {
        startField.replaceContent(fsManager.loadMap(R.raw.in_my_head))
    }

    override val isColorsVisible: Boolean = true

    override val startHead: Pair<Int, Int> = 0 to 0

    override val deliveredThreshold: Int = 5

    override val creatorRecord: Int = 3

    override val lks: Int = 3

    override val title: Int = R.string.in_my_head_name

    override val description: Int = R.string.in_my_head_description

    /**
     * Every symbol is drawn as a space, so cells are told apart only by their colors: black,
     * white, red and green.
     */
    override val symbolsList: SymbolsList = SymbolsList().apply {
        set(0, ' ')
        set(1, ' ')
        add(3, ' ')
        add(4, ' ')
        setColor(0, Color.BLACK)
        setColor(1, Color.WHITE)
        setColor(3, Color.RED)
        setColor(4, Color.GREEN)
    }
}
