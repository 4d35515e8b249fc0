/*
 * Supplies the android-startup configuration and turns its completion callback into an app-wide
 * signal. Other code registers OnAllSdkInitStateListener instances by key in the companion map.
 * When the framework reports completion, each registered listener is called and then the
 * completion flag is set. A listener added after completion is never called back, so late callers
 * need to check isCompleteAllSdkInit first.
 */
package com.prirara.common.startup

import com.elvishew.xlog.XLog
import com.rousetime.android_startup.StartupListener
import com.rousetime.android_startup.model.CostTimesModel
import com.rousetime.android_startup.model.LoggerLevel
import com.rousetime.android_startup.model.StartupConfig
import com.rousetime.android_startup.provider.StartupProviderConfig

class AppStartupProviderConfig : StartupProviderConfig {

    companion object {
        private var completeAllSdkInit = false
        /**
         * Keyed by caller, so adding with an existing key replaces the earlier listener.
         */
        internal val sdkInitListenerMap: HashMap<String, OnAllSdkInitStateListener> = hashMapOf()
        fun addListener(key: String, sdkInitStateListener: OnAllSdkInitStateListener) {
            sdkInitListenerMap[key] = sdkInitStateListener
        }

        fun isCompleteAllSdkInit(): Boolean {
            return completeAllSdkInit
        }

        fun removeListener(key: String) {
            sdkInitListenerMap.remove(key)
        }

        fun setCompleteAllSdkInit(complete: Boolean) {
            completeAllSdkInit = complete
        }
    }

    override fun getConfig(): StartupConfig {
        // The await timeout is 12 * 1000 = 12000 ms, and statistics are switched on to produce the
        // cost data passed to onCompleted.
        return StartupConfig.Builder()
            .setLoggerLevel(LoggerLevel.DEBUG)
            .setAwaitTimeout(12 * 1000)
            .setOpenStatistics(true)
            .setListener(object : StartupListener {
                override fun onCompleted(
                    totalMainThreadCost: Long,
                    costTimesModels: List<CostTimesModel>
                ) {
                    // Listeners run before the flag is set, so a listener that calls
                    // isCompleteAllSdkInit still sees false.
                    for (it in sdkInitListenerMap) {
                        it.value.onCompleted()
                    }
                    setCompleteAllSdkInit(true)
                    XLog.d("complete all sdk init$totalMainThreadCost")
                }

            })
            .build()
    }


    interface OnAllSdkInitStateListener {
        fun onCompleted()
    }
}
