/*
 * Fills the push slot in the startup graph after XLog. create only logs and reports success, while
 * MPPush itself is set up in QuinoxlessFrameworkStartup.
 */
package com.prirara.ball.sport.startup.async

import android.content.Context
import com.app.collections.util.CollectionUtils
import com.elvishew.xlog.XLog
import com.prirara.ball.sport.startup.base.BaseAsyncStartup
import com.rousetime.android_startup.Startup

class PushStartup : BaseAsyncStartup<Boolean>() {
    override fun dependencies(): MutableList<Class<out Startup<*>>>? =
        CollectionUtils.listOf(XLogStartup::class.java)

    override fun create(context: Context): Boolean? {
        //推送
        XLog.d("Push sdk init success")
        return true
    }
}
