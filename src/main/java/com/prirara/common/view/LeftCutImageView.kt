/*
 * Draws an image view whose content is the top-left square of its bitmap, scaled to the view and
 * clipped to a rounded rectangle. onDraw paints the rounded mask into an offscreen layer, then
 * draws the cropped bitmap over it with SRC_IN so only pixels inside the mask remain. Only
 * BitmapDrawable content is drawn; other drawables leave the view blank.
 */
package com.prirara.common.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Xfermode
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.prirara.common.R
import kotlin.jvm.JvmOverloads

/**
 * 左边裁剪的ImageView
 */
class LeftCutImageView @JvmOverloads
constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context!!, attrs, defStyleAttr) {
    private val paint = Paint()
    private val xfermode: Xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    private var cornerRadius = 10

    init {
        paint.isAntiAlias = true

        val typedArray = context!!.obtainStyledAttributes(attrs, R.styleable.common_roundImage)
        // The radius comes from the common_rounder attribute, 10 pixels by default.
        cornerRadius = typedArray?.getDimensionPixelOffset(R.styleable.common_roundImage_common_rounder, 10) ?: 10
        typedArray?.recycle()

    }

    // Crops a square from the top-left of the bitmap, with its side equal to the shorter edge, and
    // scales it to the view's matching dimension. Example: a 400x300 bitmap in a view 150 high
    // gives scale 150/300 = 0.5 and a 150x150 result. If creating the bitmap throws, the unscaled
    // source bitmap is returned instead.
    private fun toSquareBitmap(drawable: Drawable): Bitmap? {
        return try {
            if (drawable is BitmapDrawable) {
                if (drawable.bitmap != null) {
                    val bitmap = drawable.bitmap
                    val width = bitmap.width
                    val height = bitmap.height
                    val matrix = Matrix()
                    // 比较宽高
                    return if (width >= height) {
                        val scale = this.height * 1.0f / height
                        matrix.preScale(scale, scale)

                        // 从宽形图中截取正方形
                        Bitmap.createBitmap(bitmap, 0, 0, height, height, matrix, false)
                    } else {
                        val scale = this.width * 1.0f / width
                        matrix.preScale(scale, scale)

                        // 从长形图中截取正方形
                        Bitmap.createBitmap(bitmap, 0, 0, width, width, matrix, false)
                    }
                }
            }
            null
        } catch (e: Exception) {
            e.printStackTrace()
            if (drawable is BitmapDrawable) {
                return drawable.bitmap
            }
            null
        }
    }

    override fun onDraw(canvas: Canvas) {
        drawable ?: return
        // The layer gives SRC_IN a transparent surface in which the mask is the only destination.
        val layerId = canvas.saveLayer(
            0f, 0f, width.toFloat(),
            height.toFloat(), null,
            Canvas.ALL_SAVE_FLAG
        )
        val rectF = RectF(
            0f,
            0f,
            width.toFloat(),
            height.toFloat()
        )
        canvas.drawRoundRect(rectF, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
        paint.xfermode = xfermode
        toSquareBitmap(drawable)?.let {
            canvas.drawBitmap(it, 0f, 0f, paint)
        }
        // Cleared so the next onDraw paints the mask normally; with SRC_IN still set, the mask on
        // an empty layer would draw nothing.
        paint.xfermode = null
        canvas.restoreToCount(layerId)
    }
}
