/*
 * Defines the TVC15 mission by its settings. initFields loads the start and expected fields from
 * raw resources. The head starts at 0,0 with no end position. A third symbol, 3, shown as 'x', is
 * added beside 0 and 1.
 */
package ru.hse.tm2d.trials.missions

import android.graphics.Color
import ru.hse.tm2d.R
import ru.hse.tm2d.files.FileSystemManager
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.trials.MissionTrial

class TVC15(private val fsManager: FileSystemManager) : MissionTrial() {
    override val isColorsVisible: Boolean = true

    override val startHead: Pair<Int, Int> = 0 to 0

    override val endHead: Pair<Int, Int>? = null

    override val deliveredThreshold: Int = 12

    override val creatorRecord: Int = 9

    override val lks: Int = 9

    override val title: Int = R.string.tvc15_name

    override val description: Int = R.string.tvc15_description

    override val symbolsList: SymbolsList = SymbolsList().apply {
        // Symbol 3 is added with add, while 0 and 1 are only recolored. This gives three symbols,
        // colored black, white and gray.
        add(3, 'x')
        setColor(0, Color.BLACK)
        setColor(1, Color.WHITE)
        setColor(3, Color.GRAY)
    }

    override fun initFields() {
        startField.replaceContent(fsManager.loadMap(R.raw.tvc15))
        endField.replaceContent(fsManager.loadMap(R.raw.tvc15_expected))
    }
}
