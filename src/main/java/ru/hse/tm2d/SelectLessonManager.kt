/*
 * Shows the lesson picker screen and starts the chosen lesson manager, passing it this class's
 * launch as a callback so the lesson can return here.
 */
package ru.hse.tm2d

import ru.hse.tm2d.databinding.ActivitySelectLessonBinding
import ru.hse.tm2d.files.FileSystemManager

class SelectLessonManager(val activity: MainActivity) {

    /**
     * One FileSystemManager is shared by lessons 2, 3, 5 and 6; lessons 1 and 4 are not given one.
     */
    private val fsManager = FileSystemManager(activity)

    fun launch() {
        // A fresh binding is inflated on every call, so returning from a lesson rebuilds the
        // screen and sets its listeners again.
        val selectLessonLayoutBinding = ActivitySelectLessonBinding.inflate(activity.layoutInflater)
        activity.setContentView(selectLessonLayoutBinding.root)
        selectLessonLayoutBinding.selectLessonMainMenuButton.setOnClickListener {
            activity.showMainMenu()
        }
        selectLessonLayoutBinding.selectLesson1.setOnClickListener { Lesson1Manager(activity, ::launch).launch() }
        selectLessonLayoutBinding.selectLesson2.setOnClickListener { Lesson2Manager(activity, fsManager, ::launch).launch() }
        selectLessonLayoutBinding.selectLesson3.setOnClickListener { Lesson3Manager(activity, fsManager, ::launch).launch() }
        selectLessonLayoutBinding.selectLesson4.setOnClickListener { Lesson4Manager(activity, ::launch).launch() }
        selectLessonLayoutBinding.selectLesson5.setOnClickListener { Lesson5Manager(activity, fsManager, ::launch).launch() }
        selectLessonLayoutBinding.selectLesson6.setOnClickListener { Lesson6Manager(activity, fsManager, ::launch).launch() }
    }
}
