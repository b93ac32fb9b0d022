/*
 * Defines a mission whose start and expected boards are loaded in initFields from the cry_no_more
 * and cry_no_more_expected raw resources. It keeps the default symbol list, starts the head at 0
 * to -4 and leaves endHead null.
 */
package ru.hse.tm2d.trials.missions

import ru.hse.tm2d.R
import ru.hse.tm2d.files.FileSystemManager
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.trials.MissionTrial

class CryNoMore(private val fsManager:
    FileSystemManager) : MissionTrial() {

    override val title: Int = R.string.cry_no_more_name

    override val description: Int =
            R.string.cry_no_more_description

    override val startHead: Pair<Int, Int> = 0 to -4

    override val endHead: Pair<Int, Int>? = null

    override val symbolsList: SymbolsList = SymbolsList()

    override val deliveredThreshold: Int = 6

    override val creatorRecord: Int = 5

    override val lks: Int = 5

    override fun initFields() {
        startField.replaceContent(
                fsManager.loadMap(R.raw.cry_no_more))
        endField.replaceContent(
                fsManager.loadMap(R.raw.cry_no_more_expected))
    }
}
