/*
 * Picks white or black, whichever contrasts more with the given color.
 */
package ru.hse.tm2d.utils

import android.graphics.Color

import androidx.core.graphics.ColorUtils

fun contrastColor(color: Int): Int {
    return listOf(Color.WHITE, Color.BLACK).maxBy { ColorUtils.calculateContrast(color, it) }
}
