/*
 * Tests the free-mode program manager by acting as a user. FreeModeSteps builds the activity and
 * holds helpers that click views, read the list rows, fill the name dialog and load the clipboard;
 * each helper advances the main looper so that posted work runs. FreeModeTest combines these
 * helpers with direct writes to the programs folder. It checks list order and times, the cap on
 * programs, clipboard import, deletion and reloading of the example.
 */
package ru.hse.tm2d

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import java.util.GregorianCalendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import ru.hse.tm2d.files.FileSystemManager
import ru.hse.tm2d.utils.isDialogShown
import ru.hse.tm2d.views.TMManagerItemView

/** Starts the app on its main menu; the steps of free mode as a user takes them. */
abstract class FreeModeSteps {
    /**
     * Rebuilt before every test.
     */
    lateinit var a: MainActivity

    @Before
    fun start() {
        // isDialogShown is a global that could carry an earlier test's dialog into this one.
        isDialogShown = false
        a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    // showToast drops every toast for 2 s after one, also in the next test.
    @After
    fun letToastsPass() = idle(3000)

    /**
     * Moves the looper's clock by ms and runs every task due within that time.
     */
    fun idle(ms: Long = 100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /**
     * Throws if the showing screen has no such view, so a test on the wrong screen fails at once.
     */
    fun <T : View> v(id: Int): T = a.findViewById(id)!!

    fun <T : View> View.find(id: Int): T = findViewById(id)!!

    fun <T : View> AlertDialog.find(id: Int): T = findViewById(id)!!

    fun click(id: Int) {
        v<View>(id).performClick()
        idle()
    }

    fun freeMode() = click(R.id.free_mode)

    /**
     * Only the rows the list has laid out are read, in screen order.
     */
    fun rows(): List<TMManagerItemView> {
        val list = v<RecyclerView>(R.id.programList)
        return (0 until list.childCount).map { list.getChildAt(it) as TMManagerItemView }
    }

    fun names() = rows().map { it.find<TextView>(R.id.program_name).text.toString() }

    /**
     * With no row of this name, indexOf gives -1 and the lookup throws.
     */
    fun row(name: String) = rows()[names().indexOf(name)]

    fun open(name: String) {
        row(name).performClick()
        idle()
    }

    fun label() = v<TextView>(R.id.program_name_label).text.toString()

    fun fs() = FileSystemManager(a)

    fun dialog(): AlertDialog = ShadowAlertDialog.getLatestAlertDialog()

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /**
     * Presses the dialog's own OK view rather than a standard dialog button.
     */
    fun ok(d: AlertDialog) {
        d.find<View>(R.id.ok_button).performClick()
        idle()
    }

    /**
     * The dialog stays open when a name is refused, so callers check isShowing on the returned
     * dialog.
     */
    fun nameDialog(name: String) = dialog().also {
        it.find<EditText>(R.id.program_name_input).setText(name)
        ok(it)
    }

    fun fromClipboard(text: String) {
        // Puts plain text on the system clipboard, then presses the import button, which reads it.
        a.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText("", text))
        click(R.id.create_from_clipboard)
    }
}

@RunWith(RobolectricTestRunner::class)
class FreeModeTest : FreeModeSteps() {
    @Test
    fun listShowsExampleOnAFirstStartThenProgramsNewestFirstWithTheirTimes() {
        // On a fresh install the list holds only the example.
        freeMode()
        assertEquals(listOf("Example"), names())
        for ((name, year) in listOf("Old" to 2019, "Newer" to 2020)) {
            // These files are written directly, dated June 2019 and June 2020; GregorianCalendar
            // counts months from 0.
            a.filesDir.resolve("programs/$name").apply {
                writeText("{}")
                setLastModified(GregorianCalendar(year, 5, 1).timeInMillis)
            }
        }
        // Leaving and re-entering free mode rereads the folder.
        click(R.id.manager_main_menu_button)
        freeMode()
        // Newest first: the example, written at startup, comes before the 2020 file and the 2019
        // file.
        assertEquals(listOf("Example", "Newer", "Old"), names())
        val times = rows().map { it.find<TextView>(R.id.program_modified_time).text.toString() }
        // A program changed today shows a clock time; older ones show only their year.
        assertTrue(times[0], times[0].matches(Regex("\\d{1,2}:\\d\\d")))
        assertEquals(listOf("2020", "2019"), times.drop(1))
    }

    @Test
    fun newProgramOpensTheEditorUntilThereAreAThousandPrograms() {
        freeMode()
        click(R.id.newProgram)
        // A new program takes the first free name, opens in the editor and starts with one state.
        assertEquals("Program1", label())
        assertEquals(1, fs().loadProgram("Program1").program.size)
        val dir = a.filesDir.resolve("programs")
        (3..1000).forEach { dir.resolve("P$it").writeText("{}") }
        click(R.id.editor_back_button)
        click(R.id.manager_main_menu_button)
        freeMode()
        click(R.id.newProgram)
        assertEquals(a.getString(R.string.manager_too_many_programs), toast())
        assertEquals(1000, dir.list()!!.size)
        assertNotNull(a.findViewById<View>(R.id.programList))
    }

    @Test
    fun createFromClipboardAsksForAFreeNameAndRefusesOtherText() {
        freeMode()
        // Text that is not a program gives a toast; a program is offered the first free name.
        fromClipboard("not a program")
        assertEquals(a.getString(R.string.clipboard_invalid), toast())
        fromClipboard("""{"program":{"states":[{"title":"Pasted"}]}}""")
        assertEquals("Program1", dialog().find<EditText>(R.id.program_name_input).text.toString())
        // An empty name and a taken name leave the dialog open.
        for (refused in listOf("", "Example")) {
            assertTrue(nameDialog(refused).isShowing)
        }
        // An accepted name closes the dialog, opens the editor and saves the pasted states under
        // that name.
        assertFalse(nameDialog("Mine").isShowing)
        assertEquals("Mine", label())
        assertEquals("Pasted", fs().loadProgram("Mine").program[0].title)
    }

    @Test
    fun tapOpensTheProgram() {
        freeMode()
        open("Example")
        assertEquals("Example", label())
        assertEquals(5, v<RecyclerView>(R.id.statesList).adapter!!.itemCount)
    }

    @Test
    fun longPressThenDeleteRemovesTheProgram() {
        freeMode()
        click(R.id.newProgram)
        click(R.id.editor_back_button)
        val item = row("Program1")
        // A long press shows the row's button with the delete label.
        item.performLongClick()
        assertEquals(View.VISIBLE, item.deleteButton.visibility)
        assertEquals(a.getString(R.string.delete_program), item.deleteButton.text)
        // A tap while the button shows only hides it.
        item.performClick()
        idle()
        assertFalse(item.deleteButtonVisible())
        item.performLongClick()
        // Pressing the shown button removes both the row and the file.
        item.deleteButton.performClick()
        idle()
        assertEquals(listOf("Example"), names())
        assertFalse(a.filesDir.resolve("programs/Program1").exists())
    }

    @Test
    fun longPressOnExampleThenReloadRestoresIt() {
        freeMode()
        open("Example")
        // Adding a state is saved at once, giving 6. For the example, the long-press button
        // reloads instead of deleting: 5 states come back and the row stays.
        click(R.id.add_state_button)
        assertEquals(6, fs().loadProgram("Example").program.size)
        click(R.id.editor_back_button)
        val item = row("Example")
        item.performLongClick()
        assertEquals(a.getString(R.string.reload_program), item.deleteButton.text)
        item.deleteButton.performClick()
        idle()
        assertEquals(5, fs().loadProgram("Example").program.size)
        assertEquals(listOf("Example"), names())
    }

    @Test
    fun helpOpensAndBackReturnsToTheMenu() {
        freeMode()
        click(R.id.manager_help_button)
        val d = dialog()
        val body = d.find<TextView>(R.id.help_body)
        assertEquals(a.getString(R.string.manager_help_body), body.text.toString())
        // Tapping the help text closes the dialog.
        body.performClick()
        idle()
        assertFalse(d.isShowing)
        click(R.id.manager_main_menu_button)
        assertNotNull(a.findViewById<View>(R.id.free_mode))
    }
}
