package ru.hse.tm2d.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.ceil
import kotlin.math.floor

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import ru.hse.tm2d.R
import ru.hse.tm2d.model.TMMap2D
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.utils.getPxFromDp

/**
 * Draws the machine's working field as a grid of cells, with the head on it. Cell (x, y) is
 * centred at the middle of the view when (x, y) equals offsets, and y grows downward, as cellOf
 * expects.
 */
class TMFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private lateinit var tm: TuringMachine2D
    private lateinit var field: TMMap2D

    /** Taps and long presses edit the field. */
    var isEditable = true
    /** Dragging pans the field. */
    var isScrollable = true
    /** Pinching zooms the field. */
    var isScalable = true

    /** 1 is the normal size; the pinch listener multiplies it. */
    var scale = 1f
    private val cellSize = getPxFromDp(CELL_SIZE_DP, context).toFloat()
    val scaledCellSize get() = cellSize * scale

    /** The field coordinate, in cells, at the centre of the view. */
    var offsets = 0f to 0f
        private set

    private val cellPaint = Paint()
    private val gridPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.colorMedium)
    }
    private val headPaint = Paint().apply {
        style = Paint.Style.STROKE
        color = ContextCompat.getColor(context, R.color.colorOrange)
    }
    private val symbolPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val symbolFont = ResourcesCompat.getFont(context, R.font.roboto_mono_regular)
    private val blankSymbolFont = ResourcesCompat.getFont(context, R.font.blank_symbol_font)
    private val lightColor = ContextCompat.getColor(context, R.color.colorLight)

    fun setTm(tm: TuringMachine2D) {
        this.tm = tm
    }

    fun setField(field: TMMap2D) {
        this.field = field
    }

    fun setOffset(x: Number, y: Number) {
        offsets = x.toFloat() to y.toFloat()
    }

    /** Moves the centre by (dx, dy) cells. */
    fun moveOffset(dx: Float, dy: Float) {
        offsets = offsets.first + dx to offsets.second + dy
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = scaledCellSize
        // Whole pixels for the centre, as in cellOf.
        val halfWidth = width / 2
        val halfHeight = height / 2
        val (vgx, vgy) = offsets
        fun left(x: Int) = halfWidth - size / 2 + (x - vgx) * size
        fun top(y: Int) = halfHeight - size / 2 + (y - vgy) * size

        // The cells that reach into the view, the last ones included.
        val startX = floor(vgx - halfWidth / size - 0.5f).toInt()
        val startY = floor(vgy - halfHeight / size - 0.5f).toInt()
        val endX = ceil(vgx + (width - halfWidth) / size + 0.5f).toInt()
        val endY = ceil(vgy + (height - halfHeight) / size + 0.5f).toInt()

        val symbols = tm.program.symbolsList
        symbolPaint.textSize = size * 0.6f
        for (cell in field.rectangleIterator(startX, startY, endX + 1, endY + 1)) {
            val l = left(cell.x)
            val t = top(cell.y)
            if (tm.isColorsVisible) {
                cellPaint.color = symbols.getColor(cell.value)
                canvas.drawRect(l, t, l + size, t + size, cellPaint)
            }
            if (tm.isSymbolsVisible) {
                symbolPaint.color = if (tm.isColorsVisible) symbols.getContrastColor(cell.value) else lightColor
                symbolPaint.typeface = if (symbols.isSymbolBlank(cell.value)) blankSymbolFont else symbolFont
                // The text is centred on the cell: its baseline sits half the glyph height below.
                val baseline = t + size / 2 - (symbolPaint.ascent() + symbolPaint.descent()) / 2
                canvas.drawText(symbols[cell.value].toString(), l + size / 2, baseline, symbolPaint)
            }
        }

        if (tm.isGridVisible) {
            gridPaint.strokeWidth = maxOf(1f, size / 40)
            for (x in startX..endX + 1) canvas.drawLine(left(x), 0f, left(x), height.toFloat(), gridPaint)
            for (y in startY..endY + 1) canvas.drawLine(0f, top(y), width.toFloat(), top(y), gridPaint)
        }

        if (tm.isHeadVisible) {
            headPaint.strokeWidth = size / 10
            val l = left(tm.headX)
            val t = top(tm.headY)
            val inset = headPaint.strokeWidth / 2
            canvas.drawRect(l + inset, t + inset, l + size - inset, t + size - inset, headPaint)
        }
    }

    companion object {
        /** Side of a cell at scale 1. */
        private const val CELL_SIZE_DP = 40f
    }
}
