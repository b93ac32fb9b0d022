/*
 * Runs an interactive lesson on the program editor screen. The constructor loads an example
 * machine, builds the states table, and hides the help, add-state, copy and run buttons. launch()
 * must then be called to start a coroutine that shows tutorial pages in a fixed order. Between
 * groups of pages it waits until the user has edited the program's symbol list as asked, and at
 * the end it returns to lesson selection.
 */
package ru.hse.tm2d

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ru.hse.tm2d.adapters.EditorStatesAdapter
import ru.hse.tm2d.databinding.ActivityProgramEditorBinding
import ru.hse.tm2d.files.FileSystemManager
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.utils.showTutorial

class Lesson5Manager(override val activity: MainActivity,
                     fsManager: FileSystemManager,
                     override val goBack: () -> Unit
) : LessonManagerAbstract(goBack), CoroutineScope by MainScope(), ProgramEditorManagerInterface {

    override val tm: TuringMachine2D = fsManager.getExample()
    override val editorBinding: ActivityProgramEditorBinding = ActivityProgramEditorBinding.inflate(activity.layoutInflater)
    /**
     * Assigned in init rather than inline; property initializers and init run in declaration
     * order, so tm and editorBinding already exist when the adapter is built.
     */
    override val statesAdapter: EditorStatesAdapter

    init {
        statesAdapter = EditorStatesAdapter(
            activity,
            tm,
            editorBinding.statesList,
            editorBinding.statesHeader.statesHeaderCellScrollView,
            null,
            false
        )

        activity.setContentView(editorBinding.root)
        editorBinding.programNameLabel.text = activity.getString(R.string.tutorial_lesson5_header)

        // With these four buttons hidden, the screen offers no way to get help, add states, copy
        // or run the program during the lesson.
        editorBinding.editorHelpButton.visibility = View.GONE
        editorBinding.addStateButton.visibility = View.GONE
        editorBinding.editorCopyProgramButton.visibility = View.GONE
        editorBinding.runProgram.visibility = View.GONE

        editorBinding.editorBackButton.setOnClickListener {
            returnToSelectLesson()
        }

        initTable(true)
    }

    fun launch() {
        currentJob = this.launch {
            restrictTransitionChange()

            showTutorial(activity, R.string.tutorial_lesson5_1)
            showTutorial(activity, R.string.tutorial_lesson5_2)
            showTutorial(activity, R.string.tutorial_lesson5_3)
            showTutorial(activity, R.string.tutorial_lesson5_4)
            showTutorial(activity, R.string.tutorial_lesson5_6)
            showTutorial(activity, R.string.tutorial_lesson5_7)
            //Отредактировали программу
            val symbolsList = tm.program.symbolsList
            // Indexes 0 and 1 are read directly, so the condition assumes the list holds at least
            // two symbols.
            suspendUntilCondition { symbolsList[0] == 'A' && symbolsList[1] == 'B' }
            // If the coroutine was cancelled during the wait, no further pages are shown.
            if (!isActive) return@launch
            showTutorial(activity, R.string.tutorial_lesson5_8)
            showTutorial(activity, R.string.tutorial_lesson5_9)
            showTutorial(activity, R.string.tutorial_lesson5_10)
            //Добавили символ
            suspendUntilCondition { symbolsList.size >= 4 }
            // The wait above ends once the list holds four or more symbols. The next wait needs
            // exactly three, so the user must then remove symbols again, for example going from 4
            // back to 3.
            if (!isActive) return@launch
            showTutorial(activity, R.string.tutorial_lesson5_11)
            showTutorial(activity, R.string.tutorial_lesson5_12)
            //Удалили символ
            suspendUntilCondition { symbolsList.size == 3 }
            if (!isActive) return@launch
            showTutorial(activity, R.string.tutorial_lesson5_13)
            showTutorial(activity, R.string.tutorial_lesson5_14)
            showTutorial(activity, R.string.tutorial_lesson5_15)
            // After the last page the lesson closes itself, just as the back button does.
            returnToSelectLesson()
        }
    }

}
