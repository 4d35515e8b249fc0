/*
 * Application entry point that sets up shared app configuration and the mobile framework before
 * any component starts, always with debug mode off.
 */
package com.prirara.ball.sport

import android.content.Context
import androidx.multidex.MultiDexApplication
import com.alipay.mobile.framework.quinoxless.QuinoxlessFramework
import com.prirara.common.other.AppConfig
import com.meituan.android.walle.WalleChannelReader

class AppApplication : MultiDexApplication() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Done in attachBaseContext so configuration exists before onCreate and any activity; the
        // channel string is read from the installed package.
        AppConfig.init(this, isDebugEnabled(), WalleChannelReader.getChannel(this))
        QuinoxlessFramework.setup(this) {
        }
    }

    override fun onCreate() {
        super.onCreate()

    }

    companion object {
        @JvmStatic
        fun isDebugEnabled(): Boolean {
            // Hard-coded, so debug mode is never enabled at runtime.
            return false
        }
    }
}
