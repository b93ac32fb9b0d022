/*
 * Sets up a mission trial in which the program must turn the smiley1 start map into the
 * smiley1_expected map. Both maps come from raw resources through the injected FileSystemManager.
 * endHead is null, and symbol 3 is shown as ')'.
 */
package ru.hse.tm2d.trials.smiley

import ru.hse.tm2d.R
import ru.hse.tm2d.files.FileSystemManager
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.trials.MissionTrial
import ru.hse.tm2d.trials.SmileyTrial

class Smiley1(
    private val fsManager: FileSystemManager
): MissionTrial(), SmileyTrial {
    override val startHead: Pair<Int, Int> = Pair(0, 0)
    override val endHead: Pair<Int, Int>? = null
    override val deliveredThreshold: Int = 5
    override val creatorRecord: Int = 4
    override val lks: Int = 4
    override val title: Int = R.string.smiley1_name
    override val description: Int = R.string.smiley1_description
    override val symbolsList: SymbolsList = SymbolsList().apply {
        add(3, ')')
    }

    override fun initFields() {
        // Both fields are filled from resources here, so the expected result is exactly what the
        // smiley1_expected map holds.
        startField.replaceContent(fsManager.loadMap(R.raw.smiley1))
        endField.replaceContent(fsManager.loadMap(R.raw.smiley1_expected))
    }
}
