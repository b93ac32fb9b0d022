/*
 * Sets up a recolour trial whose start field is built directly in code rather than loaded from a
 * resource. It uses the default symbol list, a start head at the origin, and two rules that pair
 * symbol 0 with 1 and symbol 1 with 0. The field is filled in by initFields.
 */
package ru.hse.tm2d.trials.recolours

import ru.hse.tm2d.R
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.model.TMMap2D
import ru.hse.tm2d.trials.RecolourTrial

class Rectangle : RecolourTrial() {
    override val title: Int = R.string.rectangle_name
    override val description: Int = R.string.rectangle_description
    override val symbolsList: SymbolsList = SymbolsList()
    override val deliveredThreshold: Int = 4
    override val creatorRecord: Int = 3
    override val lks: Int = 3
    override val rules: List<Rule> = listOf(
        Rule(0, 1),
        Rule(1, 0)
    )
    override val startHead: Pair<Int, Int> = Pair(0, 0)

    override fun initFields() {
        // Initialize fields with some content
        startField.replaceContent(
            TMMap2D(
                mapOf(
                    0 to 0 to 0, 0 to 1 to 0, 0 to 2 to 0,
                    1 to 0 to 0, 1 to 1 to 1, 1 to 2 to 0,
                    2 to 0 to 0, 2 to 1 to 0, 2 to 2 to 0,
                    3 to 0 to 0, 3 to 1 to 1, 3 to 2 to 0,
                    4 to 0 to 0, 4 to 1 to 0, 4 to 2 to 0
                    )
            )
        )
    }
}
