/*
 * Gives symbol text views a special blank font for blank symbols and a monospace font for the
 * rest.
 */
package ru.hse.tm2d.utils

import android.content.Context
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import ru.hse.tm2d.R

fun setSymbolAppearance(context: Context, textView: TextView, isBlank: Boolean) {
    if (isBlank) {
        textView.typeface = ResourcesCompat.getFont(context, R.font.blank_symbol_font)
    } else {
        textView.typeface = ResourcesCompat.getFont(context, R.font.roboto_mono_regular)
    }
}
