/*
 * Walks through each of the six lessons as a learner would, on the real screens of MainActivity.
 * open picks a lesson from the lesson list and reads its opening messages. Then each act performs
 * what the current message asks and presses Next through whatever messages follow, returning the
 * text of the last one. Touches are built as MotionEvents on fieldView, measured in cells from its
 * centre. Editor drags and swipes are made by calling the ItemTouchHelper callback directly.
 * Waiting uses Robolectric's looper clock, so long runs cost no real time. The fixed 400x800 dp
 * screen keeps cell positions predictable.
 */
package ru.hse.tm2d

import android.os.Looper
import android.os.SystemClock
import android.text.Html
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.ItemTouchHelper
import java.util.concurrent.TimeUnit.MILLISECONDS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import ru.hse.tm2d.adapters.EditorStatesAdapter
import ru.hse.tm2d.databinding.ActivityFieldBinding
import ru.hse.tm2d.databinding.ActivityProgramEditorBinding
import ru.hse.tm2d.databinding.ActivitySelectLessonBinding
import ru.hse.tm2d.databinding.TmStatesHeaderCellBinding
import ru.hse.tm2d.utils.isDialogShown

/**
 * Each lesson is opened from the main menu's lesson list and followed as its messages ask: Next on
 * each message, then the asked gesture or button on the real screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp")
class TutorialTest {
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        // Reset so that a dialog left by another test does not stop this lesson's dialogs from
        // showing.
        isDialogShown = false
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Advances the main looper's clock by ms and runs the tasks that fall due; with 0 it only runs
     * what is due now.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(ms, MILLISECONDS)
    private fun find(id: Int): View = activity.findViewById<View>(id)!!
    /**
     * The current screen's layout; bindings made from it go stale when the screen changes, which
     * is why field() and editor() are called after open.
     */
    private fun root(): View = (find(android.R.id.content) as ViewGroup).getChildAt(0)
    private fun field() = ActivityFieldBinding.bind(root())
    private fun editor() = ActivityProgramEditorBinding.bind(root())
    /**
     * Only a dialog that is still showing counts, so a dismissed one reads as none.
     */
    private fun dialog() = ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }

    /** A locked control cannot be pressed on the screen, so it must not be pressed here. */
    private fun click(v: View) {
        assertTrue(v.isEnabled)
        v.performClick()
        idle()
    }

    /** Presses Next on each message in turn and gives the text of the last one. */
    private fun next(): String {
        // Empty when no message is shown; otherwise the body of the last message whose Next was
        // pressed.
        var last = ""
        while (true) {
            idle()
            val d = dialog() ?: return last
            // A message with no Next button ends the reading and is left open.
            val nextButton = d.findViewById<View>(R.id.next_button) ?: return last
            last = d.findViewById<TextView>(R.id.about_body)!!.text.toString()
            nextButton.performClick()
        }
    }

    /** Does what a message asks, waits up to [ms] for the lesson's once-a-second check, reads on. */
    private fun act(ms: Long = 1000, action: () -> Unit): String {
        action()
        var waited = 0L
        // Polls in 500 ms steps until a message appears or ms has passed; act(3000) {} just waits,
        // and act(600_000) gives a machine run up to ten minutes of looper time.
        while (waited < ms && dialog() == null) {
            idle(500)
            waited += 500
        }
        return next()
    }

    private fun open(lesson: Int) {
        click(find(R.id.tutorial))
        val list = ActivitySelectLessonBinding.bind(root())
        // Lesson numbers start at 1, list indices at 0.
        click(listOf(list.selectLesson1, list.selectLesson2, list.selectLesson3,
            list.selectLesson4, list.selectLesson5, list.selectLesson6)[lesson - 1])
        next()
    }

    private fun assertEnded(lastMessage: Int, shown: String) {
        // Messages are HTML resources, so the expected text is the resource with its markup
        // removed by Html.fromHtml.
        assertEquals(Html.fromHtml(activity.getString(lastMessage), 0).toString(), shown)
        // The lesson list's menu button being present means the lesson returned to its list.
        assertNotNull(activity.findViewById<View>(R.id.select_lesson_main_menu_button))
        assertNull(dialog())
    }

    // Touches on the field view, in cells from its centre.
    private fun touch(v: View, action: Int, x: Float, y: Float, down: Long = SystemClock.uptimeMillis()) =
        v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))

    private fun at(f: ActivityFieldBinding, dx: Int, dy: Int) = f.fieldView.run {
        // The pixel position of a cell: the view's centre plus dx and dy cells of scaledCellSize
        // each.
        width / 2 + dx * scaledCellSize to height / 2 + dy * scaledCellSize
    }

    private fun tap(f: ActivityFieldBinding, dx: Int, dy: Int, hold: Long = 0) {
        val (x, y) = at(f, dx, dy)
        touch(f.fieldView, MotionEvent.ACTION_DOWN, x, y)
        // hold keeps the finger down; a hold of 1000 ms makes a long press.
        idle(hold)
        touch(f.fieldView, MotionEvent.ACTION_UP, x, y)
        idle()
    }

    private fun drag(f: ActivityFieldBinding, dx: Float) {
        val (x, y) = at(f, 0, 0)
        val down = SystemClock.uptimeMillis()
        for ((i, action) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).withIndex()) {
            // One gesture sharing one down time: x, then x plus half of dx, then x plus dx for the
            // second move and the lift. With dx = -300 that gives 0, -150, -300, -300 pixels from
            // the centre.
            touch(f.fieldView, action, x + dx * minOf(i, 2) / 2, y, down)
        }
        idle()
    }

    private fun pinch(v: View) {
        val down = SystemClock.uptimeMillis()
        // Pointer 0 is placed span pixels left of the centre and pointer 1 span pixels right of
        // it, since 2*it-1 gives -1 and then 1.
        fun event(action: Int, pointers: Int, span: Float) = MotionEvent.obtain(
            down, SystemClock.uptimeMillis(), action, pointers,
            Array(pointers) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } },
            Array(pointers) { MotionEvent.PointerCoords().apply { x = v.width / 2f + (2 * it - 1) * span; y = v.height / 2f } },
            0, 0, 1f, 1f, 0, 0, 0, 0
        )
        // Puts pointer index 1 into the action, marking which finger goes down or up.
        val second = 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT
        v.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1, 100f))
        v.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN or second, 2, 100f))
        // Nine moves widen the span from 110 to 190 pixels, spreading the fingers apart.
        for (span in 110..190 step 10) v.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 2, span.toFloat()))
        v.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP or second, 2, 190f))
        idle()
    }

    // The editor's rows, their editor and the dialogs they open.
    private fun row(e: ActivityProgramEditorBinding, i: Int): EditorStatesAdapter.StateViewHolder {
        e.statesList.scrollToPosition(i)
        idle()
        // The cast fails if the row at i is not a state row.
        return e.statesList.findViewHolderForAdapterPosition(i) as EditorStatesAdapter.StateViewHolder
    }

    private fun cell(e: ActivityProgramEditorBinding, i: Int, symbol: Int) =
        row(e, i).stateView.binding.dragItemPart.transitionsHolder.getChildAt(symbol)

    /**
     * Picks the first entry whose text begins with name, so "4." selects the state listed as 4;
     * first() throws if none matches.
     */
    private fun pickState(name: String) = click(dialog()!!.findViewById<ViewGroup>(R.id.state_select_linear_layout)!!
        .children.filterIsInstance<TextView>().first { it.text.startsWith(name) })

    private fun answer(input: Int, text: String) {
        dialog()!!.findViewById<EditText>(input)!!.setText(text)
        // Reads the dialog again because the text entry above may have changed it.
        click(dialog()!!.findViewById<View>(R.id.ok_button)!!)
    }

    private fun header(e: ActivityProgramEditorBinding, i: Int) =
        TmStatesHeaderCellBinding.bind(e.statesHeader.statesHeaderCellHolder.getChildAt(i))

    @Test
    fun lessonListOpensFromTheMenuAndGoesBack() {
        click(find(R.id.tutorial))
        val list = ActivitySelectLessonBinding.bind(root())
        assertEquals(activity.getString(R.string.tutorial_lesson4), list.selectLesson4.text.toString())
        click(list.selectLessonMainMenuButton)
        assertNotNull(activity.findViewById<View>(R.id.tutorial))
    }

    @Test
    fun lesson1PanZoomWriteAndClear() {
        open(1)
        val f = field()
        act { drag(f, -300f) }
        act { pinch(f.fieldView) }
        act { tap(f, 0, 0) }
        act { for (x in 1..4) tap(f, x, 0) }
        act { for (x in 0..4) tap(f, x, 0) }
        // Ones turn blank with one more tap: the field is clear.
        val last = act { for (x in 0..4) tap(f, x, 0) }
        // The last message leaves the learner on the field, to leave by Back.
        click(f.fieldBackButton)
        assertEnded(R.string.tutorial_lesson1_16, last)
    }

    @Test
    fun lesson2MendTheExampleAndRunIt() {
        open(2)
        val e = editor()
        act(3000) {}
        // Opens the transition of state row 3 for symbol 0.
        act { click(cell(e, 3, 0)) }
        act {
            val state = row(e, 3).stateView.binding
            // Sets the second write choice, the upward move and next state 4 for that transition.
            click(state.buttonHolder.getChildAt(1))
            click(state.directionUp)
            click(state.newStateSpinner.selectStateIndicatorLayout)
            pickState("4.")
        }
        act(3000) {}
        // Runs the mended example; the long wait lets the run finish before the final message.
        assertEnded(R.string.tutorial_lesson2_27, act(600_000) { click(field().playButton) })
    }

    @Test
    fun lesson3MoveTheHeadStepBackEditAndRunAgain() {
        open(3)
        val f = field()
        // A one-second hold on cell (1,1).
        act { tap(f, 1, 1, hold = 1000) }
        // The head goes back to its place two seconds later.
        idle(2000)
        // 500 presses are enough to make the machine take the steps the message asks for.
        act { repeat(500) { click(f.stepButton) } }
        act { repeat(500) { click(f.stepBack) } }
        // Opens the transition editor on the field for the current state.
        act { click(f.currentStateHolder) }
        act {
            val editor = f.fieldTransitionEditor
            // The same edit as in lesson 2, made in the field's editor, with next state 0.
            click(editor.buttonHolder.getChildAt(1))
            click(editor.directionUp)
            click(editor.newStateSpinner.root)
            pickState("0.")
        }
        act { repeat(500) { click(f.stepButton) } }
        // A cell the machine has not visited takes the 0.
        var last = ""
        for ((x, y) in listOf(-4 to -4, 4 to 4, -4 to 4, 4 to -4)) {
            last = act { tap(f, x, y) }
            // An empty result means no message followed the tap, so the next corner is tried.
            if (last.isNotEmpty()) break
        }
        assertEnded(R.string.tutorial_lesson3_20, last)
    }

    @Test
    fun lesson4BuildRotateCopyAndDeleteStates() {
        open(4)
        val e = editor()
        act { click(e.addStateButton) }
        // A sixth state is refused; the steps below fill and move exactly five.
        act { repeat(5) { click(e.addStateButton) } }
        act {
            for (i in 0..4) {
                click(row(e, i).stateView.title)
                // Renames the five states S0 to S4 through the rename dialog.
                answer(R.id.rename_state, "S$i")
            }
        }
        act {
            // Gives each of the five states a no-move transition for symbols 0 to 2.
            for (i in 0..4) for (symbol in 0..2) {
                click(cell(e, i, symbol))
                click(row(e, i).stateView.binding.directionNone)
            }
        }
        val touchHelper = (0 until e.statesList.itemDecorationCount)
            .map { e.statesList.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().first()
        // The callback is read from ItemTouchHelper's mCallback field by reflection, so moves and
        // swipes can be made by calling it with a target or direction.
        val rows = ItemTouchHelper::class.java.getDeclaredField("mCallback")
            .apply { isAccessible = true }.get(touchHelper) as ItemTouchHelper.Callback
        act {
            // State 0 dragged over state 1, then over state 2, then let go.
            val first = row(e, 0)
            rows.onSelectedChanged(first, ItemTouchHelper.ACTION_STATE_DRAG)
            rows.onMove(e.statesList, first, row(e, 1))
            rows.onMove(e.statesList, first, row(e, 2))
            rows.clearView(e.statesList, first)
        }
        // Each swipe is passed to the callback with its direction, as a finished gesture would be.
        act { rows.onSwiped(row(e, 3), ItemTouchHelper.LEFT) }
        assertEnded(R.string.tutorial_lesson4_17, act { rows.onSwiped(row(e, 5), ItemTouchHelper.RIGHT) })
    }

    @Test
    fun lesson5RenameAddAndDeleteSymbols() {
        open(5)
        val e = editor()
        act {
            // Header cells 1 and 2 are renamed A and B through the symbol dialog.
            click(header(e, 1).statesHeaderCellLayout)
            answer(R.id.symbol_input, "A")
            click(header(e, 2).statesHeaderCellLayout)
            answer(R.id.symbol_input, "B")
        }
        act {
            // After the long press the header's button must be enabled, since click checks that.
            header(e, 0).statesHeaderCellLayout.performLongClick()
            click(header(e, 0).headerCellButton)
            answer(R.id.symbol_input, "Z")
        }
        assertEnded(R.string.tutorial_lesson5_15, act {
            // Uses the button of header cell 4 after a long press; no dialog follows here.
            header(e, 4).statesHeaderCellLayout.performLongClick()
            click(header(e, 4).headerCellButton)
        })
    }

    @Test
    fun lesson6ModesSpeedsFreeCameraAndCopyMode() {
        open(6)
        val f = field()
        act { click(f.fieldSelectModeButton) }
        val modes = listOf(f.headModeButton, f.gridModeButton, f.colorModeButton, f.symbolModeButton)
        // Presses each mode toggle that is off, then each one that is on.
        act { modes.filter { !it.isChecked }.forEach(::click) }
        act { modes.filter { it.isChecked }.forEach(::click) }
        act { click(f.speedDownButton) }
        // Each run is allowed ten minutes of looper time, for the slower speed.
        act(600_000) { click(f.playButton) }
        // The lesson sees the stopped machine and the new speed before Play is pressed.
        act(600_000) { click(f.stopButton); click(f.speedUpButton); idle(1000); click(f.playButton) }
        // The same as before, with the free camera switched on before Play.
        act(600_000) { click(f.stopButton); click(f.freeModeButton); idle(1000); click(f.playButton) }
        // Pans the field 1000 pixels to the left in free mode.
        drag(f, -1000f)
        // Blank, A, B, C, D: four taps, then copy mode paints D with one tap a cell.
        repeat(4) { tap(f, 0, 0) }
        click(f.copyModeButton)
        // Taps the 24 cells around the centre in a 5x5 square, leaving the centre itself.
        val last = act { for (x in -2..2) for (y in -2..2) if (x != 0 || y != 0) tap(f, x, y) }
        assertEnded(R.string.tutorial_lesson6_31, last)
    }

    @Test
    fun backLeavesEveryLessonAndStopsIt() {
        for (lesson in 1..6) {
            open(lesson)
            // Lessons open on the field or in the editor, and each has its own Back button.
            click(activity.findViewById<View>(R.id.field_back_button) ?: find(R.id.editor_back_button))
            // Five seconds of looper time for any timer the lesson left running.
            idle(5000)
            assertNotNull(activity.findViewById<View>(R.id.select_lesson_main_menu_button))
            assertNull(dialog())
            // Returns to the main menu, where the next open finds the tutorial button.
            click(find(R.id.select_lesson_main_menu_button))
        }
    }
}
