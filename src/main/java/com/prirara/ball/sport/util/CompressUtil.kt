/*
 * Compresses one image with Luban into a compressimage folder under the app cache and hands a path
 * back through a callback. On error the callback gets the original path, so the caller can carry
 * on with the uncompressed image. On success it gets the compressed file's path, or null if Luban
 * passes no file.
 */
package com.prirara.ball.sport.util

import android.content.Context

import java.io.File

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * Description : 压缩工具类
 */
object CompressUtil {

    /**
     * 压缩单个图片文件
     */
    fun compressSingleFile(context: Context, imageUrl: String, success: (compressImgUrl: String?) -> Unit?) {

        val compressCacheFilePath = context.cacheDir.absolutePath + File.separator + "compressimage"
        val compressCacheDir = File(compressCacheFilePath)
        // The target folder is created before Luban runs so it has somewhere to write.
        if (!compressCacheDir.exists()) {
            compressCacheDir.mkdirs()
        }

        Luban.with(context)
            .load(imageUrl)
            .ignoreBy(1024)  //不压缩小于 1M 的图片
            .setTargetDir(compressCacheFilePath)
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {}

                override fun onSuccess(file: File?) {
                    success.invoke(file?.absolutePath)
                }

                override fun onError(e: Throwable?) {
                    success.invoke(imageUrl)
                }
            }).launch()
    }
}
