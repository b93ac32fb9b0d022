/*
 * Defines a recolour trial whose symbols r, B and d occupy indices 0, 1 and 3, each with its own
 * colour. It has one rule built from indices 0 and 1 and loads its start field from the
 * paint_it_black map.
 */
package ru.hse.tm2d.trials.recolours

import android.graphics.Color
import ru.hse.tm2d.R
import ru.hse.tm2d.files.FileSystemManager
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.trials.RecolourTrial

/** Recolour trial on the map from [R.raw.paint_it_black]. */
class PaintItBlack(
    private val fsManager: FileSystemManager,
) : RecolourTrial() {
    override val title: Int = R.string.paint_it_black_name
    override val description: Int = R.string.paint_it_black_description
    override val symbolsList: SymbolsList = SymbolsList().apply {
        this[0] = 'r'
        this[1] = 'B'
        add(3, 'd')
        setColor(0, Color.RED)
        setColor(1, Color.BLACK)
        setColor(3, 0xFFAE302E.toInt())
    }
    /**
     * One above creatorRecord and lks, both set to 3.
     */
    override val deliveredThreshold: Int = 4
    override val creatorRecord: Int = 3
    override val lks: Int = 3
    override val rules: List<Rule> = listOf(
        Rule(0, 1),
    )
    override val startHead: Pair<Int, Int> = 0 to 0

    override fun initFields() {
        startField.replaceContent(fsManager.loadMap(R.raw.paint_it_black))
    }
}
