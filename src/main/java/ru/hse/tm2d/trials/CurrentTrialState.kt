/*
 * Holds a player's progress on one trial: the machine, the best record, a snapshot of the program
 * that set it, and flags that credit each achievement at most once. saveMachine stores a snapshot
 * of the current program, and backToBest later loads that snapshot into the machine after
 * resetting it. initTmStartField unlocks the start field and, for trials with a fixed start field,
 * fills and locks it again. updateAchievement reads the record and the two flags to decide which
 * activity counters to raise.
 */
package ru.hse.tm2d.trials

import kotlinx.serialization.Serializable

import ru.hse.tm2d.MainActivity
import ru.hse.tm2d.files.FileSystemManager
import ru.hse.tm2d.model.TM2DProgram
import ru.hse.tm2d.model.TuringMachine2D

@Serializable
class CurrentTrialState(
    val tm: TuringMachine2D,
) {
    /**
     * -1 means no record yet; otherwise a lower value is better, as the <= comparison with
     * creatorRecord shows.
     */
    var currentStateRecord: Int = STATE_RECORD_NOT_SET
    private var recordTProgram: TM2DProgram? = null
    private var isAchievementAnyCounted: Boolean = false
    private var isAchievementPlusCounted: Boolean = false

    /**
     * Contest trials leave the field editable; mission and recolour trials copy the trial's field
     * in and lock it.
     */
    fun initTmStartField(trial: Trial) {
        tm.startField.isChangeable = true
        when (trial) {
            is ContestTrial -> {}
            is MissionTrial -> {
                tm.startField.replaceContent(trial.startField)
                tm.startField.isChangeable = false
            }
            is RecolourTrial -> {
                tm.startField.replaceContent(trial.startField)
                tm.startField.isChangeable = false
            }
        }
    }

    fun saveMachine(fsManager: FileSystemManager) {
        // Deep copy of the program through a serialization round trip
        @Suppress("DEPRECATION") val newProgToSave =
            fsManager.json.decodeFromString(
                TM2DProgram.serializer(),
                fsManager.json.encodeToString(TM2DProgram.serializer(), tm.program)
            )
        recordTProgram = newProgToSave
    }

    /**
     * Copies [recordTProgram] to program of [tm]. Return [Boolean] true if
     * [recordTProgram] is not null
     */
    fun backToBest(): Boolean {
        val program = recordTProgram
        if (program != null) {
            tm.reset()
            tm.program.clear()
            tm.program.addAll(program.copy())
            return true
        }
        return false
    }

    /**
     * code picks the achievement family, 1 or 2; any other code still sets the flags but raises no
     * counter. For example, with creatorRecord 7, a record of 5 credits the plus achievement,
     * while a record of 8 leaves its flag false so a later improvement can still count.
     */
    fun updateAchievement(trial: Trial, code: Int, activity: MainActivity) {
        if (!isAchievementAnyCounted && currentStateRecord != STATE_RECORD_NOT_SET) {
            isAchievementAnyCounted = true
            when (code) {
                1 -> activity.incTrials1Achievement()
                2 -> activity.incTrials2Achievement()
            }
        }
        if (!isAchievementPlusCounted && trial is TrialWithRecord) {
            if (currentStateRecord != STATE_RECORD_NOT_SET && currentStateRecord <= trial.creatorRecord) {
                isAchievementPlusCounted = true
                when (code) {
                    1 -> activity.incTrials1AchievementPlus()
                    2 -> activity.incTrials2AchievementPlus()
                }
            }
        }
    }

    companion object {
        const val STATE_RECORD_NOT_SET = -1
    }
}
