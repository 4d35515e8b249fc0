package com.prirara.common.utils

import android.content.Context
import android.net.ConnectivityManager
import com.prirara.common.other.AppConfig

object NetUtil {

    /**
     * Whether the active network is connected, read through the application context.
     */
    @JvmStatic
    fun isNetworkAvailable(): Boolean {
        val manager = AppConfig.application.getSystemService(Context.CONNECTIVITY_SERVICE)
                as? ConnectivityManager ?: return false
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }
}
