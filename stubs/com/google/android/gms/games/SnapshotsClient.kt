// Stand-in for Google Play Games (not served by any registry): saved games are files in this
// device's app_snapshots folder, outside the app's files/, and stay until they are overwritten.
package com.google.android.gms.games

import android.content.Context
import com.google.android.gms.games.snapshot.Snapshot
import com.google.android.gms.games.snapshot.SnapshotMetadataChange
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File

class SnapshotsClient(context: Context) {
    private val directory = context.getDir("snapshots", Context.MODE_PRIVATE)

    /** Opens the named snapshot with its stored bytes; a missing one is created empty if [create]. */
    fun open(name: String, create: Boolean, conflictPolicy: Int): Task<DataOrConflict<Snapshot>> {
        val file = File(directory, name)
        if (!file.exists() && !create) {
            return Tasks.forException(IllegalStateException("No snapshot $name"))
        }
        val bytes = if (file.exists()) file.readBytes() else ByteArray(0)
        return Tasks.forResult(DataOrConflict(Snapshot(file, bytes)))
    }

    /** Stores the snapshot's contents. */
    fun commitAndClose(snapshot: Snapshot, change: SnapshotMetadataChange): Task<Snapshot> {
        snapshot.file.writeBytes(snapshot.snapshotContents.readFully())
        return Tasks.forResult(snapshot)
    }

    class DataOrConflict<T>(val data: T?)

    companion object {
        const val RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED = 3
    }
}
