/*
 * Builds a recolour trial with four labelled, coloured symbols at indices 0, 1, 3 and 4 and two
 * rules. Its start field is loaded from its raw map whenever initFields is called.
 */
package ru.hse.tm2d.trials.recolours

import ru.hse.tm2d.R
import ru.hse.tm2d.files.FileSystemManager
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.trials.RecolourTrial

/** Recolour trial on the map from [R.raw.colours_intertwined]. */
class ColoursIntertwined(
    private val fsManager: FileSystemManager,
) : RecolourTrial() {
    override val title: Int = R.string.colours_intertwined_name
    override val description: Int = R.string.colours_intertwined_description
    override val symbolsList: SymbolsList = SymbolsList().apply {
        this[0] = 'R'
        this[1] = 'G'
        add(3, 'P')
        add(4, 'Y')
        // Each literal here starts with alpha FF and is above Int.MAX_VALUE, so it is a Long until
        // toInt reinterprets its bits as an Int colour.
        setColor(0, 0xFFFF0000.toInt())
        setColor(1, 0xFF00FF00.toInt())
        setColor(3, 0xFF800080.toInt())
        setColor(4, 0xFFFFFF00.toInt())
    }
    override val deliveredThreshold: Int = 5
    override val creatorRecord: Int = 3
    override val lks: Int = 3
    override val rules: List<Rule> = listOf(
        Rule(0, 2),
        Rule(1, 4),
    )
    /**
     * Unlike the 0 to 0 starts in most of these trials, the head starts at (3, -1).
     */
    override val startHead: Pair<Int, Int> = 3 to -1

    override fun initFields() {
        startField.replaceContent(fsManager.loadMap(R.raw.colours_intertwined))
    }
}
