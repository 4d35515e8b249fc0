/*
 * Shows a rating as a row of five fixed-size diamond icons. The first number of slots are filled
 * and the rest are empty, and the row is rebuilt on each call.
 */
package com.prirara.ball.sport.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.prirara.ball.sport.R
import com.prirara.common.extension.getDimenPixelOffset

class DiamondNumView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
    }

    fun setDiamondNumber(number: Int?) {
        this.removeAllViews()

        val diamondNumber = number ?: 0
        for (i in 0 until 5) {
            val imageView = ImageView(context)
            // The view is added first so LinearLayout gives it LayoutParams that can be cast and
            // sized below.
            addView(imageView)
            val layoutParams = imageView.layoutParams as LayoutParams
            layoutParams.width = imageView.context.getDimenPixelOffset(R.dimen.dp14)
            layoutParams.height = imageView.context.getDimenPixelOffset(R.dimen.dp14)
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            // Slot i is filled when i < number. For 3, slots 0 to 2 are filled and 3 to 4 are
            // empty. Null or negative fills none, and anything over 5 fills all five.
            if (i <= diamondNumber - 1) {
                imageView.setImageResource(R.drawable.main_have_diamond_icon)
            } else {
                imageView.setImageResource(R.drawable.main_no_diamond_icon)
            }
        }
    }
}
