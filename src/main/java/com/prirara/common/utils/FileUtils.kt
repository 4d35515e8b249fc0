package com.prirara.common.utils

import android.content.Context
import java.io.File
import java.io.IOException

object FileUtils {

    /**
     * Copies the asset to targetPath, creating missing parent folders and replacing any file
     * there. Returns false when the asset cannot be read or the file cannot be written.
     */
    @JvmStatic
    fun copyAssetToFile(context: Context, assetName: String, targetPath: String): Boolean {
        val target = File(targetPath)
        return try {
            target.parentFile?.mkdirs()
            context.assets.open(assetName).use { input ->
                target.outputStream().use { output -> input.copyTo(output) }
            }
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }
}
