package ru.hse.tm2d

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FieldScratchTmp {
    @Test
    fun shot() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun idle() = shadowOf(Looper.getMainLooper()).idle()
        fun snap(name: String) {
            idle()
            val screen = activity.window.decorView
            val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            screen.draw(Canvas(picture))
            File("/tmp/field-$name.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        activity.requireViewById<View>(R.id.free_mode).performClick(); idle()
        activity.requireViewById<RecyclerView>(R.id.programList).getChildAt(0).performClick(); idle()
        activity.requireViewById<View>(R.id.runProgram).performClick(); idle()
        snap("1")
        activity.requireViewById<View>(R.id.stepButton).performClick()
        activity.requireViewById<View>(R.id.stepButton).performClick()
        activity.requireViewById<View>(R.id.field_select_mode_button).performClick()
        activity.requireViewById<View>(R.id.color_mode_button).performClick()
        activity.requireViewById<View>(R.id.current_state_holder).performClick()
        snap("2")
    }
}
