/*
 * Sets up a recolour trial whose start field is loaded from the zero_one_d raw resource through
 * the injected FileSystemManager. It adds a fourth symbol 'D' at index 3 and gives colours to
 * symbols 0, 1 and 3. Its rules map 0 to 1, 1 to 0 and 3 to 2.
 */
package ru.hse.tm2d.trials.recolours

import android.graphics.Color
import ru.hse.tm2d.R
import ru.hse.tm2d.files.FileSystemManager
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.trials.RecolourTrial

class ZeroOneD(
    private val fsManager: FileSystemManager
): RecolourTrial() {
    override val title: Int = R.string.zero_one_d_name
    override val description: Int = R.string.zero_one_d_description
    /**
     * Symbol 3 is added before the colours are set, so the gray colour applies to the new 'D'
     * entry.
     */
    override val symbolsList: SymbolsList = SymbolsList().apply {
        add(3, 'D')
        setColor(0, Color.BLACK)
        setColor(1, Color.WHITE)
        setColor(3, Color.GRAY)
    }
    override val deliveredThreshold: Int = 4
    override val creatorRecord: Int = 3
    override val lks: Int = 3
    override val rules: List<Rule> = listOf(
        Rule(0, 1),
        Rule(1, 0),
        Rule(3, 2)
    )
    override val startHead: Pair<Int, Int> = Pair(0, 0)

    override fun initFields() {
        startField.replaceContent(fsManager.loadMap(R.raw.zero_one_d))
    }
}
