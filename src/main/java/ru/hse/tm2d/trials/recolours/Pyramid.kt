/*
 * Sets up a recolour trial that adds B and W at indices 3 and 4, colours four symbols and lists
 * four rules. It loads its start field from the pyramid map through fsManager.
 */
package ru.hse.tm2d.trials.recolours

import android.graphics.Color
import ru.hse.tm2d.R
import ru.hse.tm2d.files.FileSystemManager
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.trials.RecolourTrial

/** Recolour trial on the map from [R.raw.pyramid]. */
class Pyramid(
    private val fsManager: FileSystemManager,
) : RecolourTrial() {
    override val title: Int = R.string.pyramid_name
    override val description: Int = R.string.pyramid_description
    override val symbolsList: SymbolsList = SymbolsList().apply {
        add(3, 'B')
        add(4, 'W')
        setColor(0, 0xFFFF8888.toInt())
        setColor(1, 0xFF9C8EFF.toInt())
        setColor(3, Color.BLACK)
        setColor(4, Color.WHITE)
    }
    override val deliveredThreshold: Int = 6
    override val creatorRecord: Int = 5
    override val lks: Int = 5
    /**
     * The rules pair 0 with 1 and 3 with 4 in both orders, so each of the four coloured indices
     * appears once as a first argument and once as a second argument.
     */
    override val rules: List<Rule> = listOf(
        Rule(0, 1),
        Rule(1, 0),
        Rule(3, 4),
        Rule(4, 3),
    )
    override val startHead: Pair<Int, Int> = 0 to 0

    override fun initFields() {
        startField.replaceContent(fsManager.loadMap(R.raw.pyramid))
    }
}
