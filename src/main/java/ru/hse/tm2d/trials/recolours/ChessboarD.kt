/*
 * Sets up a recolour trial that adds a third symbol at index 3 and colours indices 0, 1 and 3. It
 * fills its start field from the chessboard map when initFields runs.
 */
package ru.hse.tm2d.trials.recolours

import android.graphics.Color
import ru.hse.tm2d.R
import ru.hse.tm2d.files.FileSystemManager
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.trials.RecolourTrial

/** Recolour trial on the map from [R.raw.chessboard]. */
class ChessboarD(
    private val fsManager: FileSystemManager,
) : RecolourTrial() {
    override val title: Int = R.string.chessboard_name
    override val description: Int = R.string.chessboard_description
    override val symbolsList: SymbolsList = SymbolsList().apply {
        add(3, 'D')
        setColor(0, Color.BLACK)
        setColor(1, Color.WHITE)
        // The hex literal exceeds Int.MAX_VALUE, so Kotlin types it as Long; toInt keeps the same
        // 32 ARGB bits as a negative Int.
        setColor(3, 0xFF886647.toInt())
    }
    override val deliveredThreshold: Int = 5
    override val creatorRecord: Int = 4
    override val lks: Int = 4
    override val rules: List<Rule> = listOf(
        Rule(0, 1),
        Rule(1, 0),
        Rule(3, 2),
    )
    override val startHead: Pair<Int, Int> = 0 to 0

    override fun initFields() {
        startField.replaceContent(fsManager.loadMap(R.raw.chessboard))
    }
}
