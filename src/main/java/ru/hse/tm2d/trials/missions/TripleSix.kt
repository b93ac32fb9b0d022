/*
 * Defines the TripleSix mission by its settings. It loads its start and expected fields from raw
 * resources, starts the head at 0,0 and sets no end position. It uses three symbols labeled '6',
 * '4' and '2'.
 */
package ru.hse.tm2d.trials.missions

import ru.hse.tm2d.R
import ru.hse.tm2d.files.FileSystemManager
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.trials.MissionTrial

class TripleSix(private val fsManager: FileSystemManager) : MissionTrial() {
    override val startHead: Pair<Int, Int> = 0 to 0

    override val endHead: Pair<Int, Int>? = null

    override val deliveredThreshold: Int = 5

    override val creatorRecord: Int = 4

    override val lks: Int = 4

    override val title: Int = R.string.triple_six_name

    override val description: Int = R.string.triple_six_description

    /**
     * Characters are set but no colors, and isColorsVisible is not overridden, unlike the other
     * missions here.
     */
    override val symbolsList: SymbolsList = SymbolsList().apply {
        set(0, '6')
        set(1, '4')
        add(3, '2')
    }

    override fun initFields() {
        startField.replaceContent(fsManager.loadMap(R.raw.triple_six))
        endField.replaceContent(fsManager.loadMap(R.raw.triple_six_expected))
    }
}
