// Stand-in for Google Sign-In (a sign-in service, not rebuilt here): the local player is always
// signed in.
package com.google.android.gms.auth.api.signin

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GoogleSignInClient {
    /** Succeeds with the default account: signed in silently as the local player. */
    fun silentSignIn(): Task<GoogleSignInAccount?> =
        Tasks.forResult(GoogleSignInAccount.createDefault())
}
