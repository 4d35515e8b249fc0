package com.prirara.common.extension

import android.graphics.Outline
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider

fun View.clipToRoundedOutline(radius: Float) {
    // Outline clipping needs API 21; older devices keep square corners.
    if (Build.VERSION.SDK_INT >= 21) {
        this.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Size comes from the view itself, so a partly hidden view keeps its full outline.
                val selfRect = Rect(0, 0, view.width, view.height)
                outline.setRoundRect(selfRect, radius)
            }
        }
        this.clipToOutline = true
    }
}
