// Stand-in for Google Play Games (not served by any registry): records achievements in this
// device's shared preferences "achievements", an unlock as true and an increment as a running sum.
package com.google.android.gms.games

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class AchievementsClient(context: Context) {
    private val prefs = context.getSharedPreferences("achievements", Context.MODE_PRIVATE)

    fun unlock(id: String) {
        prefs.edit().putBoolean(id, true).apply()
    }

    fun increment(id: String, numSteps: Int) {
        prefs.edit().putInt(id, prefs.getInt(id, 0) + numSteps).apply()
    }

    /** The Intent of the achievements screen. */
    val achievementsIntent: Task<Intent>
        get() = Tasks.forResult(Intent(ACTION_VIEW_ACHIEVEMENTS))

    companion object {
        const val ACTION_VIEW_ACHIEVEMENTS = "com.google.android.gms.games.VIEW_ACHIEVEMENTS"
    }
}
