/*
 * Defines a mission whose boards are loaded from the dl and dl_expected raw resources. The head
 * starts at 0 to 0 and endHead is null. Colours are set for symbols 0, 1, 3 and 4, and they are
 * shown because isColorsVisible is true.
 */
package ru.hse.tm2d.trials.missions

import android.graphics.Color
import ru.hse.tm2d.R
import ru.hse.tm2d.files.FileSystemManager
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.trials.MissionTrial

class DerLiebesgarten(private val fsManager:
    FileSystemManager) : MissionTrial() {

    override val title: Int = R.string.dl_name

    override val description: Int = R.string.dl_description

    override val startHead: Pair<Int, Int> = 0 to 0

    override val endHead: Pair<Int, Int>? = null

    /**
     * Indices 3 and 4 get the labels 'F' and 'x'. Symbols 0 and 1 are drawn black and white, 3 in
     * rgb(201, 70, 65) and 4 in gray.
     */
    override val symbolsList: SymbolsList = SymbolsList().apply {
        add(3, 'F')
        add(4, 'x')

        setColor(0, Color.BLACK)
        setColor(1, Color.WHITE)
        setColor(3, Color.rgb(201, 70, 65))
        setColor(4, Color.GRAY)
    }

    override val isColorsVisible: Boolean = true

    override val deliveredThreshold: Int = 10

    override val creatorRecord: Int = 8

    override val lks: Int = 8

    override fun initFields() {
        startField.replaceContent(
                fsManager.loadMap(R.raw.dl))
        endField.replaceContent(
                fsManager.loadMap(R.raw.dl_expected))
    }
}
