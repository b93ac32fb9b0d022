package ru.hse.tm2d.utils

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Kept so showToastOverride can cancel the toast still on screen before showing its own.
 */
private var currentToast: Toast? = null
private var isToastShown: Boolean = false

fun showToast(context: Context, @StringRes lineId: Int) {
    // Checked before getString so no string is loaded for a toast that would be dropped.
    if (isToastShown) {
        return
    }

    showToast(context, context.getString(lineId))
}

fun showToast(context: Context, line: String) {
    if (isToastShown) {
        return
    }

    // New toasts are ignored for 2 seconds after one is shown. The gate closes at the call, so a
    // second call before the toast appears is ignored too.
    isToastShown = true
    MainScope().launch {
        showToastRaw(context, line)
        delay(2000)
        isToastShown = false
    }
}

fun showToastOverride(context: Context, @StringRes lineId: Int) {
    showToastOverride(context, context.getString(lineId))
}

/**
 * Ignores the 2-second gate and leaves isToastShown unchanged, so it never blocks or unblocks
 * showToast.
 */
fun showToastOverride(context: Context, line: String) {
    MainScope().launch {
        currentToast?.cancel()
        showToastRaw(context, line)
    }
}

private fun showToastRaw(context: Context, line: String) {
    currentToast = Toast
        .makeText(context, line, Toast.LENGTH_SHORT)
        .apply { show() }
}
