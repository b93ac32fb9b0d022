/*
 * A list item view that shows a program's name, its formatted modification time and a delete
 * button. The button and the date take turns being visible: showDeleteButton and hideDeleteButton
 * swap them, and deleteButtonVisible reports which mode is active.
 */
package ru.hse.tm2d.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import ru.hse.tm2d.databinding.TmManagerItemBinding
import ru.hse.tm2d.utils.getFormattedDate

class TMManagerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val title: TextView
    private val dateOfChange: TextView
    /**
     * Public, unlike the two labels, so code outside the view can reach the button.
     */
    val deleteButton: Button

    init {
        val binding = TmManagerItemBinding.inflate(LayoutInflater.from(context), this, true)

        title = binding.programName
        dateOfChange = binding.programModifiedTime
        deleteButton = binding.deleteFile
    }

    fun setInfo(name: String, date: Long) {
        title.text = name
        dateOfChange.text = getFormattedDate(date, context)
    }

    fun hideDeleteButton() {
        // INVISIBLE rather than GONE keeps the hidden view's space in the layout.
        deleteButton.visibility = INVISIBLE
        dateOfChange.visibility = VISIBLE
    }

    fun showDeleteButton() {
        deleteButton.visibility = VISIBLE
        dateOfChange.visibility = INVISIBLE
    }

    fun deleteButtonVisible(): Boolean = deleteButton.visibility == VISIBLE
}
