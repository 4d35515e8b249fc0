/*
 * Runs the shared app setup as an async startup task: MultiDex, MMKV and the activity stack
 * manager. It returns true once all three calls are done.
 */
package com.prirara.ball.sport.startup.async

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import com.app.collections.util.CollectionUtils
import com.elvishew.xlog.XLog
import com.prirara.ball.sport.startup.base.BaseAsyncStartup
import com.prirara.common.manager.CommonActivityManager
import com.rousetime.android_startup.Startup
import com.tencent.mmkv.MMKV

class CommonStartup : BaseAsyncStartup<Boolean>() {
    /**
     * Listing XLogStartup as a dependency makes the startup framework finish it before create
     * runs, so the XLog call at the end comes after it.
     */
    override fun dependencies(): MutableList<Class<out Startup<*>>>? =
        CollectionUtils.listOf(XLogStartup::class.java)

    override fun create(context: Context): Boolean? {
        //分割
        MultiDex.install(context)
        //mmkv
        MMKV.initialize(context)
        //初始化activity栈管理
        CommonActivityManager.getInstance()?.init(context as Application?)
        XLog.d("CommonInitializer init success")
        return true
    }
}
