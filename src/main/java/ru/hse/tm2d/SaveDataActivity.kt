/*
 * Base activity that signs the player into Play Games when it is created and lets subclasses save
 * and load one byte array kept in a snapshot with a fixed name. onCreate initializes the SDK,
 * starts a silent sign-in that falls back to interactive sign-in, and creates the achievements
 * client. The snapshots client stays null until one of the sign-ins succeeds, so until then upload
 * returns false and fetch returns null. Upload and fetch both open the same snapshot, creating it
 * if absent and resolving conflicts in favour of the most recently modified copy.
 */
package ru.hse.tm2d

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.gms.games.AchievementsClient
import com.google.android.gms.games.PlayGames
import com.google.android.gms.games.PlayGamesSdk
import com.google.android.gms.games.SnapshotsClient
import com.google.android.gms.games.snapshot.Snapshot
import com.google.android.gms.games.snapshot.SnapshotMetadataChange
import com.google.android.gms.tasks.Task
import java.io.IOException
import kotlinx.coroutines.tasks.await
import ru.hse.tm2d.utils.showToast

abstract class SaveDataActivity : AppCompatActivity() {

    companion object {
        const val SAVE_FILE_NAME = "saveFile"
    }

    /**
     * Set only inside the sign-in completion callbacks; null means no successful sign-in has
     * finished yet.
     */
    protected var snapshotsClient: SnapshotsClient? = null
    protected var achievementsClient: AchievementsClient? = null

    /**
     * Returns true as soon as the open request is issued, not after the write commits; the write
     * and commit run later in the continuation, and their outcome is not reported to the caller.
     */
    protected fun uploadDataToDrive(data: ByteArray): Boolean {
        if (snapshotsClient == null) {
            return false
        }
        snapshotsClient!!
            .open(
                SAVE_FILE_NAME,
                true,
                SnapshotsClient.RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED
            )
            .continueWith { task ->
                val snapshot: Snapshot = task.result.data!!
                // writeBytes replaces the snapshot contents with data, and commitAndClose then
                // persists them with an empty metadata change.
                snapshot.snapshotContents.writeBytes(data)
                val metadataChange = SnapshotMetadataChange.Builder().build()
                snapshotsClient!!.commitAndClose(snapshot, metadataChange)
                null
            }
        return true
    }


    /**
     * Suspends until the open task and read finish; yields null when there is no client or no
     * snapshot data, or when reading throws IOException, and an open failure is also shown as a
     * toast.
     */
    protected suspend fun fetchDataFromDrive(): ByteArray? {
        if (snapshotsClient == null) {
            return null
        }
        return snapshotsClient!!.open(
            SAVE_FILE_NAME,
            true,
            SnapshotsClient.RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED
        )
            .addOnFailureListener{ e -> showToast(this, e.toString())}
            .continueWith { task ->
                try {
                    task.result?.data?.snapshotContents?.readFully()
                } catch (e: IOException) {
                    null
                }
            }
            .await()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The SDK is initialized before any PlayGames client getter below is called.
        PlayGamesSdk.initialize(this)

        signInSilently()
        initAchievementsClient()
    }

    private fun signInSilently() {
        // Adds the app-data Drive scope to the default games sign-in options.
        val signInOptions: GoogleSignInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                .requestScopes(Scope("https://www.googleapis.com/auth/drive.appdata"))
                .build()
        val signInClient: GoogleSignInClient =
            GoogleSignIn.getClient(this, signInOptions)
        signInClient
            .silentSignIn()
            .addOnCompleteListener { task: Task<GoogleSignInAccount?> ->
                if (task.isSuccessful) {
                    snapshotsClient = PlayGames.getSnapshotsClient(this)
                } else {
                    // If silent sign-in fails, interactive Play Games sign-in is tried; if that
                    // also fails, snapshotsClient stays null.
                    signIn()
                }
            }
    }

    private fun signIn() {
        val signInTask = PlayGames
            .getGamesSignInClient(this)
            .signIn()
        signInTask.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                snapshotsClient = PlayGames.getSnapshotsClient(this)
            }
        }
    }

    private fun initAchievementsClient() {
        achievementsClient = PlayGames.getAchievementsClient(this)
    }

}
