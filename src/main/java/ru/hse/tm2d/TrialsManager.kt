/*
 * Builds the trial-selection screen for one of two fixed trial lists, picked by code: 1 selects
 * the main list and any other value the extra list. launch inflates the layout, hands the list to
 * a TrialsAdapter with loadCurrentTrialState and launchTrial as callbacks, and shows a continue
 * button when a last trial position was saved. launchTrial prepares the chosen trial, records the
 * scroll position and the trial's index through FileSystemManager, then passes control to
 * CurrentTrialManager, whose callback calls launch again to rebuild this screen. Saved per-trial
 * state is keyed by the trial's title string as resolved by the activity.
 */
package ru.hse.tm2d

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ru.hse.tm2d.adapters.TrialsAdapter
import ru.hse.tm2d.databinding.ActivityManagerBinding
import ru.hse.tm2d.files.FileSystemManager
import ru.hse.tm2d.trials.CurrentTrialState
import ru.hse.tm2d.trials.Trial
import ru.hse.tm2d.trials.contests.AlienDNA
import ru.hse.tm2d.trials.contests.Base2ToBase3
import ru.hse.tm2d.trials.contests.Base3ToBase2
import ru.hse.tm2d.trials.contests.CompareBase3
import ru.hse.tm2d.trials.contests.DivideBase3
import ru.hse.tm2d.trials.contests.DoAnd
import ru.hse.tm2d.trials.contests.DoOr
import ru.hse.tm2d.trials.contests.DoXor
import ru.hse.tm2d.trials.contests.HumanDNA
import ru.hse.tm2d.trials.contests.IsAnyReversed
import ru.hse.tm2d.trials.contests.IsSquare
import ru.hse.tm2d.trials.contests.IsThisReversed
import ru.hse.tm2d.trials.contests.MinusBase3
import ru.hse.tm2d.trials.contests.MultiplyBase3
import ru.hse.tm2d.trials.contests.N4PlusPlus
import ru.hse.tm2d.trials.contests.Negate
import ru.hse.tm2d.trials.contests.PlusBase3
import ru.hse.tm2d.trials.contests.Reverse
import ru.hse.tm2d.trials.contests.SortStringMod4
import ru.hse.tm2d.trials.contests.TraceMod3
import ru.hse.tm2d.trials.contests.Turn90
import ru.hse.tm2d.trials.math.AfterMath
import ru.hse.tm2d.trials.math.FallingOffALog
import ru.hse.tm2d.trials.math.FearNoColors
import ru.hse.tm2d.trials.math.Fibonacci
import ru.hse.tm2d.trials.math.PascalTriangleMod4
import ru.hse.tm2d.trials.math.PrimeTime
import ru.hse.tm2d.trials.math.SqrtBase2
import ru.hse.tm2d.trials.missions.Autodromo
import ru.hse.tm2d.trials.missions.CryNoMore
import ru.hse.tm2d.trials.missions.DerLiebesgarten
import ru.hse.tm2d.trials.missions.Dfs
import ru.hse.tm2d.trials.missions.ExampleHard
import ru.hse.tm2d.trials.missions.Hitman
import ru.hse.tm2d.trials.missions.InMyHead
import ru.hse.tm2d.trials.missions.Monorail
import ru.hse.tm2d.trials.missions.Shift
import ru.hse.tm2d.trials.missions.TVC15
import ru.hse.tm2d.trials.missions.TripleSix
import ru.hse.tm2d.trials.recolours.BlackSquareWhiteNoise
import ru.hse.tm2d.trials.recolours.ChessboarD
import ru.hse.tm2d.trials.recolours.ColoursIntertwined
import ru.hse.tm2d.trials.recolours.FairyLightning
import ru.hse.tm2d.trials.recolours.House
import ru.hse.tm2d.trials.recolours.NotMagicSquare
import ru.hse.tm2d.trials.recolours.PaintItBlack
import ru.hse.tm2d.trials.recolours.Plus1
import ru.hse.tm2d.trials.recolours.Pyramid
import ru.hse.tm2d.trials.recolours.Rectangle
import ru.hse.tm2d.trials.recolours.ZeroOneD
import ru.hse.tm2d.trials.smiley.Smiley1
import ru.hse.tm2d.trials.smiley.Smiley2
import ru.hse.tm2d.trials.smiley.Smiley3
import ru.hse.tm2d.trials.smiley.Smiley4
import ru.hse.tm2d.trials.smiley.Smiley5
import ru.hse.tm2d.utils.showHelpTrials

class TrialsManager(val activity: MainActivity, private val code: Int = 1) {
    private var programList: RecyclerView? = null
    /**
     * Kept on the instance between launch calls, so returning from a trial restores the list to
     * where it was; starts at 0, the top of the list.
     */
    private var topItemScrollPosition: Int = 0
    /**
     * One FileSystemManager is shared by this screen, the trials given it here, and each
     * CurrentTrialManager started from launchTrial.
     */
    private val fsManager = FileSystemManager(activity)

    /**
     * Adapter positions and saved last-trial positions are indices into this list, so reordering
     * or inserting entries changes which trial a stored position selects.
     */
    private val trials1 = listOf(
        BlackSquareWhiteNoise(fsManager),
        ZeroOneD(fsManager),
        ChessboarD(fsManager),
        Plus1(fsManager),
        Pyramid(fsManager),
        NotMagicSquare(fsManager),
        PaintItBlack(fsManager),
        ColoursIntertwined(fsManager),
        House(fsManager),
        Negate(),
        N4PlusPlus(),
        TraceMod3(),
        Turn90(),
        Reverse(),
        HumanDNA(),
        AlienDNA(),
        IsSquare(),
        IsThisReversed(),
        IsAnyReversed(),
        Hitman(fsManager),
        TripleSix(fsManager),
        CryNoMore(fsManager),
        Dfs(fsManager),
        Monorail(fsManager),
        Autodromo(fsManager),
        InMyHead(fsManager),
        ExampleHard(fsManager),
        DerLiebesgarten(fsManager),
        TVC15(fsManager),
        Smiley1(fsManager),
        Smiley2(),
        Smiley3(fsManager),
        Smiley4(),
        Smiley5()
    )

    /**
     * Indexed the same way as trials1, but its last position is saved and loaded through the
     * separate extra-position methods.
     */
    private val trials2 = listOf(
        DoAnd(),
        DoOr(),
        DoXor(),
        CompareBase3(),
        PlusBase3(),
        MinusBase3(),
        MultiplyBase3(),
        DivideBase3(),
        Base2ToBase3(),
        Base3ToBase2(),
        Rectangle(),
        FairyLightning(fsManager),
        SortStringMod4(),
        Shift(fsManager),
        FearNoColors(fsManager),
        PascalTriangleMod4(),
        Fibonacci(),
        SqrtBase2(),
        FallingOffALog(),
        PrimeTime(),
        AfterMath()
    )

    /**
     * The getter runs on every access, but code is a val, so each access returns the same list for
     * a given instance.
     */
    private val trials
        get() = if (code == 1) trials1 else trials2

    /**
     * Called once on entry and again each time a trial returns; every call inflates a fresh
     * binding and replaces the activity's content view.
     */
    fun launch() {
        val binding = ActivityManagerBinding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)

        binding.managerHeaderText.text =
            activity.getString(if (code == 1) R.string.trials_header else R.string.trials_extra_header)

        val adapter = TrialsAdapter(
            activity,
            trials,
            ::loadCurrentTrialState,
            ::launchTrial
        )
        with(binding.programList) {
            // Restores the remembered item as the first row with zero offset; for example, if item
            // 5 was at the top when a trial was opened, item 5 is at the top again on return.
            layoutManager = LinearLayoutManager(activity).also {
                it.scrollToPositionWithOffset(topItemScrollPosition, 0)
            }
            this.adapter = adapter
        }
        programList = binding.programList

        val lastTrialPosition = if (code == 1) fsManager.loadLastTrialPosition()
                                else fsManager.loadLastTrialExtraPosition()
        // A null result means no trial has been opened from this list yet, so the continue button
        // is hidden.
        if (lastTrialPosition == null)
            binding.newProgram.visibility = View.GONE
        else {
            binding.newProgram.text = activity.getString(R.string.continue_trial)
            // The trial state is loaded when the button is clicked, not when the screen is built,
            // so it reflects whatever was saved last.
            binding.newProgram.setOnClickListener {
                launchTrial(
                    lastTrialPosition,
                    loadCurrentTrialState(lastTrialPosition)
                )
            }
        }

        binding.createFromClipboard.visibility = View.GONE

        binding.managerHelpButton.setOnClickListener {
            showHelpTrials(activity)
        }

        binding.managerMainMenuButton.setOnClickListener {
            activity.showMainMenu()
        }
    }

    /**
     * The trial's fields are initialized before the state receives the trial in initTmStartField.
     * The scroll position is captured while this list is still on screen, before
     * CurrentTrialManager replaces the content view.
     */
    private fun launchTrial(position: Int, currentTrialState: CurrentTrialState) {
        val trial = trials[position]
        trial.initFields()
        currentTrialState.initTmStartField(trial)
        // Falls back to 0 when no list has been bound yet.
        topItemScrollPosition = programList?.getTopItemPosition() ?: 0
        if (code == 1) fsManager.saveLastTrialPosition(position)
        else fsManager.saveLastTrialExtraPosition(position)
        // The trailing lambda is the way back: calling launch() rebuilds this screen with the
        // restored scroll position.
        CurrentTrialManager(
            activity,
            fsManager,
            trial,
            currentTrialState,
            code
        ) { launch() }.launch()
    }

    // Adapter position of the first visible child, used to restore the scroll on return
    private fun RecyclerView.getTopItemPosition() = getChildAdapterPosition(getChildAt(0))

    /**
     * Returns the saved state for the trial at index, or builds the trial's initial state and
     * saves it right away, so the next call for the same title finds a stored state instead of
     * creating a new one.
     */
    private fun loadCurrentTrialState(index: Int): CurrentTrialState {
        val trial = trials[index]
        val trialName = activity.getString(trial.title)
        return fsManager.loadCurrentTrialState(trialName) ?: trial.initCurrentTrialState().also {
            fsManager.saveCurrentTrialState(trialName, it)
        }
    }
}
