// Stand-in for Google Play Games (not served by any registry): hands out the local clients below.
package com.google.android.gms.games

import android.app.Activity

object PlayGames {
    @JvmStatic
    fun getGamesSignInClient(activity: Activity) = GamesSignInClient()

    @JvmStatic
    fun getSnapshotsClient(activity: Activity) = SnapshotsClient(activity.applicationContext)

    @JvmStatic
    fun getAchievementsClient(activity: Activity) = AchievementsClient(activity.applicationContext)
}
