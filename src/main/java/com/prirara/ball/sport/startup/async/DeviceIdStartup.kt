/*
 * Registers the device identifier helper once XLog is ready, but only if the user has accepted the
 * privacy dialog.
 */
package com.prirara.ball.sport.startup.async

import android.app.Application
import android.content.Context
import com.app.collections.util.CollectionUtils
import com.elvishew.xlog.XLog
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.prirara.ball.sport.startup.base.BaseAsyncStartup
import com.prirara.common.utils.MMKVUtil
import com.rousetime.android_startup.Startup

class DeviceIdStartup : BaseAsyncStartup<Boolean>() {
    override fun dependencies(): MutableList<Class<out Startup<*>>>? =
        CollectionUtils.listOf(XLogStartup::class.java)

    override fun create(context: Context): Boolean? {
        //设备id
        if (MMKVUtil.getBoolean("agree_user_privacy_dialog_key") == true) {
            // The context must be an Application instance, otherwise this cast throws.
            DeviceIdentifier.register(context as Application?)
            XLog.d("DeviceIdInitializer init success")
        }
        return true
    }
}
