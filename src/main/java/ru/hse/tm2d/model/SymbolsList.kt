package ru.hse.tm2d.model

import android.graphics.Color
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.hse.tm2d.utils.contrastColor

/**
 * The alphabet of a TM program
 * It is a @Serializable [MutableList] of character symbols that calls save on each add, set
 * and remove, with additional properties to safely work with initial alphabet invariants
 */
@Serializable
class SymbolsList(
    /**
     * the list of symbols of a TM state alphabet
     */
    private val symbols: MutableList<Char> = mutableListOf('0', '1', BLANK_SYMBOL),

    /**
     * the list of colors for corresponding to [SymbolsList.symbols] array character
     */
    private val colors: MutableList<Int> = mutableListOf(Color.GRAY, Color.WHITE, Color.WHITE),
) : AbstractMutableList<Char>() {
    /**
     * An internal list of contrast colors for corresponding to [SymbolsList.symbols] array character,
     * kept alongside [SymbolsList.colors] so they are not recomputed on each access
     */
    @Transient
    private val contrastColors: MutableList<Int> = colors
        .map { contrastColor(it) }
        .toMutableList()

    /**
     * A callback injected from the upper logic class to save the state
     * **Important:** After changing any field
     * of [SymbolsList] always invoke [save]
     */
    @Transient
    var save: () -> Unit = {}

    companion object {
        /**
         *  The symbol representing a blank 'empty' symbol
         */
        const val BLANK_SYMBOL = '@'

        /**
         * An invariant index of a blank 'empty' symbol in a tape and [SymbolsList] symbols array
         */
        const val BLANK_INDEX = 2
    }

    /**
     * Adds new symbol to the list of available TM symbols
     *
     * @param index position in [SymbolsList.symbols]
     * @param element a character symbol to add to the symbols array
     */
    override fun add(index: Int, element: Char) {
        // Indices 0 to 2 are rejected, so the three default symbols keep their places and the
        // blank stays at BLANK_INDEX; index 3 is the lowest allowed insert.
        if (index <= BLANK_INDEX) {
            throw AttemptToChangeSymbolsInvariantException()
        }
        // The three lists must stay the same length and index-aligned; a new symbol always starts
        // gray.
        symbols.add(index, element)
        colors.add(index, Color.GRAY)
        contrastColors.add(index, contrastColor(Color.GRAY))
        save()
    }

    /**
     * Fully replaces all fields of the list with content of another [SymbolsList]
     * @param list a list to be copied
     */
    fun replaceContent(list: SymbolsList) {
        // Copies contrast colors as stored rather than recomputing them, and does not invoke save.
        symbols.clear()
        colors.clear()
        contrastColors.clear()
        symbols.addAll(list.symbols)
        colors.addAll(list.colors)
        contrastColors.addAll(list.contrastColors)
    }

    override val size: Int
        get() = symbols.size

    override fun get(index: Int): Char = symbols[index]

    /**
     * Removes a TM symbol at a selected position
     * @param index a position of element to be removed in [SymbolsList.symbols] array
     *
     * @throws AttemptToChangeSymbolsInvariantException if trying to remove the default '0', '1'
     * or 'blank'/'no symbol' symbols
     */
    override fun removeAt(index: Int): Char {
        // The first three symbols can never be removed, so later indices shift but the blank stays
        // at 2.
        if (index <= BLANK_INDEX) {
            throw AttemptToChangeSymbolsInvariantException()
        }
        // An out-of-range index throws here, before any of the three lists has changed.
        colors.removeAt(index)
        contrastColors.removeAt(index)
        return symbols.removeAt(index).also { save() }
    }

    /**
     * Modifies a TM symbol at a selected position
     * @param index a position of element to be modified in [SymbolsList.symbols] array
     * @param element a symbol to replace existing one
     *
     * @throws AttemptToChangeSymbolsInvariantException if trying to replace 'blank'/'no symbol' symbol
     */
    override fun set(index: Int, element: Char): Char {
        // Unlike add and removeAt, indices 0 and 1 may be replaced; only the blank is protected.
        // Colors are left unchanged.
        if (index == BLANK_INDEX) {
            throw AttemptToChangeSymbolsInvariantException()
        }
        return symbols.set(index, element).also { save() }
    }

    /**
     * Sets the blank 'empty'/'no symbol' symbol represented by [BLANK_SYMBOL] character
     * at blank symbol index [BLANK_INDEX]
     */
    fun setBlankSymbol() {
        // Writes the backing list directly, so the BLANK_INDEX guard in set does not block it.
        symbols[BLANK_INDEX] = BLANK_SYMBOL
    }

    /**
     * Sets the blank 'empty'/'no symbol' symbol represented by 'smile' symbol character
     * at blank symbol index [BLANK_INDEX]
     */
    fun setEmptySymbolSmile() {
        symbols[BLANK_INDEX] = 'Ü'
    }

    /**
     * Returns true if current blank 'no symbol' symbol
     * represented by a [BLANK_SYMBOL] character in the symbols array
     */
    fun isBlankSymbolEmpty(): Boolean = symbols[BLANK_INDEX] == BLANK_SYMBOL

    /**
     * Returns the ARGB color Int of a symbol as in user palette
     * @param index an index of element to get the color in [SymbolsList.symbols] array
     */
    fun getColor(index: Int): Int {
        return colors[index]
    }

    /**
     * Sets the color of a character symbol in a TM list of symbols
     * @param index an index of an element to set the color in [SymbolsList.colors] array
     * @param color a selected ARGB color Int
     */
    fun setColor(index: Int, color: Int) {
        // The blank's color is fixed and cannot be changed.
        if (index == BLANK_INDEX) {
            throw AttemptToChangeSymbolsInvariantException()
        }
        colors[index] = color
        contrastColors[index] = contrastColor(color)
        save()
    }


    /**
     * Returns an ARGB color Int that would highlight
     * the color of a symbol as in user palette
     * @param index an index of element to get the color in [SymbolsList.contrastColors] array
     */
    fun getContrastColor(index: Int): Int {
        return contrastColors[index]
    }

    /**
     * Checks the position, not the character, so it holds whichever blank symbol is shown.
     */
    fun isSymbolBlank(index: Int): Boolean = index == BLANK_INDEX
}
