// Stand-in for Google Play Games (not served by any registry): an opened saved game's bytes.
package com.google.android.gms.games.snapshot

class SnapshotContents(private var bytes: ByteArray) {
    fun readFully(): ByteArray = bytes.copyOf()

    fun writeBytes(content: ByteArray): Boolean {
        bytes = content.copyOf()
        return true
    }
}
