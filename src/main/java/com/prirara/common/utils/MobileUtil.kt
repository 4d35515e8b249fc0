package com.prirara.common.utils

import android.os.Build
import android.text.TextUtils
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.prirara.common.other.AppConfig
import java.util.Locale

object MobileUtil {

    /**
     * 手机设备id
     */
    val deviceId: String
        get() {
            // The value from c() wins. The one from b() is used only when the first is empty, and
            // an empty string is returned when both are.
            val cahceOAAD = DeviceIdentifier.c()
            val cahceAAID = DeviceIdentifier.b(AppConfig.application)
            var devId = ""
            if (!TextUtils.isEmpty(cahceOAAD)) {
                devId = cahceOAAD
            } else if (!TextUtils.isEmpty(cahceAAID)) {
                devId = cahceAAID
            }
            return devId
        }

    /**
     * 手机厂商
     */
    val brand: String
        get() = Build.BRAND

    /**
     * 手机型号
     */
    val model: String
        get() = Build.MODEL

    /**
     * 手机系统版本
     */
    @JvmStatic
    val systemVersion: String
        get() = Build.VERSION.RELEASE

    /**
     * Read from the default locale on every call, so it follows later locale changes.
     */
    @JvmStatic
    val language2: String
        get() = Locale.getDefault().language

    val availableLocales2: Array<Locale>
        get() = Locale.getAvailableLocales()


}
