/*
 * Defines the Shift mission purely by its settings. initFields fills the start field and the
 * expected field from two raw map resources. The head starts at 0,0 and no end position is given.
 * Symbols 0 and 1 are colored black and white.
 */
package ru.hse.tm2d.trials.missions

import android.graphics.Color
import ru.hse.tm2d.R
import ru.hse.tm2d.files.FileSystemManager
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.trials.MissionTrial

class Shift(private val fsManager: FileSystemManager) : MissionTrial() {
    override val isColorsVisible: Boolean = true

    override val startHead: Pair<Int, Int> = 0 to 0

    override val endHead: Pair<Int, Int>? = null

    override val deliveredThreshold: Int = 25

    override val creatorRecord: Int = 21

    override val lks: Int = 21

    override val title: Int = R.string.shift_name

    override val description: Int = R.string.shift_description

    /**
     * Only colors are set, so symbols 0 and 1 keep whatever characters SymbolsList gives them by
     * default, and no extra symbol is added.
     */
    override val symbolsList: SymbolsList = SymbolsList().apply {
        setColor(0, Color.BLACK)
        setColor(1, Color.WHITE)
    }

    override fun initFields() {
        startField.replaceContent(fsManager.loadMap(R.raw.shift))
        endField.replaceContent(fsManager.loadMap(R.raw.shift_expected))
    }
}
