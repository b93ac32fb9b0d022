package ru.hse.tm2d.utils

import kotlin.math.round

import ru.hse.tm2d.model.Cell
import ru.hse.tm2d.model.TuringMachine2D
import ru.hse.tm2d.views.TMFieldView

/**
 * First estimates the cell, then checks field cells in a 4x4 window, from two cells before it to
 * one after. It returns the first cell whose square contains the point, with inclusive edges.
 * Otherwise it returns the estimate.
 */
fun cellOf(x: Float, y: Float, fv: TMFieldView, tm: TuringMachine2D): Pair<Int, Int> {
    val halfWidth = fv.width / 2
    val halfHeight = fv.height / 2
    val scaledCellSize = fv.scaledCellSize
    val vgx = fv.offsets.first
    val vgy = fv.offsets.second
    val gx =
        (round(x - halfWidth + vgx * scaledCellSize).toInt() / scaledCellSize).toInt()
    val gy =
        (round(y - halfHeight + vgy * scaledCellSize).toInt() / scaledCellSize).toInt()
    for (cell in tm.field.rectangleIterator(gx - 2, gy - 2, gx + 2, gy + 2)) {
        val vx = halfWidth - scaledCellSize / 2 + (cell.x - vgx) * scaledCellSize
        val vy = halfHeight - scaledCellSize / 2 + (cell.y - vgy) * scaledCellSize
        if (vx <= x && x <= vx + scaledCellSize && vy <= y && y <= vy + scaledCellSize) {
            return cell.x to cell.y
        }
    }
    return gx to gy
}
