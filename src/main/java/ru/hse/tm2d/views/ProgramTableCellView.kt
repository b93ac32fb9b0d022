/*
 * Shows one TMAction as a table cell: the symbol it writes, its new state and its move direction.
 * init inflates the layout; setAction then fills the three child views and stores the action in
 * transition. highlightWithColor recolors all three at once.
 */
package ru.hse.tm2d.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import ru.hse.tm2d.R
import ru.hse.tm2d.databinding.ProgramTableCellBinding
import ru.hse.tm2d.model.Direction
import ru.hse.tm2d.model.SymbolsList
import ru.hse.tm2d.model.TERMINAL_STATE
import ru.hse.tm2d.model.TMAction
import ru.hse.tm2d.utils.setSymbolAppearance

class ProgramTableCellView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val printedSymbol: TextView
    private val newState: TextView
    private val direction: ImageView
    /**
     * Set only by setAction; being lateinit, reading it before the first setAction call throws.
     */
    lateinit var transition: TMAction

    init {
        val binding = ProgramTableCellBinding.inflate(LayoutInflater.from(context), this, true)

        printedSymbol = binding.printedSymbol
        newState = binding.newState
        direction = binding.direction
    }

    fun setAction(action: TMAction, symbolsList: SymbolsList) {
        this.transition = action
        // write is used as an index into symbolsList, and the same index decides whether the blank
        // appearance is applied.
        printedSymbol.text = symbolsList[transition.write].toString()
        setSymbolAppearance(context, printedSymbol, symbolsList.isSymbolBlank(transition.write))

        // A newState of TERMINAL_STATE is shown as the letter "T" instead of a number.
        newState.text = if (transition.newState == TERMINAL_STATE)
            "T"
        else
            transition.newState.toString()

        // NONE gets its own drawable, while every other move reuses one arrow that the rotation
        // below turns.
        if (transition.move == Direction.NONE) {
            direction.setImageResource(R.drawable.direction_none)
        } else {
            direction.setImageResource(R.drawable.vec_arrow)
        }
        direction.rotation = transition.move.rotation
    }

    /**
     * The resource is resolved to a color once, then used as the text color and as the image
     * filter.
     */
    fun highlightWithColor(@ColorRes colorId: Int) {
        val color = ContextCompat.getColor(context, colorId)
        printedSymbol.setTextColor(color)
        newState.setTextColor(color)
        direction.setColorFilter(color)
    }
}
