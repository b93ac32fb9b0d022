// Stand-in for Google Play Games (not served by any registry): no metadata is kept.
package com.google.android.gms.games.snapshot

class SnapshotMetadataChange private constructor() {
    class Builder {
        fun build() = SnapshotMetadataChange()
    }
}
