/*
 * Hands itself to NetworkApi as the INetworkRequiredInfo, so the timeout, base URL and
 * common-parameter interceptor come from the overrides here. It runs after XLog.
 */
package com.prirara.ball.sport.startup.async

import android.content.Context
import com.app.collections.util.CollectionUtils
import com.elvishew.xlog.XLog
import com.prirara.ball.sport.startup.base.BaseAsyncStartup
import com.prirara.common.http.INetworkRequiredInfo
import com.prirara.common.http.NetworkApi
import com.prirara.common.http.interceptor.BasicParamsInterceptor
import com.prirara.common.other.AppConfig
import com.rousetime.android_startup.Startup

class NetWorkStartup : BaseAsyncStartup<Boolean>(), INetworkRequiredInfo {
    override fun dependencies(): MutableList<Class<out Startup<*>>>? =
        CollectionUtils.listOf(XLogStartup::class.java)

    /**
     * Returned as a plain Long; NetworkApi decides the unit.
     */
    override fun getConnectTimeout(): Long = 10L

    /**
     * Adds a from parameter and fixed versionName and versionCode query parameters. The versions
     * are literals, not read from the installed package.
     */
    override fun getBasicParamsInterceptor(): BasicParamsInterceptor = BasicParamsInterceptor.Builder()
        .addParam("from", "android")
        .addQueryParam("versionName", "1.0.0")
        .addQueryParam("versionCode", "1")
        .build()

    /**
     * Picked by AppConfig.isDebuggable; the trailing slash lets relative paths be appended.
     */
    override fun getMBaseUrl(): String =
        if (AppConfig.isDebuggable) "https://203.0.113.25/" else "https://203.0.113.25/"


    override fun create(context: Context): Boolean? {
        //网络
        NetworkApi.init(this)
        XLog.d("NetWorkInitializer sdk init success")
        return true
    }
}
