/*
 * Extension functions on ImageView that pass each load request to ImageLoadProxy, together with
 * the view's own context and the view itself. The functions differ only in the image source and
 * the options they pass on.
 */
package com.prirara.common.extension

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.prirara.common.manager.ImageLoadProxy

/**
 * resId is nullable here, unlike in loadDrawableResource, and it is passed on unchanged along with
 * radius.
 */
fun ImageView.loadImageResource(resId: Int?, radius: Int) {
    ImageLoadProxy.loadImageResource(
        context,
        resId,
        this,
        radius
    )
}

/**
 * Only url is required. radius defaults to 0, and the placeholder and error images default to
 * null.
 */
fun ImageView.loadImage(
    url: String?,
    radius: Int = 0,
    @DrawableRes placeholderRes: Int? = null,
    @DrawableRes errorRes: Int? = null
) {
    ImageLoadProxy.loadImage(
        context,
        url,
        this,
        radius,
        placeholderRes,
        errorRes
    )
}

fun ImageView.loadCornerImage(
    url: String?,
    radius: Int,
    topLeft: Boolean = false,
    topRight: Boolean = false,
    bottomLeft: Boolean = false,
    bottomRight: Boolean = false
) {
    // The corner flags are packed clockwise from top-left, so index 2 is bottomRight and index 3
    // is bottomLeft.
    ImageLoadProxy.loadCornerImage(context, url, this, radius, booleanArrayOf(topLeft, topRight, bottomRight, bottomLeft))
}

fun ImageView.loadDrawableResource(resId: Int, placeholderRes: Int? = null) {
    ImageLoadProxy.loadDrawableResource(
        context,
        resId,
        this,
        placeholderRes
    )
}

/**
 * Takes a non-null url and no radius, unlike loadImage.
 */
fun ImageView.loadImageUrl(
    url: String, @DrawableRes placeholderRes: Int? = null, @DrawableRes errorRes: Int? = null
) {
    ImageLoadProxy.loadImageUrl(
        context,
        url,
        this,
        placeholderRes,
        errorRes
    )
}

/**
 * Each option flag defaults to false and is passed to the proxy in declaration order.
 */
fun ImageView.loadImageWithOptions(
    url: String?,
    radius: Int,
    @DrawableRes placeholderRes: Int? = null,
    centerCrop: Boolean = false,
    circleCrop: Boolean = false,
    dontAnimate: Boolean = false,
    override: Boolean = false
) {
    ImageLoadProxy.loadImageWithOptions(
        context,
        url,
        this,
        radius,
        placeholderRes,
        centerCrop,
        circleCrop,
        dontAnimate,
        override
    )
}
