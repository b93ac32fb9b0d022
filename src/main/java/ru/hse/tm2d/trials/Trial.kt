/*
 * Sealed contract for every trial: string resources for its title and description, its symbol set,
 * field setup and the starting machine state.
 */
package ru.hse.tm2d.trials

import androidx.annotation.StringRes
import ru.hse.tm2d.model.SymbolsList

sealed interface Trial {

    @get:StringRes
    val title: Int
    @get:StringRes
    val description: Int

    val symbolsList: SymbolsList

    fun initFields()

    fun initCurrentTrialState(): CurrentTrialState

    companion object {
        const val MAX_NUM_OF_STEPS = 10_000
    }

}
