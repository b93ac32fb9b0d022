/*
 * Turns horizontal drag gestures into scrolling of the state strip, passing the same whole-pixel
 * distance to the HorizontalScrollView and to scrollStates.
 */
package ru.hse.tm2d.views.listeners

import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.HorizontalScrollView

class StateScrollListener(
    private val hScrollView: HorizontalScrollView,
    private val scrollStates: (Int) -> Unit
) : GestureDetector.OnGestureListener {

    var isScrolling = false

    override fun onDown(e: MotionEvent) = true

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float) = true

    override fun onShowPress(e: MotionEvent) {
    }

    override fun onSingleTapUp(e: MotionEvent) = true

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // Drags are ignored until the owner sets isScrolling. Vertical movement is always dropped.
        if (!isScrolling) return true
        hScrollView.scrollBy(distanceX.toInt(), 0)
        scrollStates.invoke(distanceX.toInt())
        return true
    }

    override fun onLongPress(e: MotionEvent) {
    }
}
