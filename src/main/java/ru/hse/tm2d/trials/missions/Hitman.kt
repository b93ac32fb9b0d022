/*
 * Defines a mission whose start and expected boards come from the hitman and hitman_expected raw
 * resources through FileSystemManager. The head starts at 0 to 0, and endHead is also 0 to 0.
 */
package ru.hse.tm2d.trials.missions

import ru.hse.tm2d.R
import ru.hse.tm2d.files.FileSystemManager
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.trials.MissionTrial

class Hitman(private val fsManager: FileSystemManager) :
        MissionTrial() {

    override val title: Int = R.string.hitman_name

    override val description: Int = R.string.hitman_description

    override val startHead: Pair<Int, Int> = 0 to 0

    override val endHead: Pair<Int, Int> = 0 to 0

    /**
     * Indices 3 and 4 are labelled '2' and '3', as in PascalTriangleMod4.
     */
    override val symbolsList: SymbolsList = SymbolsList().apply {
        add(3, '2')
        add(4, '3')
    }

    override val deliveredThreshold: Int = 5

    override val creatorRecord: Int = 3

    override val lks: Int = 3

    override fun initFields() {
        startField.replaceContent(
                fsManager.loadMap(R.raw.hitman))
        endField.replaceContent(
                fsManager.loadMap(R.raw.hitman_expected))
    }
}
