// Stand-in for Google Play Games (not served by any registry): nothing to set up on this device.
package com.google.android.gms.games

import android.content.Context

object PlayGamesSdk {
    @JvmStatic
    fun initialize(context: Context) {
    }
}
