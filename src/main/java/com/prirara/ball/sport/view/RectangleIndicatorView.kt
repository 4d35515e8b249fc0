/*
 * Builds a centered row of size thin bars and marks only the bar at chooseIndex as selected, so
 * its background can show the chosen state.
 */
package com.prirara.ball.sport.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.prirara.ball.sport.R

class RectangleIndicatorView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER

    }

    fun setChooseIndicator(size: Int, chooseIndex: Int) {
        removeAllViews()

        // With no bars there is nothing to select, so the row is left empty.
        if (size <= 0) {
            return
        }

        for (i in 0 until size) {
            val view = View(context)
            view.setBackgroundResource(R.drawable.rectange_indicator_bg_selector)
            addView(view)
            val layoutParams = view.layoutParams as LayoutParams
            layoutParams.width = resources.getDimensionPixelOffset(R.dimen.dp30)
            layoutParams.height = resources.getDimensionPixelOffset(R.dimen.dp3)
            layoutParams.rightMargin = resources.getDimensionPixelOffset(R.dimen.dp5)

            // For size 3 and chooseIndex 1, only the middle bar is selected. An index outside 0
            // until size selects none.
            view.isSelected = chooseIndex == i
        }
    }
}
