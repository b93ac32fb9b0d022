/*
 * Tests the main menu: its buttons, backup and restore through a Play Games snapshot, the AppData
 * format those use, the about, achievement and help dialogs, and each screen's way back to the
 * menu. Backup and restore finish off the main thread. Tests wait for them by polling the latest
 * toast while idling the main looper, because that thread also needs the looper's tasks.
 */
package ru.hse.tm2d

import android.content.Context
import android.graphics.Rect
import android.os.Looper
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.games.PlayGames
import com.google.android.gms.games.SnapshotsClient
import com.google.android.gms.games.snapshot.SnapshotMetadataChange
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import ru.hse.tm2d.adapters.TrialsAdapter
import ru.hse.tm2d.files.AppData
import ru.hse.tm2d.utils.isDialogShown

@RunWith(RobolectricTestRunner::class)
class MainMenuTest {
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // isDialogShown is a global that could carry an earlier test's dialog into this one.
        isDialogShown = false
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun click(id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        idle()
    }

    private fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

    /** Backup and restore run on a background thread that waits for the main looper's tasks. */
    private fun awaitToast(text: String) {
        // Up to 500 rounds of idle plus a 10 ms sleep, about five seconds, then the test fails and
        // reports the last toast.
        repeat(500) {
            idle()
            if (lastToast() == text) return
            Thread.sleep(10)
        }
        fail("no toast \"$text\", last was \"${lastToast()}\"")
    }

    private fun storeSnapshot(bytes: ByteArray) {
        // Writes raw bytes into the backup snapshot, creating it if missing, so restore meets data
        // the app did not write. result is read at once, without waiting on the task.
        val client = PlayGames.getSnapshotsClient(activity)
        val snapshot = client.open(
            SaveDataActivity.SAVE_FILE_NAME, true, SnapshotsClient.RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED
        ).result.data!!
        snapshot.snapshotContents.writeBytes(bytes)
        client.commitAndClose(snapshot, SnapshotMetadataChange.Builder().build())
    }

    @Test
    fun menuShowsEveryButton() {
        for (id in listOf(R.id.tutorial, R.id.free_mode, R.id.trials, R.id.trials_extra, R.id.achievements,
                R.id.about, R.id.main_menu_help_button, R.id.main_menu_save, R.id.main_menu_load)) {
            assertEquals(View.VISIBLE, activity.findViewById<View>(id)!!.visibility)
        }
    }

    @Test
    fun backupThenRestoreBringsBackDeletedWorkOnAFreshInstall() {
        // Visiting free mode writes the example, giving the backup a file to hold.
        click(R.id.free_mode)
        click(R.id.manager_main_menu_button)
        val example = File(activity.filesDir, "programs/Example")
        assertTrue(example.exists())

        // Save and load each need a second press before they act.
        click(R.id.main_menu_save)
        assertEquals(activity.getString(R.string.menu_backup_save_press_again), lastToast())
        click(R.id.main_menu_save)
        awaitToast(activity.getString(R.string.menu_saved))

        // Deleting both folders gives a fresh-install state, and restore must bring the example
        // back.
        File(activity.filesDir, "programs").deleteRecursively()
        File(activity.filesDir, "trials").deleteRecursively()
        click(R.id.main_menu_load)
        assertEquals(activity.getString(R.string.menu_backup_restore_press_again), lastToast())
        click(R.id.main_menu_load)
        awaitToast(activity.getString(R.string.menu_found))
        assertTrue(example.exists())
    }

    @Test
    fun restoreReportsMissingAndUnreadableBackups() {
        // With no snapshot stored, restore reports not found. With bytes that are not a backup, it
        // reports failure.
        click(R.id.main_menu_load)
        click(R.id.main_menu_load)
        awaitToast(activity.getString(R.string.menu_not_found))

        storeSnapshot("not a backup".toByteArray())
        click(R.id.main_menu_load)
        click(R.id.main_menu_load)
        awaitToast(":( FAILED")
    }

    @Test
    fun appDataRoundTripsProgramsNewestFirstAndRefusesNamesOutsideItsFolder() {
        val data = AppData(activity)
        // With no data saved, getDataBytes gives null rather than an empty backup.
        assertNull(data.getDataBytes())
        data.saveProgram("Old", "{}")
        // Dating Old at 1000 ms makes New the newer, so the round trip lists New first.
        File(activity.filesDir, "programs/Old").setLastModified(1_000)
        data.saveProgram("New", "{\"a\":1}")
        data.saveTrialState("Trial", "state")

        val restored = data.getDataFromBytes(data.getDataBytes()!!)
        assertEquals(listOf(AppData.Program("New", "{\"a\":1}"), AppData.Program("Old", "{}")), restored.programs)
        assertEquals(listOf(AppData.TrialState("Trial", "state")), restored.trialStates)
        // Names that reach outside the programs folder are refused with IllegalArgumentException,
        // and nothing is written above it.
        for (name in listOf("../x", "a/b")) {
            try {
                data.saveProgram(name, "{}")
                fail("$name was accepted")
            } catch (e: IllegalArgumentException) {
            }
        }
        assertFalse(File(activity.filesDir, "x").exists())
    }

    @Test
    fun achievementsOpenTheirScreenAndAboutUnlocksOne() {
        click(R.id.achievements)
        // The achievements button starts an activity for a result.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertNotNull(started)

        click(R.id.about)
        // Opening about records an achievement flag in the achievements preferences.
        val prefs = activity.getSharedPreferences("achievements", Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("CgkInrmH1qUEEAIQAg", false))
    }

    @Test
    fun aboutShowsALinkAndClosesOnATap() {
        click(R.id.about)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        val body = dialog.findViewById<TextView>(R.id.about_body)!!
        // The about body carries at least one link span, and its next button is hidden.
        assertTrue((body.text as Spanned).getSpans(0, body.text.length, URLSpan::class.java).isNotEmpty())
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.next_button)!!.visibility)
        body.performClick()
        idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun helpOpensOneDialogAtATime() {
        click(R.id.main_menu_help_button)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // A second press while help is open makes no new dialog.
        click(R.id.main_menu_help_button)
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog())
        val body = dialog.findViewById<TextView>(R.id.help_body)!!
        assertEquals(activity.getString(R.string.main_menu_help_body), body.text.toString())
        body.performClick()
        idle()
        assertFalse(dialog.isShowing)
    }

    /** With real text layout on the default screen, the main menu's, editor's and field's help are taller than it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun eachScreenHelpShowsItsOwnTextToItsLastLine() {
        // Scrolls the help's ScrollView to the bottom, then checks that the visible part reaches
        // the text's last pixel row, so the whole text can be read.
        fun help(button: Int, body: Int) {
            click(button)
            val text = ShadowAlertDialog.getLatestAlertDialog().findViewById<TextView>(R.id.help_body)!!
            assertEquals(activity.getString(body), text.text.toString())
            (text.parent as? ScrollView)?.scrollTo(0, text.height)
            val seen = Rect().also { text.getLocalVisibleRect(it) }
            assertEquals(text.height, seen.bottom)
            text.performClick()
            idle()
        }
        fun list() = activity.findViewById<RecyclerView>(R.id.programList)!!
        // Route: main menu, free-mode list, the first program's editor, its field; then trials,
        // with the trial list and one trial.
        help(R.id.main_menu_help_button, R.string.main_menu_help_body)
        click(R.id.free_mode)
        help(R.id.manager_help_button, R.string.manager_help_body)
        list().getChildAt(0).performClick()
        idle()
        help(R.id.editor_help_button, R.string.editor_help_body)
        click(R.id.runProgram)
        help(R.id.field_help_button, R.string.field_help_body)

        // Goes straight back to the menu from the field, whose help was closed.
        activity.showMainMenu()
        click(R.id.trials)
        help(R.id.manager_help_button, R.string.trials_help_body)
        val first = list().findViewHolderForAdapterPosition(0) as TrialsAdapter.TrialItemHolder
        // A trial mark shows ? until its check finishes elsewhere; this waits up to 500 rounds for
        // the first mark before opening that trial.
        repeat(500) { if (first.binding.trialMark.text == "?") { idle(); Thread.sleep(10) } }
        first.binding.trialName.performClick()
        idle()
        help(R.id.current_trial_help_button, R.string.current_trial_help_body)
    }

    @Test
    fun eachScreenGoesBackToTheMenu() {
        // Each screen hides the menu header, and its back button brings the header back.
        for ((open, back) in listOf(
            R.id.tutorial to R.id.select_lesson_main_menu_button,
            R.id.free_mode to R.id.manager_main_menu_button,
            R.id.trials to R.id.manager_main_menu_button,
            R.id.trials_extra to R.id.manager_main_menu_button,
        )) {
            click(open)
            assertNull(activity.findViewById(R.id.main_menu_header))
            click(back)
            assertNotNull(activity.findViewById(R.id.main_menu_header))
        }
    }
}
