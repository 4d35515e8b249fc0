/*
 * Image view that draws its drawable scaled to cover the view, anchored at the top-left, and
 * clipped to a rounded rectangle. On every draw, scaleDrawable sets the drawable's bounds,
 * toBitmap renders it into a view-sized bitmap, and onDraw composites that bitmap with SRC_IN over
 * a rounded mask in an offscreen layer.
 */
package com.prirara.common.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Xfermode
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.prirara.common.R
import kotlin.jvm.JvmOverloads
import kotlin.math.max

/**
 * 圆角图片
 */
class RoundImageView @JvmOverloads
constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context!!, attrs, defStyleAttr) {
    private val paint = Paint()
    private val xfermode: Xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

    private var cornerRadius = 10

    init {
        paint.isAntiAlias = true
        val typedArray = context!!.obtainStyledAttributes(attrs, R.styleable.common_roundImage)
        cornerRadius =
            typedArray?.getDimensionPixelOffset(R.styleable.common_roundImage_common_rounder, 10)
                ?: 10
        typedArray?.recycle()
    }

    // The drawable is drawn at its bounds (as scaleDrawable set them) into a new bitmap of the view
    // size. A drawable whose intrinsic size is zero or negative, e.g. a ColorDrawable, fills the
    // view.
    private fun toBitmap(drawable: Drawable): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }

    // Uses the larger of the two ratios so both edges reach at least the view size; whatever
    // spills past the right or bottom edge is cut off. Example: a 100x100 drawable in a 200x100
    // view gives ratios 2 and 1, scale 2 and bounds 200x200, so the lower half is lost.
    private fun scaleDrawable(drawable: Drawable): Drawable {
        val ratioX = width * 1.0f / drawable.intrinsicWidth
        val ratioY = height * 1.0f / drawable.intrinsicHeight
        val scale = max(ratioX, ratioY)
        val scaleWidth = drawable.intrinsicWidth * scale
        val scaleHeight = drawable.intrinsicHeight * scale
        drawable.setBounds(
            0,
            0,
            scaleWidth.toInt(),
            scaleHeight.toInt()
        )
        return drawable
    }

    override fun onDraw(canvas: Canvas) {
        drawable ?: return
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
        // Set after the mask is drawn so that only the bitmap is limited to the mask's pixels;
        // cleared afterwards so the next frame's mask draws normally.
        paint.xfermode = xfermode
        canvas.drawBitmap(
            toBitmap(scaleDrawable(drawable)),
            0f, 0f, paint
        )
        paint.xfermode = null
        canvas.restoreToCount(layerId)
    }
}
