/*
 * Drives the field screen of a two-dimensional Turing machine under Robolectric. Most tests open a
 * small saved program through the editor and field managers, then press buttons, send synthetic
 * touch events and move the main looper's clock to check the machine, the saved file and the
 * view's camera. DrawLog stands in for a canvas, so one draw pass can be checked by where fills,
 * the head outline, grid lines and symbols land. centreOf turns grid coordinates into the screen
 * points that those checks and the touch events use. Posted tasks only run when a test calls idle
 * or idleFor.
 */
package ru.hse.tm2d

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.hse.tm2d.databinding.ActivityFieldBinding
import ru.hse.tm2d.files.FileSystemManager
import ru.hse.tm2d.model.Direction
import ru.hse.tm2d.model.TMAction
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.utils.cellOf
import ru.hse.tm2d.utils.isDialogShown
import ru.hse.tm2d.views.TMFieldView

/** Records what the field view draws: cell fills, outlines, lines and texts. */
private class DrawLog : Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
    /**
     * Centre of each filled rectangle, in draw order. fillColors holds that fill's paint colour at
     * the same index, so a cell's colour is found by the index of its centre.
     */
    val fills = mutableListOf<Pair<Float, Float>>()
    val fillColors = mutableListOf<Int>()
    val outlines = mutableListOf<Pair<Float, Float>>()
    /**
     * Only counted, since the tests only check whether grid lines are drawn.
     */
    var lines = 0
    val texts = mutableListOf<Triple<String, Float, Float>>()

    override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: Paint) {
        // A stroke-style rectangle counts as an outline, which the tests expect once per draw, at
        // the head. Any other style is a fill.
        if (paint.style == Paint.Style.STROKE) outlines += (left + right) / 2 to (top + bottom) / 2
        else { fills += (left + right) / 2 to (top + bottom) / 2; fillColors += paint.color }
    }

    override fun drawLine(startX: Float, startY: Float, stopX: Float, stopY: Float, paint: Paint) {
        lines++
    }

    override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
        // The position is kept so a symbol can be matched to its cell: x must equal the cell
        // centre, while y may sit up to half a cell away.
        texts += Triple(text, x, y)
    }
}

/** Where cell (x, y) of the field view's grid has its centre on the screen. */
private fun TMFieldView.centreOf(x: Number, y: Number) =
    width / 2 + (x.toFloat() - offsets.first) * scaledCellSize to
        height / 2 + (y.toFloat() - offsets.second) * scaledCellSize

/**
 * Each test gets a fresh MainActivity. The field is built by open() rather than reached through
 * the menus, except in the first test.
 */
@RunWith(RobolectricTestRunner::class)
class FieldTest {
    private lateinit var activity: MainActivity
    private lateinit var editor: ProgramEditorManager
    private lateinit var fm: FieldManager
    /**
     * These are getters, because fm is only assigned in open(); reading them earlier throws for
     * the uninitialised lateinit.
     */
    private val fb get() = fm.fieldBinding
    private val fv get() = fb.fieldView
    private val tm get() = fm.tm

    @Before
    fun start() {
        // isDialogShown is a global that outlives a test, so an earlier test's dialog could leave
        // it set.
        isDialogShown = false
        // Like isDialogShown, the toast gate is a global that a toast of an earlier test may leave set.
        Class.forName("ru.hse.tm2d.utils.ToastUtilsKt").getDeclaredField("isToastShown").apply { isAccessible = true }.set(null, false)
        // setup() takes the activity through create, start and resume, so its first screen is laid
        // out; idle then runs what those steps posted.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    /**
     * idle runs the tasks already due. idleFor also moves the clock forward, which lets autoplay's
     * delayed steps and a long press fire.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun click(view: View) {
        view.performClick()
        idle()
    }

    /**
     * The content frame's first child is the root of whichever screen is showing, so a test can
     * bind it or compare it after a switch.
     */
    private fun content() = activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    /**
     * Saves program "P" and opens it as the editor's Run button does. In state 0 the machine writes
     * 1 on a blank and goes right; on a 1 it writes 0 and halts. A 1 at (3, 0) makes it halt at
     * the 4th step, without it it never halts.
     */
    private fun open(halting: Boolean = true) {
        // Rows are indexed by state, then by symbol value; 2 is the blank, and state -1 halts.
        // Trace: (0,0), (1,0) and (2,0) each get a 1 and the head moves right, then the 1 at (3,0)
        // becomes 0 on step 4.
        val machine = TuringMachine2D()
        machine.program[0][2] = TMAction(1, Direction.RIGHT, 0)
        machine.program[0][1] = TMAction(0, Direction.NONE, -1)
        if (halting) machine.startField[3, 0] = 1
        val fs = FileSystemManager(activity)
        fs.saveProgram("P", machine)
        // The field manager is built on the launched editor, so it sees the program as loaded from
        // the file, and back returns to that editor.
        editor = ProgramEditorManager(activity, fs, "P", {}).apply { launch() }
        fm = FieldManager(editor).apply { launch() }
        idle()
    }

    /**
     * Reloads P from storage, to show that a change was written to the file and not only to tm.
     */
    private fun saved() = FileSystemManager(activity).loadProgram("P")

    /**
     * Every event of one gesture shares the down time, and each goes straight to the view.
     */
    private fun touch(action: Int, x: Float, y: Float, down: Long) =
        fv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))

    /**
     * A down and an up at the same point with no time between them, so the view sees a tap and not
     * a long press.
     */
    private fun tap(x: Int, y: Int) {
        val (px, py) = fv.centreOf(x, y)
        val down = SystemClock.uptimeMillis()
        touch(MotionEvent.ACTION_DOWN, px, py, down)
        touch(MotionEvent.ACTION_UP, px, py, down)
        idle()
    }

    /**
     * Each call draws into a fresh recorder, so its logs start empty.
     */
    private fun draw() = DrawLog().also { fv.draw(it) }

    @Test
    fun `the field opened from the editor shows the start field, the head and the grid centred on the head`() {
        // Reaches the field as a user does: free mode, then the list's first row (the example on a
        // fresh install), then Run.
        click(activity.requireViewById(R.id.free_mode))
        click(activity.requireViewById<RecyclerView>(R.id.programList).getChildAt(0))
        click(activity.requireViewById(R.id.runProgram))
        val field = ActivityFieldBinding.bind(content())
        val example = FileSystemManager(activity).loadProgram(FileSystemManager.exampleProgramName)
        val view = field.fieldView
        // Offsets name the grid point drawn at the view's centre, so the camera starts on the
        // start head.
        assertEquals(example.startHeadX.toFloat() to example.startHeadY.toFloat(), view.offsets)

        val log = DrawLog().also { view.draw(it) }
        assertEquals(listOf(view.centreOf(example.startHeadX, example.startHeadY)), log.outlines)
        assertTrue(log.lines > 0)
        for (cell in example.startField.getAll()) {
            val (x, y) = view.centreOf(cell.x, cell.y)
            // Only cells whose centre lies inside the view are checked.
            if (x in 0f..view.width.toFloat() && y in 0f..view.height.toFloat())
                assertTrue(log.texts.any { (text, tx, ty) ->
                    text == example.program.symbolsList[cell.value].toString() && tx == x && abs(ty - y) < view.scaledCellSize / 2 })
        }
    }

    @Test
    fun `play runs to the halt at the chosen speed and pause stops it`() {
        open()
        // Speed starts at 2; one press up and two down give 1, the speed used below.
        assertEquals("2", fb.speedIndicator.text.toString())
        click(fb.speedUpButton)
        assertEquals("3", fb.speedIndicator.text.toString())
        click(fb.speedDownButton)
        click(fb.speedDownButton)
        assertEquals("1", fb.speedIndicator.text.toString())

        // At speed 1, play makes one step at once and then one every 500 ms: 1 step right after
        // the click, 2 after 500 ms.
        click(fb.playButton)
        assertFalse(fb.playButton.isActivated)
        assertEquals(1, tm.numOfSteps)
        idleFor(500)
        assertEquals(2, tm.numOfSteps)
        // Pausing cancels the pending step, so three more seconds add nothing.
        click(fb.playButton)
        assertTrue(fb.playButton.isActivated)
        idleFor(3000)
        assertEquals(2, tm.numOfSteps)

        // Resuming makes two more steps. The third writes 1 at (2,0), the fourth turns the 1 at
        // (3,0) into 0 and halts, which disables play and hides the action.
        click(fb.playButton)
        idleFor(3000)
        assertEquals(4, tm.numOfSteps)
        assertTrue(tm.isOver())
        assertEquals(0, tm.field[3, 0])
        assertFalse(fb.playButton.isEnabled)
        assertEquals(View.INVISIBLE, fb.currentAction.visibility)
    }

    @Test
    fun `step, step back and stop move the machine and the view with it`() {
        open()
        // Two steps leave 1s at (0,0) and (1,0) and the head at (2,0). With the camera locked, the
        // offsets follow the head.
        click(fb.stepButton)
        click(fb.stepButton)
        assertEquals(2 to 0, tm.headX to tm.headY)
        assertEquals(1, tm.field[1, 0])
        assertEquals(2f to 0f, fv.offsets)
        // Step back restores both the head and the cell it wrote, so (1,0) is blank (2) again.
        click(fb.stepBack)
        assertEquals(1 to 0, tm.headX to tm.headY)
        assertEquals(2, tm.field[1, 0])
        assertEquals(1f to 0f, fv.offsets)
        // Stop resets the head to the start and the working field to the start field; afterwards
        // only stepping forward is on.
        click(fb.stopButton)
        assertEquals(0 to 0, tm.headX to tm.headY)
        assertEquals(tm.startField.getAll(), tm.field.getAll())
        assertFalse(fb.stopButton.isEnabled)
        assertTrue(fb.stepButton.isEnabled)
    }

    @Test
    fun `tapping a cell cycles its symbol in both fields unless the machine used it`() {
        open()
        // From blank, one tap gives 0 and a second gives 1. Both fields change together, and the
        // start field is saved.
        tap(0, 1)
        assertEquals(0 to 0, tm.startField[0, 1] to tm.field[0, 1])
        tap(0, 1)
        assertEquals(1 to 1, tm.startField[0, 1] to tm.field[0, 1])
        assertEquals(1, saved().startField[0, 1])

        // After one step the head has read (0,0), so a tap there is refused with a toast and the
        // blank stays.
        click(fb.stepButton)
        tap(0, 0)
        assertEquals(activity.getString(R.string.field_cell_used), ShadowToast.getTextOfLatestToast())
        assertEquals(2, tm.startField[0, 0])
    }

    @Test
    fun `copy mode writes the last chosen symbol and a long press moves the start head`() {
        open()
        // Two taps make 1 the last chosen symbol. Copy mode shows it and writes it with one tap,
        // where cycling from blank would give 0.
        tap(0, 1)
        tap(0, 1)
        click(fb.fieldSelectModeButton)
        assertEquals(View.VISIBLE, fb.modeSelectBar.visibility)
        click(fb.copyModeButton)
        assertEquals("1", fb.copyModeButton.text.toString())
        tap(0, 2)
        assertEquals(1, tm.startField[0, 2])

        // A press held past the system long-press timeout moves both the start head and the
        // current head to that cell.
        val (px, py) = fv.centreOf(2, 2)
        val down = SystemClock.uptimeMillis()
        touch(MotionEvent.ACTION_DOWN, px, py, down)
        idleFor(ViewConfiguration.getLongPressTimeout() + 100L)
        touch(MotionEvent.ACTION_UP, px, py, down)
        assertEquals(2 to 2, tm.startHeadX to tm.startHeadY)
        assertEquals(2 to 2, tm.headX to tm.headY)
    }

    @Test
    fun `the mode bar toggles what the field shows, saved with the program, and the free camera`() {
        open()
        click(fb.fieldSelectModeButton)
        // Each toggle flips one layer. Going by the saved flags below, colours start off and
        // symbols, head and grid start on, so only colours remain.
        for (toggle in listOf(fb.colorModeButton, fb.symbolModeButton, fb.headModeButton, fb.gridModeButton))
            click(toggle)
        val log = draw()
        assertTrue(log.texts.isEmpty() && log.outlines.isEmpty() && log.lines == 0)
        // Blank cells take the blank's colour, the 1 at (3, 0) its own.
        assertEquals(tm.program.symbolsList.getColor(1), log.fillColors[log.fills.indexOf(fv.centreOf(3, 0))])
        // The view flags are stored in the program file.
        with(saved()) { assertEquals(listOf(true, false, false, false), listOf(isColorsVisible, isSymbolsVisible, isHeadVisible, isGridVisible)) }

        // With the free camera on, a step moves the head to (1,0) but the offsets stay at (0,0).
        // With it off, the next step centres the head, now at (2,0).
        click(fb.freeModeButton)
        click(fb.stepButton)
        assertEquals(0f to 0f, fv.offsets)
        click(fb.freeModeButton)
        click(fb.stepButton)
        assertEquals(2f to 0f, fv.offsets)
    }

    @Test
    fun `dragging pans the field and pinching zooms it`() {
        open()
        // A drag two cells left and one down moves the offsets the other way, from (0,0) to
        // (2,-1), so the grid follows the finger.
        val (cx, cy) = fv.centreOf(0, 0)
        val down = SystemClock.uptimeMillis()
        touch(MotionEvent.ACTION_DOWN, cx, cy, down)
        touch(MotionEvent.ACTION_MOVE, cx - 2 * fv.scaledCellSize, cy + fv.scaledCellSize, down)
        touch(MotionEvent.ACTION_UP, cx - 2 * fv.scaledCellSize, cy + fv.scaledCellSize, down)
        assertEquals(2f to -1f, fv.offsets)

        // Two fingers on either side of the centre spread from 200 to 240 (the pinch starts) and
        // then to 300 px.
        val props = Array(2) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        // Fingers sit at cx ± span/2, so two of them are span apart. With one finger, it sits at
        // cx - span/2.
        fun pinch(action: Int, fingers: Int, span: Float) = fv.dispatchTouchEvent(MotionEvent.obtain(
            down, SystemClock.uptimeMillis(), action, fingers, props,
            Array(fingers) { i -> MotionEvent.PointerCoords().apply { x = cx + (i - 0.5f) * span; y = cy } },
            0, 0, 1f, 1f, 0, 0, 0, 0))
        pinch(MotionEvent.ACTION_DOWN, 1, 200f)
        // The pointer index is packed into the action's upper bits, so the view sees finger 1 go
        // down.
        pinch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 200f)
        pinch(MotionEvent.ACTION_MOVE, 2, 240f)
        pinch(MotionEvent.ACTION_MOVE, 2, 300f)
        // Scale follows the span from where the pinch began: 300 / 240 = 1.25. The cell size grows
        // by the same factor, and the offsets keep their value because the fingers stay centred on
        // the same point.
        assertEquals(1.25f, fv.scale, 1e-5f)
        assertEquals(50f, fv.scaledCellSize, 1e-3f)
        assertEquals(2f to -1f, fv.offsets)
    }

    @Test
    fun `the state holder opens the editor of the unused transition and stores the new action`() {
        open()
        // The holder opens the editor for (state 0, blank), the transition the next step will use
        // and that no step has used yet.
        click(fb.currentStateHolder)
        assertEquals(View.VISIBLE, fb.fieldTransitionEditor.root.visibility)
        click(fb.fieldTransitionEditor.directionUp)
        // Choosing up and then the first button stores write 0, move up, stay in state 0. It lands
        // in the machine, the file and the current-action view.
        click(fb.fieldTransitionEditor.buttonHolder.getChildAt(0))
        assertEquals(TMAction(0, Direction.UP, 0), tm.program[0][2])
        assertEquals(TMAction(0, Direction.UP, 0), saved().program[0][2])
        assertEquals(TMAction(0, Direction.UP, 0), fb.currentAction.transition)

        // The step uses (state 0, blank) again, so it can no longer be edited.
        click(fb.stepButton)
        assertFalse(fb.currentStateHolder.isEnabled)
        assertEquals(View.GONE, fb.fieldTransitionEditor.root.visibility)
    }

    @Test
    fun `back returns to the editor and stops the run`() {
        open()
        // Play has made its immediate first step. Back cancels and clears the run's job, so three
        // more seconds add no step.
        click(fb.playButton)
        click(fb.fieldBackButton)
        assertSame(editor.editorBinding.root, content())
        assertNull(fm.autoplayJob)
        idleFor(3000)
        assertEquals(1, tm.numOfSteps)
    }

    @Test
    fun `cellOf maps a point to the cell whose square holds it, the upper one on an edge`() {
        open()
        // Scale 1.5 and offsets (-3, 2.5) put the centre on the edge between rows 2 and 3. Points
        // map to the nearest whole coordinate: x -1.6 gives -2, y 2.6 gives 3 and x -5.4 gives -5.
        // On an edge, y 2.5 gives 2 and y -0.5 gives -1.
        fv.scale = 1.5f
        fv.setOffset(-3, 2.5f)
        val s = fv.scaledCellSize
        val cx = (fv.width / 2).toFloat()
        val cy = (fv.height / 2).toFloat()
        assertEquals(-3 to 2, cellOf(cx, cy, fv, tm))
        assertEquals(-2 to 3, cellOf(cx + 1.4f * s, cy + 0.1f * s, fv, tm))
        assertEquals(-5 to -1, cellOf(cx - 2.4f * s, cy - 3f * s, fv, tm))
    }

    @Test
    fun `each execution state sets the buttons and what the field lets the user do`() {
        open()
        // Play enabled, play showing "play", step, step back, stop, editable, scrollable.
        val rules = mapOf(
            FieldExecutionState.INVALID to listOf(false, true, false, false, false, false, false),
            FieldExecutionState.INITIAL to listOf(true, true, true, false, false, true, true),
            FieldExecutionState.PAUSE to listOf(true, true, true, true, true, true, true),
            FieldExecutionState.FINISHED to listOf(false, true, false, true, true, true, true),
            FieldExecutionState.AUTOPLAY to listOf(true, false, false, false, true, false, false),
        )
        // The state is set without running the machine, and the flags are read with no idle, so
        // each setting applies at once. mapOf keeps insertion order, so AUTOPLAY stays in force
        // for the checks below.
        for ((state, flags) in rules) {
            fm.executionState = state
            assertEquals(state.name, flags, with(fb) {
                listOf(playButton.isEnabled, playButton.isActivated, stepButton.isEnabled, stepBack.isEnabled,
                    stopButton.isEnabled, fieldView.isEditable, fieldView.isScrollable)
            })
        }
        // During autoplay the free camera lets the field pan; locking it again centres the head.
        click(fb.freeModeButton)
        assertTrue(fv.isScrollable)
        // No step ran, so the head is still at (0,0), and locking the camera brings the offsets
        // back there.
        fv.moveOffset(5f, 5f)
        click(fb.freeModeButton)
        assertFalse(fv.isScrollable)
        assertEquals(0f to 0f, fv.offsets)
    }

    @Test
    fun `step back is off at the start, returns to it, and ends with a toast when the history runs out`() {
        // Without the 1 at (3,0) the machine moves right forever, so play can run any number of
        // steps.
        open(halting = false)
        assertFalse(fb.stepBack.isEnabled)
        // Back at step 0, nothing is left to undo or stop.
        click(fb.stepButton)
        click(fb.stepBack)
        assertEquals(0, tm.numOfSteps)
        assertFalse(fb.stepBack.isEnabled || fb.stopButton.isEnabled)

        // At the top speed play runs 500 steps a batch, one batch each 2 ms.
        repeat(7) { click(fb.speedUpButton) }
        assertEquals("501", fb.speedIndicator.text.toString())
        // One batch runs on the click and one after each 2 ms wait: 3 × 500 = 1500 steps, then the
        // second click pauses.
        click(fb.playButton)
        repeat(2) { idleFor(2) }
        click(fb.playButton)
        assertEquals(1500, tm.numOfSteps)
        // The history holds the last 1000 steps: all but two are undone at once, the rest by the button.
        repeat(TuringMachine2D.MAX_HISTORY_SIZE - 2) { tm.stepBack() }
        // 998 direct undos plus this click make 999, leaving one entry, so the button stays on and
        // no toast shows.
        click(fb.stepBack)
        assertTrue(fb.stepBack.isEnabled)
        assertNull(ShadowToast.getTextOfLatestToast())
        // This click takes the last of the 1000 entries, so a toast reports the empty history and
        // the button turns off. The 500 remaining steps each moved one cell right, so the head and
        // the camera are at (500, 0).
        click(fb.stepBack)
        assertEquals(activity.getString(R.string.field_history_is_empty), ShadowToast.getTextOfLatestToast())
        assertFalse(fb.stepBack.isEnabled)
        assertEquals(500f to 0f, fv.offsets)
        // The next step gives the history an entry again, so step back is on again.
        click(fb.stepButton)
        assertTrue(fb.stepBack.isEnabled)
    }
}
