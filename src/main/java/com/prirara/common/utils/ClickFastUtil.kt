/*
 * Throttles clicks per view. clickWithTrigger stores the delay in a view tag and runs the block
 * only when at least that many milliseconds have passed since the previous click, whose time is
 * kept in a second tag.
 */
package com.prirara.common.utils

import android.view.View
import com.prirara.common.R

/**
 * 防多次触发
 */
fun <T : View> T.clickWithTrigger(delay: Long = 500, block: (T) -> Unit) {
    triggerDelay = delay
    setOnClickListener {
        if (this.shouldTrigger) {
            block(this)
        }
    }
}

private var <T : View> T.triggerLastTime: Long
    get() = if (getTag(R.id.common_triggerLastTimeKey) != null) getTag(R.id.common_triggerLastTimeKey) as Long else 0
    set(value) {
        setTag(R.id.common_triggerLastTimeKey, value)
    }

private var <T : View> T.triggerDelay: Long
    get() = if (getTag(R.id.common_triggerDelayKey) != null) getTag(R.id.common_triggerDelayKey) as Long else -1
    set(value) {
        setTag(R.id.common_triggerDelayKey, value)
    }

private val <T : View> T.shouldTrigger: Boolean
    get() {
        // The first click always passes, because the last time defaults to 0.
        val currentTime = CurrentTimeUtil.getCurrentTime()
        val delta = (currentTime - triggerLastTime)
        val result = delta >= triggerDelay
        // The time is updated on every click, including ignored ones, so tapping faster than the
        // delay keeps every tap blocked.
        triggerLastTime = currentTime
        return result
    }
