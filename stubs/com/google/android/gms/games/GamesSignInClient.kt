// Stand-in for Google Play Games (not served by any registry): the local player is always signed in.
package com.google.android.gms.games

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GamesSignInClient {
    /** Succeeds with true: signed in as the local player. */
    fun signIn(): Task<Boolean> = Tasks.forResult(true)
}
