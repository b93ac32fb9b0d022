/*
 * Drives MainActivity's trial screens end to end under Robolectric: the two trial lists and their
 * marks, locking, Continue, the editor round trip, submit verdicts, restore and achievement
 * counters. Every helper that presses a view then drains the main looper, so each assertion sees
 * the settled screen. Work that finishes off the main thread is waited for by await, which polls a
 * condition. prepare writes a learner's program straight into storage before the test opens the
 * trial, so opening or reopening a trial always picks up the latest prepared program.
 */
package ru.hse.tm2d

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.hse.tm2d.adapters.TrialsAdapter
import ru.hse.tm2d.files.FileSystemManager
import ru.hse.tm2d.trials.CurrentTrialState
import ru.hse.tm2d.trials.Trial
import ru.hse.tm2d.trials.contests.Negate
import ru.hse.tm2d.trials.math.FearNoColors
import ru.hse.tm2d.trials.recolours.Rectangle
import ru.hse.tm2d.utils.isDialogShown

@RunWith(RobolectricTestRunner::class)
class TrialsTest {
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // Top-level flags outlive a test within one JVM; clearing them keeps a dialog or toast
        // from an earlier test from blocking this one.
        isDialogShown = false
        // isToastShown is set by reflection on the ToastUtilsKt class, with access checks turned
        // off.
        Class.forName("ru.hse.tm2d.utils.ToastUtilsKt").getDeclaredField("isToastShown")
            .apply { isAccessible = true }.set(null, false)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs whatever setup posted to the main thread before the first action.
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun click(id: Int) {
        // requireViewById throws when the view is absent, so a wrong screen fails here.
        activity.requireViewById<View>(id).performClick()
        idle()
    }

    private fun text(id: Int) = activity.requireViewById<TextView>(id).text.toString()

    /**
     * Fills the placeholders of a string resource, for example a verdict that names the failing
     * test's number.
     */
    private fun string(id: Int, vararg args: Any) = activity.getString(id).format(*args)

    /** Background work (marks, checks) hands its result to the main thread. */
    private fun await(done: () -> Boolean) {
        // Up to 1000 rounds of 10 ms, about ten seconds of real time, draining the looper before
        // each check so that results posted back are applied.
        repeat(1000) {
            idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    /** The latest toast, then the 2 s in which showToast drops new ones. */
    private fun toast(): String? = ShadowToast.getTextOfLatestToast().also {
        // Moving the looper clock on by 2 s lets the next toast through, and reset makes a later
        // toast() return only a newer toast, or null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        ShadowToast.reset()
    }

    /** Taps the list's trial at [position] once its mark has loaded. */
    private fun tap(position: Int) {
        val list = activity.requireViewById<RecyclerView>(R.id.programList)
        // The holder for a position exists only once the list has laid it out, so the list scrolls
        // there first.
        list.scrollToPosition(position)
        idle()
        val item = (list.findViewHolderForAdapterPosition(position) as TrialsAdapter.TrialItemHolder).binding
        // "?" is what a row shows until its mark arrives.
        await { item.trialMark.text != "?" }
        item.trialName.performClick()
        idle()
    }

    /** Stores [src] as the learner's program of [trial], as the editor saves it. */
    private fun prepare(trial: Trial, src: String) {
        // Stored under the trial's title string, the key the trial screen loads its state by.
        FileSystemManager(activity).saveCurrentTrialState(activity.getString(trial.title), CurrentTrialState(trial.machineOf(src)))
    }

    private fun submit(): String? {
        click(R.id.save_submit)
        // The wait ends once save_submit is enabled again, which this treats as the check being
        // done.
        await { activity.requireViewById<View>(R.id.save_submit).isEnabled }
        return toast()
    }

    /** The status rows between the title and the ruler. */
    private fun rows() = activity.requireViewById<LinearLayout>(R.id.info_list).let { list ->
        (1 until list.childCount - 1).map { list.getChildAt(it).requireViewById<TextView>(R.id.info).text.toString() }
    }

    private fun back() = click(R.id.current_trial_back_button)

    private fun menu(list: Int) {
        // Goes back to the main menu first, because the lists are opened from there.
        click(R.id.manager_main_menu_button)
        click(list)
    }

    @Test
    fun bothListsShowEveryTrialWithItsSignAndMark() {
        // Each comma-separated entry is a row's sign and its expected mark, separated by a space;
        // main has 34 rows and extra 22.
        val main = "R F,".repeat(9) + "C -,".repeat(10) + "M F,".repeat(10) + "Ü F,Ü -,Ü F,\u2126 ;),) -"
        val extra = "C -,".repeat(6) + "X -,".repeat(4) + "R F,R F,C -,M F,0 F,0 F,0 -,0 -,0 -,π -,-2 0"
        for ((button, header, signs) in listOf(
            Triple(R.id.trials, R.string.trials_header, main),
            Triple(R.id.trials_extra, R.string.trials_extra_header, extra)
        )) {
            activity.showMainMenu()
            click(button)
            assertEquals(activity.getString(header), text(R.id.manager_header_text))
            val list = activity.requireViewById<RecyclerView>(R.id.programList)
            val expected = signs.split(",").map { it.split(" ") }
            assertEquals(expected.size, list.adapter!!.itemCount)
            // Binds a new holder for every position straight through the adapter, so rows that
            // would be off screen are checked as well.
            val items = expected.indices.map { i ->
                (list.adapter!!.createViewHolder(list, 0) as TrialsAdapter.TrialItemHolder)
                    .also { list.adapter!!.bindViewHolder(it, i) }.binding
            }
            // Right after binding every mark is still "?"; the await below waits until none is.
            assertTrue(items.all { it.trialMark.text == "?" })
            await { items.none { it.trialMark.text == "?" } }
            assertEquals(expected.map { it[1] }, items.map { it.trialMark.text })
            val names = items.map { it.trialName.text.toString() }
            // \Q and \E quote the sign, since signs such as ")" or "π" are regex syntax; after it
            // comes ". " and a name that does not start with a space.
            expected.forEachIndexed { i, (sign) -> assertTrue(names[i], names[i].matches(Regex("\\Q$sign\\E\\. \\S.*"))) }
            assertEquals(names.size, names.toSet().size)
        }
    }

    @Test
    fun aTrialOpensWithItsTextsUnlessTheOneAboveHasNoRecord() {
        click(R.id.trials)
        // A trial whose predecessor has no record shows the lock toast instead of opening.
        tap(30) // Smiley2, after Smiley1
        assertEquals(activity.getString(R.string.trials_smiley_locked), toast())
        tap(12)
        assertEquals(activity.getString(R.string.turn_90_name), text(R.id.trial_name))
        assertEquals(activity.getString(R.string.turn_90_description), text(R.id.description))
        back()
        menu(R.id.trials_extra)
        tap(15) // Pascal's triangle, after FearNoColors
        assertEquals(activity.getString(R.string.trials_smiley_locked), toast())
        tap(14)
        assertEquals(activity.getString(R.string.fear_no_colors_name), text(R.id.trial_name))
    }

    @Test
    fun continueReopensTheLastTrialOfItsList() {
        click(R.id.trials)
        // Continue stays hidden in a list until a trial from that list has been opened.
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.newProgram).visibility)
        tap(13)
        back()
        assertEquals(activity.getString(R.string.continue_trial), text(R.id.newProgram))
        menu(R.id.trials_extra)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.newProgram).visibility)
        menu(R.id.trials)
        click(R.id.newProgram)
        // Continue opens position 13, the trial opened before.
        assertEquals(activity.getString(R.string.reverse_name), text(R.id.trial_name))
    }

    @Test
    fun theEditorKeepsItsChangesInTheTrial() {
        click(R.id.trials)
        // Position 9 in the main list is Negate.
        tap(9)
        click(R.id.go_to_editor)
        click(R.id.add_state_button)
        click(R.id.editor_back_button)
        assertEquals(activity.getString(R.string.negate_name), text(R.id.trial_name))
        val state = FileSystemManager(activity).loadCurrentTrialState(activity.getString(R.string.negate_name))
        // The state added in the editor is in the saved trial state once the editor is left.
        assertEquals(2, state!!.tm.program.size)
    }

    @Test
    fun submitGivesTheVerdict() {
        prepare(Negate(), IDENTITY)
        click(R.id.trials)
        tap(9)
        // For Negate, stopping at once passes the empty word, test 0, and fails test 1.
        assertEquals(string(R.string.result_wrong_at, 1), submit())
        val contestRows = { record: Int, status: String ->
            listOf(string(R.string.current_trial_current_record, record),
                string(R.string.current_trial_current_status, status), string(R.string.current_trial_best_status, status))
        }
        // The record is -1 and the status "-" while no accepted program exists.
        assertEquals(contestRows(-1, "-"), rows())
        prepare(Negate(), NEGATE)
        // Back and tap again reopen the trial so that it reads the newly prepared program.
        back()
        tap(9)
        assertEquals(activity.getString(R.string.result_right), submit())
        // The accepted program has 2 states, which becomes the record.
        assertEquals(contestRows(2, "+"), rows())

        prepare(Rectangle(), IDENTITY)
        back()
        menu(R.id.trials_extra)
        // Rectangle sits at position 10 of the extra list.
        tap(10)
        assertEquals(activity.getString(R.string.result_wrong), submit())
        val recordRows = { record: Int, mark: String ->
            listOf(string(R.string.current_trial_threshold, 4), string(R.string.current_trial_csr, 3),
                string(R.string.current_trial_current_record, record), string(R.string.current_trial_current_mark, mark),
                string(R.string.current_trial_best_mark, mark))
        }
        assertEquals(recordRows(-1, "F"), rows())
        prepare(Rectangle(), RECTANGLE)
        back()
        tap(10)
        assertEquals(activity.getString(R.string.result_right), submit())
        // A 5-state solution is above the threshold of 4 and earns B, the same mapping that
        // TrialRulesTest checks.
        assertEquals(recordRows(5, "B"), rows())
    }

    @Test
    fun restoreBringsBackTheProgramOfTheRecord() {
        prepare(Negate(), NEGATE)
        click(R.id.trials)
        tap(9)
        click(R.id.restore_tm)
        click(R.id.restore_tm)
        // With no record stored, pressing restore twice ends in the failure message.
        assertEquals(activity.getString(R.string.current_trial_save_restore_failure), toast())
        // Submitting stores the 2-state NEGATE program as the record, and the added state then
        // makes the current program differ from it.
        submit()
        click(R.id.go_to_editor)
        click(R.id.add_state_button)
        click(R.id.editor_back_button)
        back()
        tap(9)
        click(R.id.restore_tm)
        // The first press only warns; the second replaces the program with the record's.
        assertEquals(activity.getString(R.string.current_trial_save_restore_pre), toast())
        click(R.id.restore_tm)
        assertEquals(activity.getString(R.string.current_trial_save_restore_success), toast())
        back()
        tap(9)
        click(R.id.go_to_editor)
        // Two rows are back: the record's program replaced the edited one.
        assertEquals(2, activity.requireViewById<RecyclerView>(R.id.statesList).adapter!!.itemCount)
    }

    @Test
    fun firstRecordsAndCreatorLevelRecordsCountTowardAchievements() {
        prepare(Rectangle(), RECTANGLE) // 5 states, over the creator's 3
        prepare(FearNoColors(FileSystemManager(activity)), FEAR_NO_COLORS) // 9, the creator's own
        click(R.id.trials_extra)
        tap(10)
        // Rectangle is submitted twice and FearNoColors once.
        submit()
        submit()
        back()
        tap(14)
        submit()
        val achievements = activity.getSharedPreferences("achievements", 0)
        // The first key ends at 2, one count for each trial's first record, so the repeated
        // Rectangle submission adds nothing; the second ends at 1, for FearNoColors alone, whose 9
        // states equal the creator's record.
        assertEquals(2, achievements.getInt("CgkInrmH1qUEEAIQBA", 0))
        assertEquals(1, achievements.getInt("CgkInrmH1qUEEAIQBg", 0))
        // With a record, FearNoColors opens the next maths trial
        back()
        // Position 15 was locked in the earlier test; now it opens.
        tap(15)
        assertEquals(activity.getString(R.string.pascal_name), text(R.id.trial_name))
    }
}
