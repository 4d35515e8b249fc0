/*
 * Enables automatic behavior logging in mPaaS MPLogger and tags logs with the install channel. It
 * runs on a worker thread, and the main thread does not wait for it.
 */
package com.prirara.ball.sport.startup.async

import android.content.Context
import com.app.collections.util.CollectionUtils
import com.elvishew.xlog.XLog
import com.prirara.ball.sport.startup.base.BaseAsyncStartup
import com.meituan.android.walle.WalleChannelReader
import com.mpaas.mas.adapter.api.MPLogger
import com.rousetime.android_startup.Startup

class BuyPointStartup : BaseAsyncStartup<Boolean>() {

    override fun callCreateOnMainThread(): Boolean = false

    override fun waitOnMainThread(): Boolean = false

    /**
     * Depends on QuinoxlessFrameworkStartup so MPLogger is only set up after
     * QuinoxlessFramework.init has run.
     */
    override fun dependencies(): MutableList<Class<out Startup<*>>>? =
        CollectionUtils.listOf(QuinoxlessFrameworkStartup::class.java)

    override fun create(context: Context): Boolean {
        //行为埋点
        MPLogger.enableAutoLog()
        // Walle reads the channel that was written into the APK.
        MPLogger.setChannelId(WalleChannelReader.getChannel(context))
        XLog.d("BuyPointStartup sdk init success")
        return true
    }
}
