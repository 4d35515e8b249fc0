package com.prirara.ball.sport.startup.async

import android.content.Context
import com.app.collections.util.CollectionUtils
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Root$$app`
import com.alibaba.android.arouter.routes.`ARouter$$Root$$arouterapi`
import com.elvishew.xlog.XLog
import com.prirara.ball.sport.startup.base.BaseAsyncStartup
import com.prirara.common.other.AppConfig
import com.rousetime.android_startup.Startup

class ARouterStartup : BaseAsyncStartup<Boolean>() {

    override fun dependencies(): MutableList<Class<out Startup<*>>>? =
        CollectionUtils.listOf(XLogStartup::class.java)

    override fun create(context: Context): Boolean {
        //arouter日志开关、打印
        if (AppConfig.isDebuggable) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        // The route tables (the app's and ARouter's own) are compiled in; register them before
        // init, which needs its own services, as ARouter cannot find them by scanning dex files
        // where there are none.
        listOf(`ARouter$$Root$$app`(), `ARouter$$Root$$arouterapi`()).forEach { root ->
            HashMap<String, Class<out IRouteGroup>>().also { root.loadInto(it) }
                .forEach { (group, table) -> LogisticsCenter.addRouteGroupDynamic(group, table.newInstance()) }
        }
        //初始化arouter
        ARouter.init(AppConfig.application)
        XLog.d("ArouterInitializer init success " + Thread.currentThread() + "\"")
        return true
    }
}
