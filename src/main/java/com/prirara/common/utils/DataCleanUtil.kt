package com.prirara.common.utils

import android.content.Context
import java.io.File
import java.util.Locale

object DataCleanUtil {

    /**
     * Size of the internal and external cache folders, e.g. "0B", "512B", "12.50KB", "3.20MB".
     */
    @JvmStatic
    fun getTotalCacheSize(context: Context): String =
        formatSize(folderSize(context.cacheDir) + folderSize(context.externalCacheDir))

    /**
     * Deletes everything inside the internal and external cache folders, keeping the folders.
     */
    @JvmStatic
    fun clearAllCache(context: Context) {
        deleteContents(context.cacheDir)
        deleteContents(context.externalCacheDir)
    }

    private fun folderSize(dir: File?): Long =
        dir?.walkTopDown()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L

    private fun deleteContents(dir: File?) {
        dir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    private fun formatSize(size: Long): String {
        if (size < 1024) return "${size}B"
        val units = arrayOf("KB", "MB", "GB", "TB")
        var value = size / 1024.0
        var unit = 0
        while (value >= 1024 && unit < units.lastIndex) {
            value /= 1024
            unit++
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit])
    }
}
