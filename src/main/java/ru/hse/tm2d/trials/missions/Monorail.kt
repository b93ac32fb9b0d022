/*
 * Defines the Monorail mission by its settings. initFields loads a start map and an expected map
 * from raw resources. It fixes the head to begin at 0,0 and to end at 13,0, and it sets the
 * thresholds and a symbol table of three colored symbols.
 */
package ru.hse.tm2d.trials.missions

import android.graphics.Color
import ru.hse.tm2d.R
import ru.hse.tm2d.files.FileSystemManager
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.trials.MissionTrial

class Monorail(private val fsManager: FileSystemManager) : MissionTrial() {
    override fun initFields() {
        startField.replaceContent(fsManager.loadMap(R.raw.monorail))
        endField.replaceContent(fsManager.loadMap(R.raw.monorail_expected))
    }

    override val isColorsVisible: Boolean = true

    override val startHead: Pair<Int, Int> = 0 to 0

    /**
     * Unlike the missions with a null endHead, this one gives an expected final head position of
     * 13,0.
     */
    override val endHead: Pair<Int, Int>? = 13 to 0

    override val deliveredThreshold: Int = 6

    override val creatorRecord: Int = 5

    override val lks: Int = 5

    override val title: Int = R.string.monorail_name

    override val description: Int = R.string.monorail_description

    override val symbolsList: SymbolsList = SymbolsList().apply {
        set(0, 'r')
        set(1, 'W')
        add(3, 'S')
        // Opaque ARGB colors written as Long literals, because 0xFF… exceeds Int.MAX_VALUE.
        // toInt() keeps the same 32 bits as a negative Int.
        setColor(0, 0xFF656565.toInt())
        setColor(1, Color.WHITE)
        setColor(3, 0xFFB763DC.toInt())
    }
}
