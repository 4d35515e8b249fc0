/*
 * Shows long or short toasts from a string resource or from text through the application context,
 * so no Activity is needed. Any call can be marked debug-only.
 */
package com.prirara.common.utils

import android.widget.Toast
import com.prirara.common.other.AppConfig

object ToastUtil {

    /**
     * Debug-only messages appear only when AppConfig.isDebuggable is true, and all other messages
     * always show.
     */
    private fun shouldShow(debugOnly: Boolean): Boolean {
        return if (debugOnly) AppConfig.isDebuggable else true
    }

    @JvmStatic
    fun showLong(resId: Int, debugOnly: Boolean = false) {
        if (shouldShow(debugOnly)) {
            Toast.makeText(AppConfig.application, resId, Toast.LENGTH_LONG).show()
        }
    }

    @JvmStatic
    fun showLong(message: String, debugOnly: Boolean = false) {
        if (shouldShow(debugOnly)) {
            Toast.makeText(AppConfig.application, message, Toast.LENGTH_LONG).show()
        }
    }

    @JvmStatic
    fun showShort(resId: Int, debugOnly: Boolean = false) {
        if (shouldShow(debugOnly)) {
            Toast.makeText(AppConfig.application, resId, Toast.LENGTH_SHORT).show()
        }
    }

    @JvmStatic
    fun showShort(message: String, debugOnly: Boolean = false) {
        if (shouldShow(debugOnly)) {
            Toast.makeText(AppConfig.application, message, Toast.LENGTH_SHORT).show()
        }
    }
}
