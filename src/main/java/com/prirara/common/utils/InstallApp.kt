/*
 * Android helpers that check which apps are present, read this app's label, and build and launch
 * the system installer for an APK file. installApk passes the result of createInstallIntent
 * straight to startActivity. The other checks each query PackageManager on their own and share no
 * state between calls.
 */
package com.prirara.common.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

object InstallApp {
    fun openAlipay(context: Context): Boolean {
        val scheme = "alipays://platformapi/startApp"
        val alipayUri = Uri.parse(scheme)
        val intent = Intent(Intent.ACTION_VIEW, alipayUri)
        // Only tests whether some activity can handle the scheme; nothing is started.
        return if (intent.resolveActivity(context.packageManager) != null) {
            true
        } else {
            false
        }
    }

    fun isPackageInstalled(context: Context, packageName: String?): Boolean {
        // Null and empty names return false before PackageManager is asked. An unknown name throws
        // NameNotFoundException, which becomes false.
        if (packageName == null || "" == packageName) return false
        try {
            context.packageManager.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES)
            return true
        } catch (ex: PackageManager.NameNotFoundException) {
            return false
        }

    }

    fun getAppName(context: Context): String {
        try {
            val pm = context.packageManager
            val packageInfo = pm.getPackageInfo(context.packageName, 0)
            val appInfo = packageInfo.applicationInfo
            // If the label is a literal string rather than a resource, labelRes is 0 and getString
            // throws; the catch below then leads to the empty string.
            val labelRes = appInfo!!.labelRes
            return context.resources.getString(labelRes)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * 创建安装Intent
     */
    fun createInstallIntent(
        filePath: String,
        context: Context
    ): Intent {
        val installIntent = Intent(Intent.ACTION_VIEW)
        // setFlags replaces every flag, so it must run before the addFlags call below, or the
        // read-permission grant would be erased.
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            installIntent.setDataAndType(
                Uri.fromFile(File(filePath)),
                "application/vnd.android.package-archive"
            )
        } else {
            val file = File(filePath)
            // The authority must match a FileProvider that this app declares and whose paths
            // include the file, otherwise getUriForFile throws. The read grant added next lets the
            // installer open this content URI.
            val apkFileUri = FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider", file
            )
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            installIntent.setDataAndType(
                apkFileUri,
                "application/vnd.android.package-archive"
            )
        }
        return installIntent
    }

    fun installApk(context: Context, filePath: String) {
        val installIntent = createInstallIntent(
            filePath,
            context
        )
        context.startActivity(installIntent)
    }

    /**
     * 判断微信是否安装
     *
     * @param context
     * @return 有安装返回true; 没有安装返回false;
     */
    fun isWeChatInstalled(context: Context): Boolean {
        val packageManager = context.packageManager //获取packagemanager
        val pinfo = packageManager.getInstalledPackages(0)//获取所有已安装程序的包信息
        if (pinfo != null) {
            for (i in pinfo.indices) {
                val pn = pinfo[i].packageName//获取packagename
                if (pn == "com.tencent.mm") {
                    return true
                }
            }
        }
        return false
    }

}
