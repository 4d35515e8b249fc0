/*
 * Shows each path from the list it is given as a rounded image with a clear button. Tapping clear
 * reports the row's adapter position to the registered OnItemClickListener, which removes the
 * entry and refreshes the list.
 */
package com.prirara.ball.sport.activity.feedback

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.ball.sport.R
import com.prirara.common.extension.getDimenPixelOffset
import com.prirara.common.extension.loadImage
import com.qmuiteam.qmui.kotlin.onClick

class FeedbackImageAdapter(datas: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.feedback_image_item, datas) {

    /**
     * Passing null unregisters the listener, after which clear taps do nothing.
     */
    open fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.itemClickListener = onItemClickListener
    }

    /**
     * Readable from outside, but set only through setOnItemClickListener.
     */
    var itemClickListener: OnItemClickListener? = null
        private set


    override fun convert(holder: BaseViewHolder, item: String) {

        val ivImage = holder.getView<ImageView>(R.id.iv_image)
        ivImage.loadImage(
            item,
            ivImage.context.getDimenPixelOffset(R.dimen.dp20),
            R.drawable.banner_default_image
        )

        holder.getView<ImageView>(R.id.iv_clear_image).onClick {
            // Reads the position at tap time rather than at bind time, so it stays correct after
            // earlier rows are removed.
            itemClickListener?.onItemClick(holder.adapterPosition)
        }

    }

    interface OnItemClickListener {
        open fun onItemClick(position: Int)
    }
}
