/*
 * Asynchronous startup task that initialises crash reporting after XLogStartup has run. The
 * reports are tagged with the install channel that Walle reads.
 */
package com.prirara.ball.sport.startup.async

import android.content.Context
import com.app.collections.util.CollectionUtils
import com.elvishew.xlog.XLog
import com.prirara.ball.sport.startup.base.BaseAsyncStartup
import com.meituan.android.walle.WalleChannelReader
import com.rousetime.android_startup.Startup
import com.tencent.bugly.crashreport.CrashReport

class BuglyStartup : BaseAsyncStartup<Boolean>() {
    override fun dependencies(): MutableList<Class<out Startup<*>>>? =
        CollectionUtils.listOf(XLogStartup::class.java)

    override fun create(context: Context): Boolean {
        //crash
        val strategy = CrashReport.UserStrategy(context)
        strategy.appChannel = WalleChannelReader.getChannel(context)
        // The third argument turns on the library's debug mode in every build.
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", true, strategy)
        XLog.d("BuglyStarUp init success")
        return true
    }
}
