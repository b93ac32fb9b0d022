/*
 * Lists the stages that field execution can be in.
 */
package ru.hse.tm2d

enum class FieldExecutionState {
    INITIAL,
    AUTOPLAY,
    PAUSE,
    FINISHED,
    INVALID
}
