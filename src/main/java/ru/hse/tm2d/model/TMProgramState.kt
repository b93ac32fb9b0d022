/*
 * Holds one state's title and its per-symbol transitions. Every change through the title setter,
 * set or deleteSymbol calls save afterwards. Because save and id are transient, they return to a
 * no-op and 0 after deserialization, so the holder must assign them again.
 */
package ru.hse.tm2d.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class TMProgramState() {
    var title: String = ""
        set(value) {
            field = value
            save.invoke()
        }

    @Transient
    var save: () -> Unit = { }

    /**
     * Insertion order is kept, so nonTrivialActions lists symbols in the order they were first
     * set. Setting a symbol again keeps its position.
     */
    private val transitions: MutableMap<Int, TMAction> = LinkedHashMap()

    constructor(title: String) : this() {
        this.title = title
    }

    @Transient
    var id = 0L

    /**
     * For an unset symbol this builds a fresh TMAction from the symbol, Direction.NONE and
     * TERMINAL_STATE. It is not stored, so nonTrivialActions omits it.
     */
    operator fun get(symbol: Int): TMAction {
        return transitions[symbol] ?: TMAction(symbol, Direction.NONE, TERMINAL_STATE)
    }

    operator fun set(symbol: Int, action: TMAction) {
        transitions[symbol] = action
        save()
    }


    fun deleteSymbol(symbol: Int ) {
        transitions.remove(symbol)
        save()
    }

    fun nonTrivialActions(): List<TMAction> {
        return transitions.values.toList()
    }

    private constructor(title: String, map: Map<Int, TMAction>) : this(title) {
        transitions.clear()
        transitions.putAll(map)
    }

    fun copy(): TMProgramState {
        // Each TMAction is copied, so edits to the copy's actions do not reach this state. The
        // copy starts with id 0 and a no-op save.
        return TMProgramState(title, transitions.map { it.key to it.value.copy() }.toMap())
    }
}
