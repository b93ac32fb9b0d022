/*
 * Keeps a Turing machine's states in a private list and exposes them as a mutable list, keeping
 * action targets consistent on every edit. Each edit hands the shared save callback to new states
 * and then calls save(). Removing or moving a state rewrites every action's newState so it still
 * names the same state. Deleting a symbol shifts each state's actions left and lowers write
 * indices above it.
 */
package ru.hse.tm2d.model

import android.content.Context
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.hse.tm2d.R

/**
 * Sentinel newState meaning halt; it is never an index into states.
 */
const val TERMINAL_STATE = -1
@Serializable
class TM2DProgram(
    private val states: MutableList<TMProgramState>,
    @EncodeDefault
    val symbolsList: SymbolsList = SymbolsList()
) : AbstractMutableList<TMProgramState>() {
    /**
     * Assigning save pushes the new callback into symbolsList and every state now held.
     */
    @Transient
    var save = {}
        set(value) {
            field = value
            symbolsList.save = value
            states.forEach { it.save = value }
        }
    /**
     * Not serialized, so ids restart from 0 after loading, and init numbers the loaded states
     * again.
     */
    @Transient
    private var idCounter = 0L

    private fun updateId(index: Int) {
        states[index].id = idCounter++
    }

    init {
        states.indices.forEach { updateId(it) }
    }

    override val size: Int
        get() = states.size

    override fun get(index: Int): TMProgramState = states[index]

    override fun add(index: Int, element: TMProgramState) {
        element.save = this.save
        states.add(index, element)
        updateId(index)
        save()
    }

    /**
     * Targets are remapped before removal: for index 1, actions to 1 become TERMINAL_STATE, 2
     * becomes 1, and 0 stays.
     */
    override fun removeAt(index: Int): TMProgramState {
        states.forEach {
            for (i in symbolsList.indices) {
                val action = it[i]
                if (action.newState == index) {
                    it[i] = action.copy(newState = TERMINAL_STATE)
                }
                if (action.newState > index) {
                    it[i] = action.copy(newState = action.newState - 1)
                }
            }
        }
        return states.removeAt(index).also { save() }
    }

    override fun set(index: Int, element: TMProgramState): TMProgramState {
        element.save = save
        return states.set(index, element).also {
            updateId(index)
            save()
        }
    }

    /**
     * An empty program, or any non-trivial action pointing outside the states and TERMINAL_STATE,
     * is invalid.
     */
    fun isValid(): Boolean {
        states.forEach { state ->
            state.nonTrivialActions().forEach {
                if (it.newState !in (states.indices.toSet() + TERMINAL_STATE)) {
                    return false
                }
            }
        }
        return size > 0
    }

    fun createNewState() {
        val newState = TMProgramState("New State")
        add(newState)
    }

    /**
     * Moving 1 to 3 turns targets 1 into 3 and 2..3 into 1..2, while 0, 4 and TERMINAL_STATE stay
     * unchanged.
     */
    fun moveState(oldIndex: Int, newIndex: Int) {
        states.forEach { state ->
            for (i in symbolsList.indices) {
                val action = state[i]
                if (action.newState == oldIndex) {
                    state[i] = action.copy(newState = newIndex)
                } else if (oldIndex > newIndex && newIndex <= action.newState && action.newState <= oldIndex) {
                    state[i] = action.copy(newState = action.newState + 1)
                } else if (oldIndex <= newIndex && oldIndex <= action.newState && action.newState <= newIndex) {
                    state[i] = action.copy(newState = action.newState - 1)
                }
            }
        }
        // The state is removed first, so newIndex is read against the shortened list.
        states.add(newIndex, states.removeAt(oldIndex))
        save()
    }

    /**
     * The copy takes the base state's title and each symbol's action, and add() gives it a fresh
     * id.
     */
    fun createCopyOfState(stateNumber: Int) {
        val newState = TMProgramState("New State")
        val base = states[stateNumber]
        newState.title = base.title
        for (i in symbolsList.indices) {
            newState[i] = base[i]
        }
        add(newState)
    }

    fun getStateName(id: Int, context: Context): String {
        return when (id) {
            TERMINAL_STATE -> context.getString(R.string.terminal)
            else -> "$id. ${states[id].title}"
        }
    }

    fun deleteSymbol(index: Int) {
        states.forEach { state ->
            // Shift actions left past the removed symbol and renumber written symbols
            symbolsList.indices.forEach { i ->
                val j = if (i > index) {
                    i - 1
                } else {
                    i
                }
                val action = state[i]
                if (action.write == index) {
                    state[i] = action.copy(write = j)
                } else if (action.write > index) {
                    state[i] = action.copy(write = action.write - 1)
                }
                state[j] = state[i]
            }
            // After the shift, the last action slot holds a duplicate and is dropped.
            state.deleteSymbol(symbolsList.lastIndex)
        }
        symbolsList.removeAt(index)
        save()
    }

    fun copy(): List<TMProgramState> {
        return map { it.copy() }
    }
}
