/*
 * Configures a recolour trial that only sets colours for indices 0 and 1, leaving their characters
 * at the SymbolsList defaults. It has two rules pairing those indices in each order and uses the
 * house map as its start field.
 */
package ru.hse.tm2d.trials.recolours

import android.graphics.Color
import ru.hse.tm2d.R
import ru.hse.tm2d.files.FileSystemManager
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.trials.RecolourTrial

/** Recolour trial on the map from [R.raw.house]. */
class House(
    private val fsManager: FileSystemManager,
) : RecolourTrial() {
    override val title: Int = R.string.house_name
    override val description: Int = R.string.house_description
    override val symbolsList: SymbolsList = SymbolsList().apply {
        setColor(0, 0xFFDB5746.toInt())
        setColor(1, Color.WHITE)
    }
    /**
     * Two above creatorRecord and lks, which are both 5.
     */
    override val deliveredThreshold: Int = 7
    override val creatorRecord: Int = 5
    override val lks: Int = 5
    override val rules: List<Rule> = listOf(
        Rule(0, 1),
        Rule(1, 0),
    )
    override val startHead: Pair<Int, Int> = 0 to 0

    override fun initFields() {
        startField.replaceContent(fsManager.loadMap(R.raw.house))
    }
}
