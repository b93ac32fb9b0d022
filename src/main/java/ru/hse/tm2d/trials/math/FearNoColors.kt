package ru.hse.tm2d.trials.math

import android.graphics.Color
import ru.hse.tm2d.R
import ru.hse.tm2d.files.FileSystemManager
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.trials.MathTrial
import ru.hse.tm2d.trials.MissionTrial
import ru.hse.tm2d.trials.Trial
import ru.hse.tm2d.trials.TrialWithRecord.Result

/**
 * Four colour map on [R.raw.fear_no_colors]: white cells (1) form regions split by black borders
 * (0), and every region must get one of the colours 3 to 6, unlike those of its neighbours.
 */
class FearNoColors(private val fsManager: FileSystemManager) : MissionTrial(),
                                                              MathTrial {
    override val isColorsVisible: Boolean = true

    override val startHead: Pair<Int, Int> = 0 to 0

    override val endHead: Pair<Int, Int>? = null

    override val deliveredThreshold: Int = 12

    override val creatorRecord: Int = 9

    override val lks: Int = 9

    override val title: Int = R.string.fear_no_colors_name

    override val description: Int = R.string.fear_no_colors_description

    override val symbolsList: SymbolsList = SymbolsList().apply {
        set(0, ' ')
        set(1, ' ')
        add(3, 'R')
        add(4, 'G')
        add(5, 'B')
        add(6, 'Y')
        setColor(0, Color.BLACK)
        setColor(1, Color.WHITE)
        setColor(3, Color.RED)
        setColor(4, Color.GREEN)
        setColor(5, Color.BLUE)
        setColor(6, Color.YELLOW)
    }

    private val colours = 3..6

    private val sides = listOf(1 to 0, -1 to 0, 0 to 1, 0 to -1)

    override fun checkAnswer(tm: TuringMachine2D): Result {
        if (tm.program.isEmpty())
            return Result.WRONG_OUTPUT
        tm.reset()
        while (tm.numOfSteps < Trial.MAX_NUM_OF_STEPS && !tm.isOver())
            tm.step()
        if (!tm.isOver())
            return Result.TOO_LONG
        // Borders stay black and white cells get a colour, so with equal sizes nothing was
        // written outside the map.
        for (cell in startField.getAll()) {
            val value = tm.field[cell.x, cell.y]
            if (cell.value == 0 && value != 0 || cell.value == 1 && value !in colours)
                return Result.WRONG_OUTPUT
        }
        if (tm.field.size() != startField.size())
            return Result.WRONG_OUTPUT
        // Regions are the side-connected groups of white cells; each must be of one colour.
        val regions = HashMap<Pair<Int, Int>, Int>()
        var count = 0
        for (cell in startField.getAll()) {
            if (cell.value != 1 || (cell.x to cell.y) in regions) continue
            val stack = mutableListOf(cell.x to cell.y)
            regions[cell.x to cell.y] = count
            while (stack.isNotEmpty()) {
                val (x, y) = stack.removeLast()
                for ((dx, dy) in sides) {
                    if (startField[x + dx, y + dy] != 1) continue
                    if (tm.field[x + dx, y + dy] != tm.field[x, y])
                        return Result.WRONG_OUTPUT
                    if (regions.putIfAbsent(x + dx to y + dy, count) == null)
                        stack += x + dx to y + dy
                }
            }
            count++
        }
        // Two regions touching one border cell from its sides are neighbours and need different
        // colours.
        for (cell in startField.getAll()) {
            if (cell.value != 0) continue
            val touching = sides.map { (dx, dy) -> cell.x + dx to cell.y + dy }
                .filter { it in regions }
            for (a in touching)
                for (b in touching)
                    if (regions[a] != regions[b] &&
                        tm.field[a.first, a.second] == tm.field[b.first, b.second])
                        return Result.WRONG_OUTPUT
        }
        return Result.RIGHT
    }

    override fun initFields() {
        startField.replaceContent(fsManager.loadMap(R.raw.fear_no_colors))
    }
}
