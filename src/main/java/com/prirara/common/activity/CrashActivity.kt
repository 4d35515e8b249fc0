/*
 * Shows an uncaught throwable on its own screen. The exception class is the title, the stack trace
 * has its file:line frames colored and underlined, and device and install details are listed
 * below. launch puts the throwable in the intent as a Serializable extra and starts this activity
 * in a new task from the Application context. initView reads the throwable back and fills the
 * three text views. The message text holds the full trace followed by the cause's own trace.
 */
package com.prirara.common.activity

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.DisplayMetrics
import com.prirara.common.base.activity.BaseActivity
import com.prirara.common.databinding.CommonCrashActivityBinding
import com.prirara.common.other.CommonIntentKey
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

class CrashActivity : BaseActivity<CommonCrashActivityBinding>() {

    companion object {

        /**
         * Matches a frame location such as (Main.kt:42), parentheses included. Frames like (Native
         * Method) or (Unknown Source) do not match and stay unstyled.
         */
        private val stackFramePattern = Pattern.compile("\\(\\w+\\.\\w+:\\d+\\)")

        @JvmStatic
        fun launch(application: Application, throwable: Throwable?) {
            // A null throwable starts nothing.
            throwable ?: return
            val intent = Intent(application, CrashActivity::class.java).apply {
                putExtra(CommonIntentKey.otherKey, throwable)
                // NEW_TASK is required because an Application context has no task of its own to
                // start an activity in.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            application.startActivity(intent)
        }
    }

    override fun initView() {
        // A missing or null throwable returns before any view is filled, but the extras bundle
        // itself must be present.
        val throwable = intent.extras!!.getSerializable(CommonIntentKey.otherKey) as Throwable? ?: return
        binding.tvCrashTitle.text = throwable.javaClass.simpleName
        val writer = StringWriter()
        val printWriter = PrintWriter(writer)
        throwable.printStackTrace(printWriter)
        throwable.cause ?.printStackTrace(printWriter)
        val errorMessage = writer.toString()
        // 对堆栈信息染色
        val m = stackFramePattern.matcher(errorMessage)
        val ssb = SpannableStringBuilder(errorMessage)
        // i counts the matched frames. Matches 0 to 2 get the first color and every later match
        // gets the second, so the fourth frame, with i = 3, gets the second color.
        var i = 0
        // An empty trace leaves tvCrashMessage unset.
        if (ssb.isNotEmpty()) {
            while (m.find()) {
                // Trimming one character from each end leaves the parentheses unstyled, so only
                // Main.kt:42 is colored and underlined.
                val start = m.start() + 1
                val end = m.end() - 1
                val color = if (i < 3) -0xd78422 else -0x666667
                ssb.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ssb.setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                i++
            }
            binding.tvCrashMessage.setText(ssb)
        }

        // 设备信息
        val metrics = resources.displayMetrics
        val widthPixels = metrics.widthPixels
        val heightPixels = metrics.heightPixels
        val densityDpi = metrics.densityDpi
        // Each test compares against the next lower bucket's constant, so any density strictly
        // above it picks the higher bucket. For example, 400 dpi is above DENSITY_XHIGH (320) but
        // not above DENSITY_XXHIGH (480), giving xxhdpi, while exactly 320 gives xhdpi.
        val densityDpiNames = if (densityDpi > DisplayMetrics.DENSITY_XXHIGH) {
            "xxxhdpi"
        } else if (densityDpi > DisplayMetrics.DENSITY_XHIGH) {
            "xxhdpi"
        } else if (densityDpi > DisplayMetrics.DENSITY_HIGH) {
            "xhdpi"
        } else if (densityDpi > DisplayMetrics.DENSITY_MEDIUM) {
            "hdpi"
        } else if (densityDpi > DisplayMetrics.DENSITY_LOW) {
            "mdpi"
        } else {
            "ldpi"
        }

        // Each line is a label, a tab and a value. The time lines are added only if the package
        // lookup below succeeds.
        val deviceInfoBuilder = StringBuilder().apply {
            append("设备品牌：").append("\t").append(Build.BRAND)
            append("\n设备型号：").append("\t").append(Build.MODEL)
            append("\n设备类型：").append("\t").append(if (isTablet) "平板" else "手机")
            append("\n屏幕宽高：").append("\t").append(widthPixels).append(" x ").append(heightPixels)
            append("\n屏幕密度：").append("\t").append(metrics.densityDpi)
            append("\n目标资源：").append("\t").append(densityDpiNames)
            append("\n安卓版本：").append("\t").append(Build.VERSION.RELEASE)
            append("\nAPI 版本：").append("\t").append(Build.VERSION.SDK_INT)
        }
        // If getPackageInfo or the formatting throws, the exception is swallowed and tvCrashInfo
        // is never set, so none of the device lines appear.
        try {
            // Times show month, day, hour and minute in the device locale, with no year or
            // seconds.
            val apkFormatTime = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
            val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
            deviceInfoBuilder.apply {
                append("\n首次安装：\t").append(apkFormatTime.format(Date(packageInfo.firstInstallTime)))
                append("\n最近安装：\t").append(apkFormatTime.format(Date(packageInfo.lastUpdateTime)))
                append("\n崩溃时间：\t").append(apkFormatTime.format(Date()))
            }
            binding.tvCrashInfo.text = deviceInfoBuilder
        } catch (ignore: Exception) { }
    }


    /**
     * Keeps only the size bits of screenLayout, so large and xlarge screens both count as tablets.
     * The infix and binds tighter than >=, so the mask is applied before the comparison.
     */
    val isTablet: Boolean
        //当前设备是否是平板
        get() = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE

    override fun hasTitleBar(): Boolean {
        return false
    }

    /**
     * Nothing to load here, because all content comes from the intent in initView.
     */
    override fun initData() {
    }
}
