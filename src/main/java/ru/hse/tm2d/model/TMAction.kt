/*
 * One transition: the symbol to write, the head move and the next state.
 */
package ru.hse.tm2d.model

import kotlinx.serialization.Serializable

@Serializable
data class TMAction(
    val write: Int,
    val move: Direction,
    val newState: Int
)
