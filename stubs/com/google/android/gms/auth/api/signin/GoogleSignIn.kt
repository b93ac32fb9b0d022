// Stand-in for Google Sign-In (a sign-in service, not rebuilt here): hands out the local client
// below.
package com.google.android.gms.auth.api.signin

import android.app.Activity

object GoogleSignIn {
    @JvmStatic
    fun getClient(activity: Activity, options: GoogleSignInOptions) = GoogleSignInClient()
}
