/*
 * Defines a mission with the default symbol list whose start and expected boards are loaded in
 * initFields from the example_hard and example_hard_expected raw resources. The head starts at 0
 * to 0, and endHead is 2 to 0.
 */
package ru.hse.tm2d.trials.missions

import ru.hse.tm2d.R
import ru.hse.tm2d.files.FileSystemManager
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.trials.MissionTrial

class ExampleHard(private val fsManager:
    FileSystemManager) : MissionTrial() {

    override val title: Int = R.string.example_hard_name

    override val description: Int =
            R.string.example_hard_description

    override val startHead: Pair<Int, Int> = 0 to 0

    override val endHead: Pair<Int, Int> = 2 to 0

    override val symbolsList: SymbolsList = SymbolsList()

    override val deliveredThreshold: Int = 7

    override val creatorRecord: Int = 6

    override val lks: Int = 6

    override fun initFields() {
        startField.replaceContent(
                fsManager.loadMap(R.raw.example_hard))
        endField.replaceContent(
                fsManager.loadMap(R.raw.example_hard_expected))
    }
}
