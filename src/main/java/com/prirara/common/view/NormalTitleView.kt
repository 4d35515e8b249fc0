/*
 * Title bar that inflates its layout into itself and exposes a back icon, a title and an optional
 * right-hand text. Clicking back finishes the hosting Activity by default, and every setter
 * returns the view so calls can be chained.
 */
package com.prirara.common.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.prirara.common.databinding.CommonNormalTitleViewLayoutBinding
import com.prirara.common.extension.getInflater

/**
 * 普通标题栏
 */
class NormalTitleView : ConstraintLayout {

    /**
     * Set in the two-argument constructor, which the one-argument one delegates to, so it is ready
     * once construction ends.
     */
    lateinit var binding: CommonNormalTitleViewLayoutBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding =
            CommonNormalTitleViewLayoutBinding.inflate(getContext().getInflater(), this, true)
        bindClickListeners()
    }


    /**
     * If the context is not an Activity, for example a wrapper, the click does nothing.
     */
    private fun bindClickListeners() {
        binding.ivBack.setOnClickListener {
            (context as? Activity)?.finish()
        }
    }

    fun setRightViewVisible(visible: Int): NormalTitleView {
        binding.tvRight.visibility = visible
        return this
    }

    fun setTextRightOnClickListener(onClick: View.OnClickListener): NormalTitleView {
        binding.tvRight.setOnClickListener(onClick)
        return this
    }

    /**
     * Replaces the default finish-on-click listener.
     */
    fun setLeftOnClickListener(onClick: View.OnClickListener): NormalTitleView {
        binding.ivBack.setOnClickListener(onClick)
        return this
    }

    fun setTitle(title: Int): NormalTitleView {
        binding.tvTitle.setText(title)
        return this
    }


    fun setTitle(title: String): NormalTitleView {
        binding.tvTitle.text = title
        return this
    }

    fun setRightTitle(title: String): NormalTitleView {
        binding.tvRight.visibility = VISIBLE
        binding.tvRight.text = title
        return this
    }


}
