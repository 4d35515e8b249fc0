/*
 * Supplies a millisecond timestamp used by the other time utilities.
 */
package com.prirara.common.utils

import kotlin.math.abs

/**
 * 时间工具类封装
 */
object CurrentTimeUtil {
    private var startMillis = System.currentTimeMillis()
    private var baseTime = 0L
    const val TAG = "CurrentTimeUtil"

    @JvmStatic
    fun getCurrentTime(): Long {
        // With a nonzero baseTime this returns the base plus time elapsed since the object was
        // initialised, but falls back to the system clock when the two agree within 5 seconds. A
        // zero baseTime returns the system clock directly.
        var newTime = (baseTime + (System.currentTimeMillis() - startMillis))
        if (baseTime == 0L) {
            newTime = System.currentTimeMillis()
        } else {
            if (abs(newTime - System.currentTimeMillis()) <= 5 * 1000) {
                newTime = System.currentTimeMillis()
            }
        }
        return newTime
    }

}
