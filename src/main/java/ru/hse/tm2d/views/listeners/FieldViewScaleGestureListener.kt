/*
 * Zooms the field view with a pinch while shifting its offset so the spot under the pinch stays
 * roughly in place. onScaleBegin stores the focus once, and each onScale step then uses that
 * stored point.
 */
package ru.hse.tm2d.views.listeners

import android.view.ScaleGestureDetector

import ru.hse.tm2d.views.TMFieldView

class FieldViewScaleGestureListener(private val fv: TMFieldView) : ScaleGestureDetector.OnScaleGestureListener {

    private var focusX = 0f
    private var focusY = 0f

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        if (!fv.isScalable) return true
        val scaleFactor = detector.scaleFactor
        fv.scale *= scaleFactor
        val dx = focusX - fv.width / 2f
        val dy = focusY - fv.height / 2f
        val cellSize = fv.scaledCellSize
        // Offset shift equals distance from the view centre in cells times (factor − 1). For
        // example, a focus 100 px right of centre with a 50 px cell and a factor of 1.1 gives 0.2
        // cells.
        fv.moveOffset(dx / cellSize * (scaleFactor - 1), dy / cellSize * (scaleFactor - 1))
        fv.invalidate()
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        focusX = detector.focusX
        focusY = detector.focusY
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
    }
}
