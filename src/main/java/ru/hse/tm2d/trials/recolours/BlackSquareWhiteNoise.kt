/*
 * Configures one recolour trial: two symbols get new characters and colours, there is a single
 * rule, numeric thresholds are set and the head starts at 0 to 0. The starting field is filled
 * from a raw map resource when initFields is called.
 */
package ru.hse.tm2d.trials.recolours

import android.graphics.Color
import ru.hse.tm2d.R
import ru.hse.tm2d.files.FileSystemManager
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.trials.RecolourTrial

/** Recolour trial on the map from [R.raw.bswn]. */
class BlackSquareWhiteNoise(
    private val fsManager: FileSystemManager,
) : RecolourTrial() {
    override val title: Int = R.string.bswn_name
    override val description: Int = R.string.bswn_description
    override val symbolsList: SymbolsList = SymbolsList().apply {
        this[0] = ' '
        this[1] = 'x'
        setColor(0, Color.BLACK)
        setColor(1, Color.WHITE)
    }
    /**
     * Kept one above creatorRecord and lks, which share the value 3.
     */
    override val deliveredThreshold: Int = 4
    override val creatorRecord: Int = 3
    override val lks: Int = 3
    override val rules: List<Rule> = listOf(
        Rule(1, 0),
    )
    override val startHead: Pair<Int, Int> = 0 to 0

    override fun initFields() {
        startField.replaceContent(fsManager.loadMap(R.raw.bswn))
    }
}
