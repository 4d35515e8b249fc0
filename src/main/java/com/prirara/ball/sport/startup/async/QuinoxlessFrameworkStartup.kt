/*
 * Initializes the mPaaS Quinoxless framework and then MPPush, once XLog is ready. BuyPointStartup
 * depends on this step.
 */
package com.prirara.ball.sport.startup.async

import android.content.Context
import com.app.collections.util.CollectionUtils
import com.alipay.mobile.framework.quinoxless.QuinoxlessFramework
import com.elvishew.xlog.XLog
import com.prirara.ball.sport.startup.base.BaseAsyncStartup
import com.mpaas.mps.adapter.api.MPPush
import com.rousetime.android_startup.Startup

class QuinoxlessFrameworkStartup : BaseAsyncStartup<Boolean>() {

    /**
     * Runs on a worker thread and the main thread does not block on it. The thread logged below
     * shows where it actually ran.
     */
    override fun callCreateOnMainThread(): Boolean = false
    override fun waitOnMainThread(): Boolean = false

    override fun dependencies(): MutableList<Class<out Startup<*>>>? =
        CollectionUtils.listOf(XLogStartup::class.java)

    override fun create(context: Context): Boolean? {
        //初始化框架与推送
        QuinoxlessFramework.init()
        MPPush.init(context)
        //判断是否无招模式。
        QuinoxlessFramework.isQuinoxlessMode()
        XLog.d("QuinoxlessFrameworkInitializer sdk init success " + Thread.currentThread().toString())
        return true
    }
}
