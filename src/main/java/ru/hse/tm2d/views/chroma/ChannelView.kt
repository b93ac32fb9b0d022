/*
 * A labeled row that edits one 0–255 color channel through a seek bar and a text field kept in
 * sync. Dragging the bar writes its number into the field. Typing into the field moves the bar,
 * capping values above 255 and treating unparsable text as 0. Any change to the bar's value,
 * whether from the user or from code, calls the single registered listener, which a parent can use
 * to recompute its color. The progress property sets both widgets at once.
 */
package ru.hse.tm2d.views.chroma

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.SeekBar

import ru.hse.tm2d.databinding.ChannelViewBinding

/**
 * channelName sets the label text, and both shorter constructors leave it at R, so a view inflated
 * from XML shows R.
 */
class ChannelView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int, val channelName: ChannelName = ChannelName.R
) : RelativeLayout(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Defaults to a no-op, so bar changes made before registerListener do nothing.
     */
    private var listener: () -> Unit = {}
    private val seekbar: SeekBar
    private val progressTextView: EditText

    init {
        val binding = ChannelViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.label.text = channelName.name
        seekbar = binding.seekbar
        // Caps the bar at 255, with the minimum left at the default 0, so each channel holds one
        // byte.
        seekbar.max = 255
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekbar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags are echoed into the field, because code-driven changes come from
                // the field itself or from the progress setter, and both set the text themselves.
                if (fromUser) {
                    binding.progressText.setText(progress.toString())
                }
                listener()
            }

            override fun onStartTrackingTouch(seekbar: SeekBar?) {}

            override fun onStopTrackingTouch(seekbar: SeekBar?) {}

        })
        progressTextView = binding.progressText
        progressTextView.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                return
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                return
            }

            // Values above 255 are replaced with 255 in the text field.
            override fun afterTextChanged(s: Editable?) {
                // Empty or non-numeric text, such as "" or "-", gives null, so the bar goes to 0
                // while the field keeps its text.
                val num = s.toString().toIntOrNull()
                var newNum = num ?: 0
                if (num != null && num > 255) {
                    // For example, "300" has its first three characters replaced by "255".
                    s?.delete(0, 3)
                    s?.insert(0, "255")
                    newNum = 255
                }
                // Assigning the bar the value it already has fires no change callback, so the echo
                // from a drag does not loop.
                seekbar.progress = newNum
            }

        })
        // Pressing Done on an empty field writes "0", which afterTextChanged then applies, and
        // returning false lets the default Done handling still run.
        progressTextView.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE && progressTextView.text.toString().isEmpty()) progressTextView.text.insert(0, "0")
            false
        }

        // Tints the progress drawable with a fixed color (96, 122, 159).
        val colorMatrix = floatArrayOf(
            0f, 0f, 0f, 0f, 96f,
            0f, 0f, 0f, 0f, 122f,
            0f, 0f, 0f, 0f, 159f,
            0f, 0f, 0f, 0f, 255f
        )

        seekbar.progressDrawable.colorFilter = ColorMatrixColorFilter(ColorMatrix(colorMatrix))
    }

    var progress
        get() = seekbar.progress
        set(value) {
            // The bar is set first, and the following setText re-runs afterTextChanged, which
            // writes the same value back to the bar.
            seekbar.progress = value
            progressTextView.setText(value.toString())
        }

    /**
     * Only one listener is kept, so a later call replaces the earlier one.
     */
    fun registerListener(listener: () -> Unit) {
        this.listener = listener
    }
}
