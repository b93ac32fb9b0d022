/*
 * Combines three ChannelView rows, one per ChannelName, into an RGB picker with a color swatch.
 * Each row's listener reads all three progresses, rebuilds currentColor and repaints the swatch.
 * setColor pushes a color into the rows by channel name and also sets currentColor directly.
 */
package ru.hse.tm2d.views.chroma

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.core.view.children

import ru.hse.tm2d.databinding.ChromaViewBinding

class ChromaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding = ChromaViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Starts at 0, which is also the swatch's first background, until a row changes or setColor
     * runs.
     */
    var currentColor: Int = 0
        private set

    init {
        val colorView = binding.colorView
        colorView.setBackgroundColor(currentColor)
        // Rows are built in ChannelName order, and updateColor relies on that order when it passes
        // progresses[0], [1] and [2] to Color.rgb as red, green and blue.
        val channelViews = ChannelName.entries.map { ChannelView(context, null, 0, it) }
        val updateColor = {
            val progresses = channelViews.map { it.progress }
            currentColor = Color.rgb(progresses[0], progresses[1], progresses[2])
            colorView.setBackgroundColor(currentColor)
        }
        val channelContainer = binding.channelContainer
        channelViews.forEach {
            channelContainer.addView(it)
            it.registerListener(updateColor)
        }
    }

    fun setColor(color: Int) {
        // A channel already at its value fires no update, so black alone would leave currentColor 0.
        currentColor = Color.rgb(Color.red(color), Color.green(color), Color.blue(color))
        binding.colorView.setBackgroundColor(color)
        binding.channelContainer.children.filterIsInstance<ChannelView>().forEach {
            // Each assignment that changes a row fires updateColor mid-loop, and since rows set
            // later are either unchanged or fire again, currentColor ends up matching the rows.
            it.progress = when (it.channelName) {
                ChannelName.R -> Color.red(color)
                ChannelName.G -> Color.green(color)
                ChannelName.B -> Color.blue(color)
            }
        }
    }
}
