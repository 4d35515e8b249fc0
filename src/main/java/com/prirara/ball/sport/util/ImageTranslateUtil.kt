/*
 * Decodes a Base64 string into a Bitmap, returning null when the text is not valid Base64 or its
 * bytes are not a decodable image.
 */
package com.prirara.ball.sport.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

/**
 * Description : 图片转换工具类
 */
object ImageTranslateUtil {

    /**
     * base64转Bitmap
     */
    fun decodeBase64ToBitmap(string: String?): Bitmap? {
        return try {
            val bytes = Base64.decode(string, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
