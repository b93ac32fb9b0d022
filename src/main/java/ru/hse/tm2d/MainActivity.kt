/*
 * Shows the main menu and routes its buttons to other screens, dialogs, achievements and cloud
 * backup. showMainMenu inflates the layout and wires every listener. Backup restore and save are
 * toggles: the first press only shows a "press again" toast and the second runs the transfer.
 * loadFromGD and saveOnGD run on a background dispatcher using snapshotsClient and the drive
 * helpers inherited from SaveDataActivity, and report each outcome by toast. The increment methods
 * are public, so achievement progress can be advanced from outside this screen.
 */
package ru.hse.tm2d

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.hse.tm2d.databinding.ActivityMainMenuBinding
import ru.hse.tm2d.files.AppData
import ru.hse.tm2d.utils.showAbout
import ru.hse.tm2d.utils.showHelpMainMenu
import ru.hse.tm2d.utils.showToastOverride

/** Main Menu class. */
class MainActivity : SaveDataActivity() {

    private val contracts = ActivityResultContracts.StartActivityForResult()
    /**
     * The result callback is empty; the launcher only opens the achievements screen, and whatever
     * it returns is ignored.
     */
    private val startForResult = registerForActivityResult(contracts) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showMainMenu()
    }

    fun showMainMenu() {
        val binding = ActivityMainMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.about.setOnClickListener {
            showAbout(this)
            // Runs on every tap and does nothing when achievementsClient is null.
            achievementsClient?.unlock("CgkInrmH1qUEEAIQAg")
        }
        binding.freeMode.setOnClickListener { showManager() }
        binding.tutorial.setOnClickListener { showSelectLesson() }
        binding.trials.setOnClickListener { showTrials() }
        binding.trialsExtra.setOnClickListener { showTrialsExtra() }
        binding.mainMenuHelpButton.setOnClickListener { showHelpMainMenu(this) }
        // Checking the toggle only warns; unchecking it starts the restore, so the restore runs on
        // every second press.
        binding.mainMenuLoad.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                showToastOverride(this, R.string.menu_backup_restore_press_again)
            } else {
                loadFromGD()
            }
        }
        binding.mainMenuSave.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                showToastOverride(this, R.string.menu_backup_save_press_again)
            } else {
                saveOnGD()
            }
        }
        binding.achievements.setOnClickListener {
            achievementsClient?.let {
                it.achievementsIntent.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        startForResult.launch(task.result)
                    } else {
                        showToastOverride(this, "Sorry, cannot display achievements.")
                    }
                }
            }
        }
    }

    private fun loadFromGD() {
        // Runs on Dispatchers.Default rather than the main thread, so the fetch and the writes do
        // not block the menu.
        CoroutineScope(Dispatchers.Default).launch {
            // Without a snapshots client it stops silently, with no toast.
            if (snapshotsClient == null) {
                return@launch
            }
            var msg = this@MainActivity.getString(R.string.menu_loading)
            showToastOverride(this@MainActivity, msg)
            val data = AppData(this@MainActivity)
            // A fetch exception and a parse exception give the same failure toast, while null or
            // empty bytes give the not-found message instead.
            val bytes = try {
                fetchDataFromDrive()
            } catch (e: Exception) {
                showToastOverride(this@MainActivity, ":( FAILED")
                return@launch
            }
            val savedData = try {
                if (bytes == null || bytes.isEmpty()) {
                    msg = this@MainActivity.getString(R.string.menu_not_found)
                    showToastOverride(this@MainActivity, msg)
                    return@launch
                }
                data.getDataFromBytes(bytes)
            } catch (e: Exception) {
                showToastOverride(this@MainActivity, ":( FAILED")
                return@launch
            }
            // Restored programs and trial states are written one by one through AppData; nothing
            // here removes local entries that are absent from the backup.
            for (program in savedData.programs) {
                data.saveProgram(program.name, program.machine2D)
            }
            for (trialState in savedData.trialStates) {
                data.saveTrialState(trialState.name, trialState.state)
            }
            msg = this@MainActivity.getString(R.string.menu_found)
            showToastOverride(this@MainActivity, msg)
        }
    }

    private fun saveOnGD() {
        CoroutineScope(Dispatchers.Default).launch {
            if (snapshotsClient == null) {
                return@launch
            }
            val data = AppData(this@MainActivity).getDataBytes()
            // A null export and a failed upload give the same failure toast.
            if (data == null || !uploadDataToDrive(data)) {
                showToastOverride(this@MainActivity, ":( GD FAIL")
                return@launch
            }
            val msg = this@MainActivity.getString(R.string.menu_saved)
            showToastOverride(this@MainActivity, msg)
        }
    }

    /** Launches FreeMode. */
    private fun showManager() {
        FileManager(this).launch()
    }

    /** Launches Tutorial selection screen. */
    private fun showSelectLesson() {
        SelectLessonManager(this).launch()
    }

    /** Launches Trials selection screen. */
    private fun showTrials() {
        TrialsManager(this).launch()
    }

    private fun showTrialsExtra() {
        // Same trials screen, but with 2 as the second constructor argument, where showTrials uses
        // the one-argument form.
        TrialsManager(this, 2).launch()
    }

    /**
     * Each call adds one step to an incremental achievement, and does nothing when
     * achievementsClient is null.
     */
    fun incTrials1Achievement() {
        achievementsClient?.increment("CgkInrmH1qUEEAIQAw", 1)
    }

    fun incTrials2Achievement() {
        achievementsClient?.increment("CgkInrmH1qUEEAIQBA", 1)
    }

    fun incTrials1AchievementPlus() {
        achievementsClient?.increment("CgkInrmH1qUEEAIQBQ", 1)
    }
    fun incTrials2AchievementPlus() {
        achievementsClient?.increment("CgkInrmH1qUEEAIQBg", 1)
    }
}
