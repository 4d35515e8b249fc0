/*
 * Extension functions on Context that read resources, inflate layouts, fetch routed fragments and
 * show toasts. Resource reads go through resources or ContextCompat, and layout inflation goes
 * through getInflater. Routing is passed to ARouterUtil. The toast functions call ToastUtil and do
 * not use the receiver Context.
 */
package com.prirara.common.extension

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.BoolRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.prirara.common.utils.ARouterUtil
import com.prirara.common.utils.ToastUtil

/**
 * Android配置相关扩展方法
 */

/**
 * 获取布尔Resource ID对应的值
 */

fun Context.getBooleanRes(@BoolRes id: Int): Boolean = resources.getBoolean(id)

/**
 * 获取Integer Resource ID对应的值
 */

fun Context.getIntegerRes(@IntegerRes id: Int): Int = resources.getInteger(id)

/**
 * 获取String Resource ID对应的值
 */

fun Context.getStringRes(@StringRes id: Int): String = resources.getString(id)

/**
 * 获取颜色
 */

fun Context.getColorRes(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/**
 * 获取Drawable Resource ID对应的值
 */

fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)

/**
 * Returns the dimension as whole pixels with the fraction dropped, so a value of 10.6px gives 10.
 */
fun Context.getDimenPixelOffset(@DimenRes id: Int): Int = resources.getDimensionPixelOffset(id)

fun Context.getColorCompat(id: Int): Int = ContextCompat.getColor(this, id)

/**
 * inflateLayout builds on this, so both use the inflater for this Context.
 */
fun Context.getInflater(): LayoutInflater = LayoutInflater.from(this)

/**
 * layoutInflater相关
 */

@Suppress("HasPlatformType")
fun Context.inflateLayout(@LayoutRes id: Int, group: ViewGroup? = null, attachToRoot: Boolean = false) =
    getInflater().inflate(id, group, attachToRoot)


/**
 * Spreads param back into a vararg, so ARouterUtil receives each argument on its own and not as
 * one array.
 */
fun Context.getRouteFragment(path: String, vararg param: Any): Fragment = ARouterUtil.navigateFragment(path, *param)

/**
 * Toast相关
 */

fun Context.showResToastLong(@StringRes id: Int) {
    ToastUtil.showLong(id)
}

fun Context.showResToast(@StringRes id: Int) {
    ToastUtil.showShort(id)
}

fun Context.showToastLong(content: String) {
    ToastUtil.showLong(content)
}

fun Context.showToast(content: String) {
    ToastUtil.showShort(content)
}
