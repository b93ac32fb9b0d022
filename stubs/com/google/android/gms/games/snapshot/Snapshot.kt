// Stand-in for Google Play Games (not served by any registry): one opened saved game.
package com.google.android.gms.games.snapshot

import java.io.File

class Snapshot(internal val file: File, bytes: ByteArray) {
    val snapshotContents = SnapshotContents(bytes)
}
