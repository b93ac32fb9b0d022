/*
 * Configures a recolour trial with digit-labelled symbols added at indices 3, 4 and 5, five
 * colours and four rules. Its start field is loaded from the plus_1 map.
 */
package ru.hse.tm2d.trials.recolours

import android.graphics.Color
import ru.hse.tm2d.R
import ru.hse.tm2d.files.FileSystemManager
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.trials.RecolourTrial

/** Recolour trial on the map from [R.raw.plus_1]. */
class Plus1(
    private val fsManager: FileSystemManager,
) : RecolourTrial() {
    override val title: Int = R.string.plus1_name
    override val description: Int = R.string.plus1_description
    override val symbolsList: SymbolsList = SymbolsList().apply {
        add(3, '2')
        add(4, '3')
        add(5, '4')
        setColor(0, Color.RED)
        // Alpha FF pushes this literal past Int.MAX_VALUE, so it is a Long and needs toInt.
        setColor(1, 0xFFFFFD00.toInt())
        setColor(3, Color.GREEN)
        setColor(4, Color.BLUE)
        setColor(5, Color.WHITE)
    }
    override val deliveredThreshold: Int = 4
    override val creatorRecord: Int = 3
    override val lks: Int = 3
    /**
     * The pairs chain 0 to 1 to 3 to 4 and back to 0; indices 2 and 5 appear in none of them.
     */
    override val rules: List<Rule> = listOf(
        Rule(0, 1),
        Rule(1, 3),
        Rule(3, 4),
        Rule(4, 0),
    )
    override val startHead: Pair<Int, Int> = 0 to 0

    override fun initFields() {
        startField.replaceContent(fsManager.loadMap(R.raw.plus_1))
    }
}
