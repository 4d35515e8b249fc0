/*
 * Decides during each touch gesture whether the refresh layout may take over. ACTION_DOWN stores
 * the start point. Once a move passes the touch slop and is wider than it is tall, interception is
 * refused until the gesture ends, so the children get the sideways drag.
 */
package com.prirara.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

/**
 * SwipeRefreshLayout that leaves mainly horizontal drags to its children, so a ViewPager or banner
 * inside can still be swiped sideways.
 */
class VpSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f
    private var draggingHorizontally = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                draggingHorizontally = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Once a gesture is judged horizontal it stays that way until the next down, even
                // if the finger later moves mostly vertically.
                if (draggingHorizontally) return false
                val dx = abs(ev.x - startX)
                val dy = abs(ev.y - startY)
                // Example: with touchSlop 16, dx 30 and dy 10 mark the gesture horizontal. dx 12
                // is under the slop, so the event goes on to the normal refresh logic.
                if (dx > touchSlop && dx > dy) {
                    draggingHorizontally = true
                    return false
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> draggingHorizontally = false
        }
        return super.onInterceptTouchEvent(ev)
    }
}
