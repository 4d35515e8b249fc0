/*
 * Returns the full physical display height in pixels. On Android 11 (R) and later it uses the
 * window-metrics API; on older versions it uses the deprecated real-metrics call.
 */
package com.prirara.common.utils

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

object ScreenUtils {

    /**
     * Full display height in pixels for the current orientation, system bars included.
     */
    @JvmStatic
    fun getScreenHeight(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // maximumWindowMetrics gives the largest bounds a window can take, not the current
        // window's bounds, so split-screen does not shrink the result.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowManager.maximumWindowMetrics.bounds.height()
        } else {
            val metrics = DisplayMetrics()
            // getRealMetrics counts the system decoration areas in heightPixels, which getMetrics
            // would leave out.
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getRealMetrics(metrics)
            metrics.heightPixels
        }
    }
}
