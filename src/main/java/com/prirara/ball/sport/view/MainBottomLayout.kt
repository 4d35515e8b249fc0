/*
 * Inflates a fixed icon-and-title layout into itself. When built from XML, it fills that layout
 * from the titleText and iconDrawable attributes.
 */
package com.prirara.ball.sport.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.prirara.ball.sport.R
import com.prirara.ball.sport.databinding.BottomLayoutViewBinding

class MainBottomLayout : ConstraintLayout {

    lateinit var viewBinding: BottomLayoutViewBinding
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        viewBinding = BottomLayoutViewBinding.inflate(LayoutInflater.from(context), this, true)
        // If either attribute is left out it reads as null, which clears the text or the image.
        // The typed array is recycled once both values are read.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MainBottomLayoutStyle)
        val title = typedArray.getString(R.styleable.MainBottomLayoutStyle_titleText)
        val icon = typedArray.getDrawable(R.styleable.MainBottomLayoutStyle_iconDrawable)
        viewBinding.tvName.text = title
        viewBinding.ivIcon.setImageDrawable(icon)
        typedArray.recycle()
    }
}
