/*
 * Shows each trial as a list row with a prefixed title and a mark, loads the mark off the main
 * thread, and opens the trial on tap. bind sets the title at once and shows a placeholder until
 * loadCurrentTrialState returns for the row's position. Back on the main thread it then writes the
 * mark and installs the click listener. A tap either shows a toast when the preceding row has no
 * record, or hands the position and loaded state to launch. Each holder keeps its own load job, so
 * rebinding cancels the earlier load.
 */
package ru.hse.tm2d.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.hse.tm2d.MainActivity
import ru.hse.tm2d.R
import ru.hse.tm2d.databinding.TrialManagerViewBinding
import ru.hse.tm2d.trials.ContestTrial
import ru.hse.tm2d.trials.CurrentTrialState
import ru.hse.tm2d.trials.MathTrial
import ru.hse.tm2d.trials.MissionTrial
import ru.hse.tm2d.trials.RecolourTrial
import ru.hse.tm2d.trials.SmileyTrial
import ru.hse.tm2d.trials.Trial
import ru.hse.tm2d.trials.TrialWithRecord
import ru.hse.tm2d.trials.Untested
import ru.hse.tm2d.trials.math.AfterMath
import ru.hse.tm2d.trials.math.FearNoColors
import ru.hse.tm2d.trials.math.PrimeTime
import ru.hse.tm2d.trials.smiley.Smiley1
import ru.hse.tm2d.trials.smiley.Smiley4
import ru.hse.tm2d.trials.smiley.Smiley5
import ru.hse.tm2d.utils.showToast

/**
 * loadCurrentTrialState takes the same list position used to index trials; it is called both on a
 * background thread and on the main thread.
 */
class TrialsAdapter(
    val activity: MainActivity,
    private val trials: List<Trial>,
    val loadCurrentTrialState: (Int) -> CurrentTrialState,
    val launch: (Int, CurrentTrialState) -> Unit
) :
    RecyclerView.Adapter<TrialsAdapter.TrialItemHolder>() {
    // region RecyclerView.Adapter

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrialItemHolder =
        TrialItemHolder(TrialManagerViewBinding.inflate(LayoutInflater.from(activity)))

    /**
     * Rows map one-to-one to trials, so adapter positions double as indices for
     * loadCurrentTrialState.
     */
    override fun getItemCount(): Int = trials.size

    override fun onBindViewHolder(holder: TrialItemHolder, position: Int) = holder.bind(position)
    // endregion

    // region ViewHolder
    inner class TrialItemHolder(val binding: TrialManagerViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // Holds at most one pending load per holder; it stays null until the first bind.
        private var loadJob: Job? = null

        fun bind(position: Int) {
            val trial = trials[position]
            val name = activity.getString(trial.title)
            // Subclasses are checked before their parent trial types
            binding.trialName.text = when (trial) {
                is Smiley5 -> "). $name"
                is Smiley4 -> "\u2126. $name"
                is SmileyTrial -> "\u00DC. $name"
                is AfterMath -> "-2. $name"
                is PrimeTime -> "\u03C0. $name"
                is MathTrial -> "0. $name"
                is Untested -> "X. $name"
                is RecolourTrial -> "R. $name"
                is MissionTrial -> "M. $name"
                is ContestTrial -> "C. $name"
            }
            // Placeholder shown until the background load finishes.
            binding.trialMark.text = "?"
            // A reused row drops the previous row's listener and its load still under way.
            binding.trialName.setOnClickListener(null)
            loadJob?.cancel()

            // The state load runs on Dispatchers.Default; views are touched only inside the
            // withContext(Dispatchers.Main) block.
            loadJob = CoroutineScope(Dispatchers.Default).launch {
                val state = loadCurrentTrialState(position)
                withContext(Dispatchers.Main) {
                    binding.trialMark.text = when (trial) {
                        is TrialWithRecord -> trial.getMarkByStates(state.currentStateRecord).text
                        is ContestTrial -> trial.getResultByStates(state.currentStateRecord).text
                    }
                    binding.trialName.setOnClickListener {
                        // A trial opens only after the previous one has been attempted
                        if (trial is SmileyTrial && trial !is Smiley1 && loadCurrentTrialState(
                                position - 1
                            ).currentStateRecord == CurrentTrialState.STATE_RECORD_NOT_SET
                        ) {
                            showToast(activity, R.string.trials_smiley_locked)
                            return@setOnClickListener
                        }
                        // Math trials follow the same rule as the smiley ones, with FearNoColors
                        // exempt. For example, a MathTrial at position 5 opens only if position
                        // 4's record is set. That record is read again at tap time, so a record
                        // set after binding counts.
                        if (trial is MathTrial && trial !is FearNoColors && loadCurrentTrialState(
                                position - 1
                            ).currentStateRecord == CurrentTrialState.STATE_RECORD_NOT_SET
                        ) {
                            showToast(activity, R.string.trials_smiley_locked)
                            return@setOnClickListener
                        }
                        // Passes the state loaded at bind time, not the one just read for the lock
                        // check.
                        launch(position, state)
                    }
                }
            }
        }
    }
    // endregion
}
