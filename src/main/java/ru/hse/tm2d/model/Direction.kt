package ru.hse.tm2d.model

/**
 * An enum class representing direction at each step of TM execution and its UI appearance as
 * rotation of arrow
 */
enum class Direction(val rotation: Float) {
    /**
     * Degrees measured from UP in 90-degree steps; NONE sits midway between UP and RIGHT.
     */
    LEFT(270F),
    RIGHT(90F),
    UP(0F),
    DOWN(180F),
    NONE(45F),
}
