package com.prirara.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * 不可滑动的 ViewPager
 */
class NoSlidingViewPager : ViewPager {

    /**
     * Swiping is off by default. Pages then change only through code.
     */
    private var scrollable: Boolean = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return scrollable && super.onInterceptTouchEvent(ev)// 为 false 时不拦截事件
    }

    /**
     * While not scrollable, the touch is not consumed and passes back to the parent; otherwise
     * ViewPager handles it.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return scrollable && super.onTouchEvent(ev)
    }

    fun setScrollable(slide: Boolean) {
        scrollable = slide
    }
}
