/*
 * Shows images in ImageViews. Resources are decoded on the calling thread. URLs and paths are
 * decoded on a small worker pool, and the result is posted back to the main thread. Every path
 * ends in show, which picks a plain bitmap, a rounded or circular drawable, or the fallback when
 * decoding gave nothing. The view's tag records the latest requested url, so stale results are
 * dropped.
 */
package com.prirara.common.manager

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import java.net.URL
import java.util.concurrent.Executors

/**
 * Loads images into ImageViews: resources directly, URLs (http, https, file) and file paths off
 * the main thread. The Int after the target is the corner radius in pixels (0 for square corners).
 * The placeholder shows while loading, the error image when loading fails.
 */
object ImageLoadProxy {

    /**
     * All loads share these two threads. Further requests queue behind them.
     */
    private val executor = Executors.newFixedThreadPool(2)
    private val mainHandler = Handler(Looper.getMainLooper())

    fun loadImageResource(context: Context, resId: Int?, imageView: ImageView, radius: Int) {
        resId ?: return
        // When decodeResource returns null, for a resource it cannot turn into a bitmap, the
        // fallback shows the resource through setImageResource.
        show(context, imageView, BitmapFactory.decodeResource(context.resources, resId), radius, false) {
            imageView.setImageResource(resId)
        }
    }

    fun loadDrawableResource(context: Context, resId: Int, imageView: ImageView, placeholderRes: Int?) {
        placeholderRes?.let { imageView.setImageResource(it) }
        // Both calls run at once, so resId is what ends up on the view.
        imageView.setImageResource(resId)
    }

    fun loadImage(
        context: Context, url: String?, imageView: ImageView, radius: Int, placeholderRes: Int?, errorRes: Int?
    ) = load(context, url, imageView, radius, false, placeholderRes, errorRes)

    fun loadImageUrl(context: Context, url: String, imageView: ImageView, placeholderRes: Int?, errorRes: Int?) =
        load(context, url, imageView, 0, false, placeholderRes, errorRes)

    fun loadImageWithOptions(
        context: Context, url: String?, imageView: ImageView, radius: Int, placeholderRes: Int?,
        centerCrop: Boolean, circleCrop: Boolean, dontAnimate: Boolean, override: Boolean
    ) {
        // When centerCrop is false, the view keeps its existing scale type. This path passes no
        // error image, so a failed load leaves the placeholder.
        if (centerCrop) imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        load(context, url, imageView, radius, circleCrop, placeholderRes, null)
    }

    /**
     * Rounds only the corners flagged in corners: top-left, top-right, bottom-right, bottom-left.
     */
    fun loadCornerImage(context: Context, url: String?, imageView: ImageView, radius: Int, corners: BooleanArray) =
        load(context, url, imageView, radius, false, null, null, corners)

    private fun load(
        context: Context, url: String?, imageView: ImageView, radius: Int, circle: Boolean,
        placeholderRes: Int?, errorRes: Int?, corners: BooleanArray? = null
    ) {
        placeholderRes?.let { imageView.setImageResource(it) }
        // This overwrites any other tag on the view. Because load touches the view directly, it
        // belongs on the main thread.
        imageView.tag = url
        executor.execute {
            val bitmap = try {
                // A null or empty url yields no bitmap, so the error image is shown.
                if (url.isNullOrEmpty()) null
                else if (url.contains("://")) URL(url).openStream().use { BitmapFactory.decodeStream(it) }
                else BitmapFactory.decodeFile(url)
            } catch (e: Exception) {
                null
            }
            mainHandler.post {
                // A later load into the same view wins over this one.
                if (imageView.tag == url) {
                    val shown = if (bitmap != null && corners != null) roundCorners(bitmap, radius, corners) else bitmap
                    // Corners already cut into the bitmap are not rounded again, so the radius
                    // becomes 0 here. The circle flag still applies.
                    show(context, imageView, shown, if (corners != null) 0 else radius, circle) {
                        errorRes?.let { imageView.setImageResource(it) }
                    }
                }
            }
        }
    }

    private fun roundCorners(bitmap: Bitmap, radius: Int, corners: BooleanArray): Bitmap {
        val out = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        // Each corner takes an x and y radius in the order top-left, top-right, bottom-right,
        // bottom-left. Example: corners [true,false,false,true] with radius 20 gives
        // [20,20,0,0,0,0,20,20].
        val radii = FloatArray(8) { if (corners[it / 2]) radius.toFloat() else 0f }
        val path = Path().apply {
            addRoundRect(RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()), radii, Path.Direction.CW)
        }
        // Pixels outside the clipped path stay transparent in the ARGB_8888 output.
        Canvas(out).apply { clipPath(path); drawBitmap(bitmap, 0f, 0f, Paint(Paint.ANTI_ALIAS_FLAG)) }
        return out
    }

    private fun show(
        context: Context, imageView: ImageView, bitmap: Bitmap?, radius: Int, circle: Boolean, onMissing: () -> Unit
    ) {
        if (bitmap == null) {
            onMissing()
        } else if (radius > 0 || circle) {
            imageView.setImageDrawable(RoundedBitmapDrawableFactory.create(context.resources, bitmap).apply {
                if (circle) isCircular = true else cornerRadius = radius.toFloat()
            })
        } else {
            imageView.setImageBitmap(bitmap)
        }
    }
}
