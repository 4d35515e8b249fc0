/*
 * Reads the app's own version code and name from the package manager, and compares dotted version
 * strings by their first two numbers.
 */
package com.prirara.common.utils

import android.content.pm.PackageInfo
import com.prirara.common.other.AppConfig

object VersionUtil {


    /**
     * Returns 0 when the package lookup throws, because the exception is only printed.
     */
    val versionCode: Int
        get() {
            var versionCode = 0
            try {
                val packInfo: PackageInfo =
                    AppConfig.application.packageManager.getPackageInfo(AppConfig.application.packageName, 0)
                versionCode = packInfo.versionCode
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return versionCode
        }

    val versionName: String
        get() {
            // Stays empty when the lookup fails or the package has no version name.
            var versionName = ""
            try {
                val packInfo: PackageInfo =
                    AppConfig.application.packageManager.getPackageInfo(AppConfig.application.packageName, 0)
                versionName = packInfo.versionName ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return versionName
        }

    /**
     * 1.1.1
     * 1.2.1
     * 比较版本大小，只比较前两位
     *
     * @return newVersion 是否低于 oldVersion
     */
    fun isVersionLower(
        newVersion: String?,
        oldVersion: String?
    ): Boolean {
        // A missing version on either side never counts as lower.
        if (newVersion == null || oldVersion == null) {
            return false
        }
        val newVersionArray =
            newVersion.split(".").toTypedArray()
        val oldVersionArray =
            oldVersion.split(".").toTypedArray()
        if (newVersionArray == null || oldVersionArray == null) {
            return false
        }
        // Strings with fewer than two parts, such as "2", compare as not lower.
        if (newVersionArray.size > 1 && oldVersionArray.size > 1) {
            // The first two parts must be plain integers: "1.2-beta" makes toInt throw
            // NumberFormatException, which is not caught here.
            val firstCode = newVersionArray[0].toInt()
            val firstOldCode = oldVersionArray[0].toInt()
            val secondCode = newVersionArray[1].toInt()
            val secondOldCode = oldVersionArray[1].toInt()
            // Only the major and then the minor number decide. "1.2.9" is lower than "1.3.0", but
            // "1.2.1" against "1.2.5" gives false because the third part is ignored.
            if (firstCode < firstOldCode) {
                return true
            } else { // 主版本号相同时比较次版本号
                if (firstCode == firstOldCode) {
                    if (secondCode < secondOldCode) {
                        return true
                    }
                }
            }
        }
        return false
    }
}
