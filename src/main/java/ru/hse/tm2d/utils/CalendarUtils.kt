/*
 * Formats a timestamp relative to now. Only the year is shown for another year, a short day and
 * date in the current year, and hours with minutes for today.
 */
package ru.hse.tm2d.utils

import android.content.Context

import androidx.core.os.ConfigurationCompat

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlin.text.padStart

fun getFormattedDate(date: Long, context: Context): String {
    val curDate = Calendar.getInstance()
    curDate.time = Date()
    val otherDate = Calendar.getInstance()
    otherDate.time = Date(date)

    return when {
        curDate[Calendar.YEAR] != otherDate[Calendar.YEAR] -> {
            otherDate[Calendar.YEAR].toString()
        }
        curDate[Calendar.DAY_OF_YEAR] != otherDate[Calendar.DAY_OF_YEAR] -> {
            // Uses the first locale of the configuration. A date in another day of this year
            // renders like "Mon Mar 04".
            SimpleDateFormat(
                "EEE MMM dd",
                ConfigurationCompat.getLocales(context.resources.configuration)[0]
            ).format(
                otherDate.time
            )
        }
        else -> {
            "${otherDate[Calendar.HOUR_OF_DAY]}:${otherDate[Calendar.MINUTE].toString().padStart(2, '0')}"
        }
    }
}
