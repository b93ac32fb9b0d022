/*
 * Defines a recolour trial with symbols w, b and R at indices 0, 1 and 3 and one rule built from
 * indices 1 and 3. Its start field is read from the fairy map.
 */
package ru.hse.tm2d.trials.recolours

import android.graphics.Color
import ru.hse.tm2d.R
import ru.hse.tm2d.files.FileSystemManager
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.trials.RecolourTrial

/** Recolour trial on the map from [R.raw.fairy]. */
class FairyLightning(
    private val fsManager: FileSystemManager,
) : RecolourTrial() {
    override val title: Int = R.string.fairy_name
    override val description: Int = R.string.fairy_description
    override val symbolsList: SymbolsList = SymbolsList().apply {
        this[0] = 'w'
        this[1] = 'b'
        add(3, 'R')
        setColor(0, Color.BLACK)
        setColor(1, 0xFF776464.toInt())
        setColor(3, Color.RED)
    }
    /**
     * Three above the shared creatorRecord and lks value of 12.
     */
    override val deliveredThreshold: Int = 15
    override val creatorRecord: Int = 12
    override val lks: Int = 12
    override val rules: List<Rule> = listOf(
        Rule(1, 3),
    )
    override val startHead: Pair<Int, Int> = 0 to 0

    override fun initFields() {
        startField.replaceContent(fsManager.loadMap(R.raw.fairy))
    }
}
