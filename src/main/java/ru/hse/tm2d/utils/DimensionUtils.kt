package ru.hse.tm2d.utils

import android.content.Context
import android.util.TypedValue

/** Converts a size in dp to whole pixels of this device. */
fun getPxFromDp(dp: Number, context: Context): Int =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics
    ).toInt()
