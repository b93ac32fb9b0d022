/*
 * Sets up a recolour trial with an extra symbol D at index 3 and three rules, on a field loaded
 * from its raw map. The head starts at 2 to 2 rather than at 0 to 0.
 */
package ru.hse.tm2d.trials.recolours

import android.graphics.Color
import ru.hse.tm2d.R
import ru.hse.tm2d.files.FileSystemManager
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.trials.RecolourTrial

/** Recolour trial on the map from [R.raw.not_magic_square]. */
class NotMagicSquare(
    private val fsManager: FileSystemManager,
) : RecolourTrial() {
    override val title: Int = R.string.not_magic_square_name
    override val description: Int = R.string.not_magic_square_description
    override val symbolsList: SymbolsList = SymbolsList().apply {
        add(3, 'D')
        setColor(0, Color.BLACK)
        setColor(1, Color.WHITE)
        // As a Long, 0xFF868888 is 4287006856; toInt wraps it to -7960440, which carries the same
        // ARGB bits.
        setColor(3, 0xFF868888.toInt())
    }
    override val deliveredThreshold: Int = 5
    override val creatorRecord: Int = 4
    override val lks: Int = 4
    override val rules: List<Rule> = listOf(
        Rule(0, 1),
        Rule(1, 0),
        Rule(3, 2),
    )
    override val startHead: Pair<Int, Int> = 2 to 2

    override fun initFields() {
        startField.replaceContent(fsManager.loadMap(R.raw.not_magic_square))
    }
}
