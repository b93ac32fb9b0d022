package ru.hse.tm2d.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class TMMap2D() {
    var isChangeable: Boolean = true
    private val map: HashMap<Pair<Int, Int>, Int> = HashMap()

    constructor(field: TMMap2D) : this() {
        map.putAll(field.map)
    }

    constructor(initMap: Map<Pair<Int, Int>, Int>) : this() {
        map.putAll(initMap)
    }

    /**
     * A locked map ignores this call. Otherwise save fires once, after the whole swap.
     */
    fun replaceContent(field: TMMap2D) {
        if (!isChangeable) {
            return
        }
        map.clear()
        map.putAll(field.map)
        save()
    }

    /**
     * This callback is not serialized, so a decoded map starts with the no-op default.
     */
    @Transient
    var save: () -> Unit = { }

    operator fun set(x: Int, y: Int, value: Int) {
        if (!isChangeable) {
            return
        }
        // 2 is the empty symbol; empty cells are not stored
        if (value == SymbolsList.BLANK_INDEX) {
            map.remove(x to y)
        } else {
            map[x to y] = value
        }
        save()
    }

    operator fun get(x: Int, y: Int): Int {
        return map[x to y] ?: SymbolsList.BLANK_INDEX
    }

    fun size(): Int = map.size

    /**
     * Visits rows from startY to endY, and within each row x from startX to endX, with the starts
     * included and the ends excluded. Empty cells come back as 2. With startX < endX, (0,0,2,2)
     * gives (0,0),(1,0),(0,1),(1,1).
     */
    fun rectangleIterator(startX: Int, startY: Int, endX: Int, endY: Int) : Iterator<Cell<Int>> {
        return object : Iterator<Cell<Int>> {
            private var x = startX
            private var y = startY

            override fun hasNext(): Boolean {
                return y < endY
            }

            override fun next(): Cell<Int> {
                if (y >= endY) {
                    throw NoSuchElementException()
                }
                val result = Cell(x, y, get(x, y))
                x++
                if (x == endX) {
                    x = startX
                    y++
                }
                return result
            }
        }
    }

    /**
     * Only stored cells are returned, so empty cells never appear.
     */
    fun getAll() : List<Cell<Int>> {
        return map.toList().map { Cell(it.first.first, it.first.second, it.second) }
    }
}
