/*
 * Configures XLog with one tag, a custom JSON formatter, and printers chosen by build type.
 * initLogging sits in the companion so it can be called without a startup instance; create calls
 * it and then logs through the result.
 */
package com.prirara.ball.sport.startup.async

import android.content.Context
import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.XLog
import com.elvishew.xlog.printer.AndroidPrinter
import com.elvishew.xlog.printer.Printer
import com.elvishew.xlog.printer.file.FilePrinter
import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy
import com.prirara.ball.sport.startup.base.BaseAsyncStartup
import com.prirara.common.other.AppConfig
import com.prirara.common.xlog.MyJsonFormatter

class XLogStartup : BaseAsyncStartup<Boolean>() {

    override fun create(context: Context): Boolean? {
        initLogging(context)
        XLog.d("xlog sdk init success")
        return true
    }

    companion object {
        fun initLogging(context: Context) {
            val config: LogConfiguration = LogConfiguration.Builder()
                .logLevel(if (AppConfig.isDebuggable) LogLevel.ALL else LogLevel.ALL) // 指定日志级别，低于该级别的日志将不会被打印
                .tag("JinDiTag") // 指定 TAG
                .jsonFormatter(MyJsonFormatter()) // 指定 json 格式化器
                .build()
            // 初始化 XLog
            val path = context.filesDir.absolutePath
            val androidPrinter: Printer = AndroidPrinter()
            // Log files go to internal app storage. FileSizeBackupStrategy rolls a file to backup
            // once it reaches 10 * 1024 * 1024 = 10,485,760 bytes.
            val filePrinter: Printer = FilePrinter.Builder(path)
                .backupStrategy(FileSizeBackupStrategy(10 * 1024 * 1024)).build()
            // Debug builds print to both Logcat and the file, while release builds write only to
            // the file, so nothing appears in Logcat.
            if (AppConfig.isDebuggable) {
                XLog.init(config, androidPrinter, filePrinter)
            } else {
                XLog.init(config, filePrinter)
            }
        }
    }
}
