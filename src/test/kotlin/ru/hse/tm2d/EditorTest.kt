/*
 * Drives the program editor through its views: renaming programs and states, swiping and dragging
 * state rows, editing one transition, and adding, recolouring, renaming and deleting header
 * symbols. It also covers importing from the clipboard, copying a program and running it. After
 * each action the program is reloaded from disk with saved(), so every check needs the editor to
 * have saved the change already. moveHandle plays real touch sequences on a row handle, since
 * drags and swipes start only from the handles.
 */
package ru.hse.tm2d

import android.content.ClipboardManager
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.sign
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.hse.tm2d.adapters.EditorStatesAdapter
import ru.hse.tm2d.model.Direction
import ru.hse.tm2d.model.TMAction
import ru.hse.tm2d.model.TuringMachine2D

@RunWith(RobolectricTestRunner::class)
class EditorTest : FreeModeSteps() {
    private val states get() = v<RecyclerView>(R.id.statesList)

    /**
     * Works only for rows the RecyclerView has laid out; for others the lookup is null and the
     * cast throws.
     */
    private fun state(i: Int) =
        (states.findViewHolderForAdapterPosition(i) as EditorStatesAdapter.StateViewHolder).stateView

    /**
     * Program1 is the name a new program gets when none is saved yet.
     */
    private fun saved(name: String = "Program1") = fs().loadProgram(name).program

    private fun newProgram() {
        freeMode()
        click(R.id.newProgram)
    }

    /** Holds the row's left handle and moves it by (dx, dy) in small steps, then lets go. */
    private fun moveHandle(row: Int, dx: Float, dy: Float) {
        val handle = state(row).stateHandleLeft
        val at = IntArray(2).also { handle.getLocationInWindow(it) }
        val list = IntArray(2).also { states.getLocationInWindow(it) }
        // The handle centre in the list's coordinates: both window positions are subtracted
        // because the events go to the list itself.
        var x = at[0] - list[0] + handle.width / 2f
        var y = at[1] - list[1] + handle.height / 2f
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, toX: Float, toY: Float) {
            // Every event shares the same down time. A move event starts at the current point and
            // adds a batched sample at the target, so it carries the whole step.
            val e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
            if (action == MotionEvent.ACTION_MOVE) e.addBatch(SystemClock.uptimeMillis(), toX, toY, 1f, 1f, 0)
            states.dispatchTouchEvent(e)
            x = toX
            y = toY
            idle(16)
        }
        send(MotionEvent.ACTION_DOWN, x, y)
        // A 3 px nudge in the direction of travel comes before the ten equal steps. A 200 px swipe
        // right thus ends 203 px from the start.
        send(MotionEvent.ACTION_MOVE, x + 3 * sign(dx), y + 3 * sign(dy))
        repeat(10) { send(MotionEvent.ACTION_MOVE, x + dx / 10, y + dy / 10) }
        send(MotionEvent.ACTION_UP, x, y)
        idle(2000)
    }

    @Test
    fun renamesTheProgramAddsAStateAndRenamesIt() {
        newProgram()
        click(R.id.program_name_label)
        // "Example" is refused, so the dialog stays open; "Mine" is accepted and closes it.
        assertTrue(nameDialog("Example").isShowing)
        assertFalse(nameDialog("Mine").isShowing)
        assertEquals("Mine", label())
        click(R.id.add_state_button)
        assertEquals(2, states.adapter!!.itemCount)
        state(1).title.performClick()
        idle()
        // A double quote in a state name is stored and shown as a single quote, and the row title
        // is prefixed with its index.
        dialog().also { it.find<EditText>(R.id.rename_state).setText("Sec\"ond") }.let(::ok)
        assertEquals("1. Sec'ond", state(1).title.text.toString())
        assertEquals(listOf("Init State", "Sec'ond"), saved("Mine").map { it.title })
        // Renaming moves the saved program rather than copying it.
        assertFalse(a.filesDir.resolve("programs/Program1").exists())
        click(R.id.editor_help_button)
        assertEquals(a.getString(R.string.editor_help_body), dialog().find<TextView>(R.id.help_body).text.toString())
    }

    @Test
    fun swipingAStateRightDeletesItAndLeftCopiesIt() {
        freeMode()
        open("Example")
        // A swipe right on row 0 deletes "Start", and the toast carries the deleted index.
        moveHandle(0, 200f, 0f)
        assertEquals(String.format(a.getString(R.string.state_deleted), 0), toast())
        var program = saved("Example")
        assertEquals(listOf("Paint up", "Go down", "Next column", "Paint again"), program.map { it.title })
        // Paint up went on to Go down, which is now state 1.
        assertEquals(TMAction(2, Direction.DOWN, 1), program[0][2])
        assertEquals("0. Paint up", state(0).title.text.toString())
        // A swipe left on row 1 appends a copy of "Go down" as state 4, with the same transitions.
        moveHandle(1, -200f, 0f)
        assertEquals(String.format(a.getString(R.string.state_copied), 1), toast())
        program = saved("Example")
        assertEquals(5, program.size)
        assertEquals("Go down", program[4].title)
        assertEquals(program[1][2], program[4][2])
        assertEquals(5, states.adapter!!.itemCount)
    }

    @Test
    fun draggingAStateReordersItAndItsTransitionsFollow() {
        freeMode()
        open("Example")
        // Dragging 1.5 row heights down swaps rows 0 and 1.
        moveHandle(0, 0f, state(0).binding.root.height * 1.5f)
        val program = saved("Example")
        assertEquals(listOf("Paint up", "Start", "Go down"), program.take(3).map { it.title })
        // Start and Paint up both went on to Paint up, now state 0.
        assertEquals(TMAction(1, Direction.UP, 0), program[1][0])
        assertEquals(TMAction(1, Direction.UP, 0), program[0][0])
        assertEquals(TMAction(2, Direction.DOWN, 2), program[0][2])
        assertEquals(listOf("0. Paint up", "1. Start"), (0..1).map { state(it).title.text.toString() })
    }

    @Test
    fun editsATransitionsSymbolDirectionAndNextState() {
        newProgram()
        click(R.id.add_state_button)
        val row = state(0).binding
        row.dragItemPart.transitionsHolder.getChildAt(0).performClick()
        assertEquals(View.VISIBLE, row.transitionEditor.visibility)
        // Child 1 of the button holder selects writing symbol 1, as the saved action shows.
        row.buttonHolder.getChildAt(1).performClick()
        row.directionUp.performClick()
        fun choose(filter: String, item: String): List<String> {
            row.newStateSpinner.root.performClick()
            idle()
            val d = dialog()
            d.find<EditText>(R.id.state_search_input).setText(filter)
            val shown = d.find<LinearLayout>(R.id.state_select_linear_layout).children
                .filter { it.visibility == View.VISIBLE }.map { it as TextView }.toList()
            shown.first { it.text == item }.performClick()
            idle()
            return shown.map { it.text.toString() }
        }
        // The filter ignores case, so "new" keeps both the existing "1. New State" and the "New
        // state" option.
        assertEquals(listOf("1. New State", "New state"), choose("new", "1. New State"))
        assertEquals(TMAction(1, Direction.UP, 1), saved()[0][0])
        assertEquals("1. New State", row.newStateSpinner.stateName.text.toString())
        // "This state" gives the row's own index 0, "Terminal" gives -1, and "New state" appends
        // state 2 and points at it.
        choose("", "This state")
        assertEquals(0, saved()[0][0].newState)
        choose("", "Terminal")
        assertEquals(-1, saved()[0][0].newState)
        choose("", "New state")
        assertEquals(TMAction(1, Direction.UP, 2), saved()[0][0])
        assertEquals(3, saved().size)
        assertEquals(3, states.adapter!!.itemCount)
    }

    @Test
    fun headerAddsRecoloursRenamesAndDeletesSymbols() {
        newProgram()
        val cells = v<LinearLayout>(R.id.states_header_cell_holder)
        fun button(i: Int) = cells.getChildAt(i).find<Button>(R.id.header_cell_button)
        fun symbolDialog(symbol: String?) = dialog().also { d ->
            symbol?.let { d.find<EditText>(R.id.symbol_input).setText(it) }
            ok(d)
        }
        // A long press turns the header cell's button into an add-symbol button.
        cells.getChildAt(0).performLongClick()
        assertEquals(a.getString(R.string.add_symbol), button(0).text)
        button(0).performClick()
        idle()
        // A two-character symbol is refused and the dialog stays open.
        assertTrue(symbolDialog("XY").isShowing)
        symbolDialog("X")
        assertEquals(listOf('0', '1', '@', 'X'), saved().symbolsList.toList())
        // Header child i + 1 stands for symbol i, so the new symbol 3 is child 4. Each state row
        // gets a fourth transition cell.
        assertEquals(5, cells.childCount)
        assertEquals(4, state(0).binding.dragItemPart.transitionsHolder.childCount)
        cells.getChildAt(4).performClick()
        idle()
        // Setting every channel field to 0 gives black.
        dialog().find<LinearLayout>(R.id.channel_container).children
            .forEach { it.find<EditText>(R.id.progress_text).setText("0") }
        symbolDialog(null)
        assertEquals(Color.BLACK, saved().symbolsList.getColor(3))
        // Opened on black, OK without touching a channel keeps black.
        cells.getChildAt(4).performClick()
        idle()
        symbolDialog("Y")
        assertEquals('Y', saved().symbolsList[3])
        assertEquals(Color.BLACK, saved().symbolsList.getColor(3))
        // A long press switches the button to delete, which removes symbol 3 and its header cell.
        cells.getChildAt(4).performLongClick()
        assertEquals(a.getString(R.string.delete_symbol), button(4).text)
        button(4).performClick()
        idle()
        assertEquals(3, saved().symbolsList.size)
        assertEquals(4, cells.childCount)
    }

    @Test
    fun copiesTheProgramAndRunsOnlyAValidOne() {
        freeMode()
        // A program with no states imports but is refused on run. The waits keep each toast check
        // apart from the next.
        fromClipboard("""{"program":{"states":[]}}""")
        nameDialog("Empty")
        click(R.id.runProgram)
        assertEquals(a.getString(R.string.tm_error_empty_program), toast())
        idle(2100)
        click(R.id.editor_back_button)
        // Newer format: the symbol key is "0" and the field is write. Target 3 does not exist with
        // one state, so running reports incorrect transitions.
        fromClipboard("""{"program":{"states":[{"transitions":{"0":{"write":0,"move":"UP","newState":3}}}]}}""")
        nameDialog("Broken")
        click(R.id.runProgram)
        assertEquals(a.getString(R.string.tm_error_incorrect_transitions), toast())
        idle(2100)
        // An invalid program can still be copied, and the clipboard text decodes back to the same
        // action.
        click(R.id.editor_copy_program_button)
        assertEquals(a.getString(R.string.clipboard_program_copied), toast())
        val clip = a.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        val copied = fs().json.decodeFromString<TuringMachine2D>(clip)
        assertEquals(TMAction(0, Direction.UP, 3), copied.program[0][0])
        click(R.id.editor_back_button)
        open("Example")
        // A valid program opens the field screen, which shows the program name.
        click(R.id.runProgram)
        assertNotNull(a.findViewById<View>(R.id.field_program_name))
    }
}
