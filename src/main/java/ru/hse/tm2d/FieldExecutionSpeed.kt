/*
 * Orders execution speeds by an integer coefficient that grows from SLOW (1) to NO_DELAY (501).
 * next and prev move one step at a time and stop at NO_DELAY and SLOW instead of wrapping around,
 * so repeated presses settle at the ends.
 */
package ru.hse.tm2d

enum class FieldExecutionSpeed(val coefficient: Int) {
    SLOW(1),
    NORMAL(2),
    SLIGHTLY_FAST(3),
    FAST(5),
    SUPER_FAST(10),
    BLURRY(20),
    DEADLY(50),
    FLASH(250),
    NO_DELAY(501),
    ;

    fun next(): FieldExecutionSpeed {
        return when (this) {
            SLOW -> NORMAL
            NORMAL -> SLIGHTLY_FAST
            SLIGHTLY_FAST -> FAST
            FAST -> SUPER_FAST
            SUPER_FAST -> BLURRY
            BLURRY -> DEADLY
            DEADLY -> FLASH
            FLASH -> NO_DELAY
            NO_DELAY -> NO_DELAY
        }
    }

    fun prev(): FieldExecutionSpeed {
        return when (this) {
            SLOW -> SLOW
            NORMAL -> SLOW
            SLIGHTLY_FAST -> NORMAL
            FAST -> SLIGHTLY_FAST
            SUPER_FAST -> FAST
            BLURRY -> SUPER_FAST
            DEADLY -> BLURRY
            FLASH -> DEADLY
            NO_DELAY -> FLASH
        }
    }

}
