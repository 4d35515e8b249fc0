package com.prirara.ball.sport.startup.async

import android.content.Context
import com.app.collections.util.CollectionUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.elvishew.xlog.XLog
import com.prirara.ball.sport.startup.base.BaseAsyncStartup
import com.prirara.common.other.AppConfig
import com.rousetime.android_startup.Startup

class ArouterStarup : BaseAsyncStartup<Boolean>() {

    override fun dependencies(): MutableList<Class<out Startup<*>>>? =
        CollectionUtils.listOf(XLogStartup::class.java)

    override fun create(context: Context): Boolean {
        //arouter日志开关、打印
        if (AppConfig.isDebuggable) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        //初始化arouter
        ARouter.init(AppConfig.application)
        XLog.d("ArouterInitializer init success " + Thread.currentThread() + "\"")
        return true
    }
}
