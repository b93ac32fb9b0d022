/*
 * Defines a mission whose start and expected boards come from the dfs and dfs_expected raw
 * resources. The head starts at 0 to 0, and endHead is that same cell.
 */
package ru.hse.tm2d.trials.missions

import ru.hse.tm2d.R
import ru.hse.tm2d.files.FileSystemManager
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.trials.MissionTrial

class Dfs(private val fsManager: FileSystemManager) :
        MissionTrial() {

    override val title: Int = R.string.dfs_name

    override val description: Int = R.string.dfs_description

    override val startHead: Pair<Int, Int> = 0 to 0

    override val endHead: Pair<Int, Int> = 0 to 0

    /**
     * Symbols 0 and 1 are relabelled 'E' and 'V', and indices 3 and 4 get 'R' and 'l'.
     */
    override val symbolsList: SymbolsList = SymbolsList().apply {
        set(0, 'E')
        set(1, 'V')
        add(3, 'R')
        add(4, 'l')
    }

    override val deliveredThreshold: Int = 6

    override val creatorRecord: Int = 5

    override val lks: Int = 5

    override fun initFields() {
        startField.replaceContent(
                fsManager.loadMap(R.raw.dfs))
        endField.replaceContent(
                fsManager.loadMap(R.raw.dfs_expected))
    }
}
