/*
 * Defines a mission whose start and expected boards come from the anm and anm_expected raw
 * resources, which initFields loads through FileSystemManager. The head starts at -1 to 0, and
 * endHead is 0 to -2.
 */
package ru.hse.tm2d.trials.missions

import ru.hse.tm2d.R
import ru.hse.tm2d.files.FileSystemManager
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.trials.MissionTrial

class Autodromo(private val fsManager:
    FileSystemManager) : MissionTrial() {

    override val title: Int = R.string.anm_name

    override val description: Int = R.string.anm_description

    override val startHead: Pair<Int, Int> = -1 to 0

    override val endHead: Pair<Int, Int> = 0 to -2

    /**
     * Symbol 1 is relabelled 'o', and indices 3 and 4 get 'R' and 'L'.
     */
    override val symbolsList: SymbolsList = SymbolsList().apply {
        set(1, 'o')
        add(3, 'R')
        add(4, 'L')
    }

    override val deliveredThreshold: Int = 7

    override val creatorRecord: Int = 5

    override val lks: Int = 5

    override fun initFields() {
        startField.replaceContent(
                fsManager.loadMap(R.raw.anm))
        endField.replaceContent(
                fsManager.loadMap(R.raw.anm_expected))
    }
}
