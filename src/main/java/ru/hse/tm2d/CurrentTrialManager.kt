/*
 * Runs the screen for one trial: it shows the layout, wires the back, submit, restore, editor and
 * help controls, and fills a stats list whose rows depend on the trial's type. A submit marks the
 * screen unstable, which disables the submit button and makes the other handlers ignore taps. The
 * check then runs on Dispatchers.Default, and the code returns to the main thread to redraw the
 * stats and re-enable the screen. A passing check goes through updateRecord, which may store a new
 * record, update the achievement and save the machine, and then saves the trial state through the
 * file system manager.
 */
package ru.hse.tm2d

import android.widget.LinearLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.hse.tm2d.databinding.ActivityCurrentTrialBinding
import ru.hse.tm2d.databinding.TrialAdditionalInfoBinding
import ru.hse.tm2d.files.FileSystemManager
import ru.hse.tm2d.trials.ContestTrial
import ru.hse.tm2d.trials.CurrentTrialState
import ru.hse.tm2d.trials.Trial
import ru.hse.tm2d.trials.TrialWithRecord
import ru.hse.tm2d.trials.math.AfterMath
import ru.hse.tm2d.trials.smiley.Smiley4
import ru.hse.tm2d.utils.showHelpCurrentTrial
import ru.hse.tm2d.utils.showToast
import ru.hse.tm2d.utils.showToastOverride

/**
 * code is handed to updateAchievement when a record improves, and goBack runs when the back button
 * is pressed on a stable screen.
 */
class CurrentTrialManager(
    private val activity: MainActivity,
    private val fsManager: FileSystemManager,
    val trial: Trial,
    val currentTrialState: CurrentTrialState,
    private val code: Int,
    private val goBack: () -> Unit
) {
    private val binding = ActivityCurrentTrialBinding.inflate(activity.layoutInflater)

    /**
     * The resolved title serves as the key for saving the trial state and is passed to the editor.
     */
    private val name = activity.getString(trial.title)

    /**
     * False while a submit check runs in the background; every listener checks it first.
     */
    private var isStable = true

    internal fun setStable(value: Boolean) {
        isStable = value
        // Disabling the submit button here stops a second submit while a check is still running.
        binding.submitButton.saveSubmit.isEnabled = value
    }

    fun launch() {
        // The binding is created once, so when the editor's callback calls launch again, the same
        // views are shown and their listeners are set again.
        activity.setContentView(binding.root)

        binding.trialName.text = activity.getString(trial.title)
        binding.description.text = activity.getString(trial.description)

        binding.currentTrialBackButton.setOnClickListener {
            if (!isStable) return@setOnClickListener

            goBack()
        }

        binding.submitButton.saveSubmit.setOnClickListener {
            if (!isStable) return@setOnClickListener
            // The flag is set before the coroutine starts, so taps that arrive during the check
            // are already ignored.
            setStable(false)

            updateStats(binding.infoList, activity.getString(R.string.checking))

            CoroutineScope(Dispatchers.Default).launch {
                val res = onSubmitPressed()
                // View updates must happen on the main thread; setStable(true) comes after the
                // redraw, so the screen unlocks only when the new status is shown.
                withContext(Dispatchers.Main) {
                    updateStats(binding.infoList, res)
                    setStable(true)
                }
            }
        }

        binding.submitButton.restoreTm.setOnCheckedChangeListener { v, on ->
            if (!isStable) {
                v.isChecked = false
                return@setOnCheckedChangeListener
            }

            if (on) {
                showToastOverride(activity, R.string.current_trial_save_restore_pre)
            } else {
                // The state is saved only when backToBest reports true; otherwise nothing is
                // written and the failure toast is shown.
                if (currentTrialState.backToBest()) {
                    saveCurrentState()
                    showToastOverride(activity, R.string.current_trial_save_restore_success)
                } else {
                    showToastOverride(activity, R.string.current_trial_save_restore_failure)
                }
            }
        }

        binding.goToEditor.setOnClickListener {
            if (!isStable) return@setOnClickListener

            // The editor gets this manager and a callback that rebuilds this screen through
            // launch.
            ProgramEditorManager(
                activity,
                fsManager,
                name,
                { launch() },
                this ,
            ).launch()
        }

        binding.currentTrialHelpButton.setOnClickListener {
            if (!isStable) return@setOnClickListener

            showHelpCurrentTrial(activity)
        }

        // The first fill uses the default status "?", because nothing has been submitted yet.
        updateStats(binding.infoList)
    }

    /**
     * Expects the layout to hold a title view first and a ruler view last; for example, title,
     * three rows and ruler become title, five rows and ruler for a TrialWithRecord. The when takes
     * the first branch that matches, so Smiley4 and AfterMath, tested before TrialWithRecord, get
     * three rows whatever they extend, and a trial matching no branch gets no rows.
     */
    internal fun updateStats(infoListLayout: LinearLayout, currentStatus: String = "?") {
        // The first and the last child are kept; the rows between them are rebuilt.
        val title = infoListLayout.getChildAt(0)
        val ruler = infoListLayout.getChildAt(infoListLayout.childCount - 1)
        // Removing everything also detaches the title and the ruler, which lets them be added back
        // around the new rows.
        infoListLayout.removeAllViews()
        infoListLayout.addView(title)

        when (trial) {
            is Smiley4 -> {
                val list = Array(3) { "" }
                list[0] = activity.getString(R.string.current_trial_current_record).format(
                    currentTrialState.currentStateRecord
                )
                list[1] = activity.getString(R.string.current_trial_current_mark).format(
                    currentStatus
                )
                list[2] = activity.getString(R.string.current_trial_best_mark).format(
                    trial.getMarkByStates(currentTrialState.currentStateRecord).text
                )
                inflateInfoList(infoListLayout, list.toList())
            }
            is AfterMath -> {
                val list = Array(3) { "" }
                list[0] = activity.getString(R.string.current_trial_current_record).format(
                    currentTrialState.currentStateRecord
                )
                list[1] = activity.getString(R.string.current_trial_current_mark).format(
                    currentStatus
                )
                list[2] = activity.getString(R.string.current_trial_best_mark).format(
                    trial.getMarkByStates(currentTrialState.currentStateRecord).text
                )
                inflateInfoList(infoListLayout, list.toList())
            }
            is TrialWithRecord -> {
                // This branch adds the threshold and the creator's record ahead of the record and
                // mark rows.
                val list = Array(5) { "" }
                list[0] = activity.getString(R.string.current_trial_threshold).format(
                    trial.deliveredThreshold
                )
                list[1] = activity.getString(R.string.current_trial_csr).format(
                    trial.creatorRecord
                )
                list[2] = activity.getString(R.string.current_trial_current_record).format(
                    currentTrialState.currentStateRecord
                )
                list[3] = activity.getString(R.string.current_trial_current_mark).format(
                    currentStatus
                )
                list[4] = activity.getString(R.string.current_trial_best_mark).format(
                    trial.getMarkByStates(currentTrialState.currentStateRecord).text
                )
                inflateInfoList(infoListLayout, list.toList())
            }
            is ContestTrial -> {
                val list = Array(3) { "" }
                list[0] = activity.getString(R.string.current_trial_current_record).format(
                    currentTrialState.currentStateRecord
                )
                // Contest trials show a status and a best result instead of marks.
                list[1] = activity.getString(R.string.current_trial_current_status). format(
                    currentStatus
                )
                list[2] = activity.getString(R.string.current_trial_best_status).format(
                    trial.getResultByStates(currentTrialState.currentStateRecord).text
                )
                inflateInfoList(infoListLayout, list.toList())
            }
        }

        // The ruler is added back last so it stays below the rebuilt rows.
        infoListLayout.addView(ruler)
    }

    private fun inflateInfoList(infoListLayout: LinearLayout, infoList: List<String>) {
        for (info in infoList) {
            // Inflating with attachToRoot true appends each row to the layout in list order.
            TrialAdditionalInfoBinding
                .inflate(
                    activity.layoutInflater,
                    infoListLayout,
                    true)
                .info.text = info
        }
    }

    fun saveCurrentState() {
        fsManager.saveCurrentTrialState(name, currentTrialState)
    }

    /**
     * Returns the status text shown in the stats. For TrialWithRecord, the text stays at the mark
     * for STATE_RECORD_NOT_SET unless the answer is RIGHT or RIGHT_BUT_NOT_ENOUGH. Only those two
     * results and ContestTrial PASSED update the record; the others only show a toast.
     */
    internal fun onSubmitPressed(): String {
        var statusStr: String
        when (trial) {
            is TrialWithRecord -> {
                statusStr = trial.getMarkByStates(CurrentTrialState.STATE_RECORD_NOT_SET).text
                when (trial.checkAnswer(currentTrialState.tm)) {
                    TrialWithRecord.Result.RIGHT_BUT_NOT_ENOUGH -> {
                        updateRecord(currentTrialState)
                        // The mark comes from this submission's program size, not the stored
                        // record, so a right 9-state program shows the 9-state mark even when the
                        // record is 7.
                        statusStr = trial.getMarkByStates(currentTrialState.tm.program.size).text
                        showToast(activity, R.string.result_right_but_not)
                    }
                    TrialWithRecord.Result.RIGHT -> {
                        updateRecord(currentTrialState)
                        statusStr = trial.getMarkByStates(currentTrialState.tm.program.size).text
                        showToast(activity, R.string.result_right)
                    }
                    TrialWithRecord.Result.WRONG_HEAD_POSITION ->
                        showToast(activity, R.string.result_wrong_head)
                    TrialWithRecord.Result.WRONG_OUTPUT ->
                        showToast(activity, R.string.result_wrong)
                    TrialWithRecord.Result.TOO_LONG ->
                        showToast(activity, R.string.result_too_long)
                    TrialWithRecord.Result.PROGRAM_STOPPED ->
                        showToast(activity, R.string.result_program_stopped)
                }
            }
            is ContestTrial -> {
                val res = trial.checkAnswer(currentTrialState.tm)
                when (res.first) {
                    ContestTrial.Result.PASSED -> {
                        updateRecord(currentTrialState)
                        showToast(activity, R.string.result_right)
                    }
                    ContestTrial.Result.FAILED ->
                        showToast(activity, activity.getString(R.string.result_wrong_at)
                            .format(res.second))
                    ContestTrial.Result.FAILED_TIME ->
                        showToast(activity, activity.getString(R.string.result_tl_at)
                            .format(res.second))
                }
                // Contest status comes from the result's own text, whatever the outcome.
                statusStr = res.first.text
            }
        }

        return statusStr
    }

    /**
     * A record of STATE_RECORD_NOT_SET means none yet. A smaller program is better: a record of 7
     * becomes 5 after a right 5-state program but stays 7 after a 9-state one. An equal size still
     * refreshes the achievement and the saved machine.
     */
    private fun updateRecord(state: CurrentTrialState) {
        val size = state.tm.program.size
        if (state.currentStateRecord == CurrentTrialState.STATE_RECORD_NOT_SET || state.currentStateRecord >= size) {
            state.currentStateRecord = size
            state.updateAchievement(trial, code, activity)
            state.saveMachine(fsManager)
        }
        // The state is saved on every call, even when the record stays the same.
        saveCurrentState()
    }
}
