/*
 * Sets up a recolour trial whose start field is loaded from the smiley3 raw resource through the
 * injected FileSystemManager. Symbol 0 is coloured black and symbol 1 white, and the only rule
 * maps 0 to 1.
 */
package ru.hse.tm2d.trials.smiley

import android.graphics.Color
import ru.hse.tm2d.R
import ru.hse.tm2d.files.FileSystemManager
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.trials.RecolourTrial
import ru.hse.tm2d.trials.SmileyTrial

class Smiley3(
    private val fsManager: FileSystemManager
): RecolourTrial(), SmileyTrial {
    override val title: Int = R.string.smiley3_name
    override val description: Int = R.string.smiley3_description
    override val symbolsList: SymbolsList = SymbolsList().apply {
        setColor(0, Color.BLACK)
        setColor(1, Color.WHITE)
    }
    override val deliveredThreshold: Int = 4
    override val creatorRecord: Int = 3
    override val lks: Int = 3
    override val rules: List<Rule> = listOf(Rule(0, 1))
    override val startHead: Pair<Int, Int> = Pair(0, 0)

    override fun initFields() {
        startField.replaceContent(fsManager.loadMap(R.raw.smiley3))
    }
}
