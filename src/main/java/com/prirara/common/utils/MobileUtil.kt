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
            // The client id wins. The Android id is used only when the first is empty, and
            // an empty string is returned when both are.
            val clientId = DeviceIdentifier.getClientId()
            val androidId = DeviceIdentifier.getAndroidID(AppConfig.application)
            var devId = ""
            if (!TextUtils.isEmpty(clientId)) {
                devId = clientId
            } else if (!TextUtils.isEmpty(androidId)) {
                devId = androidId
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
    val language: String
        get() = Locale.getDefault().language

    val availableLocales: Array<Locale>
        get() = Locale.getAvailableLocales()


}
