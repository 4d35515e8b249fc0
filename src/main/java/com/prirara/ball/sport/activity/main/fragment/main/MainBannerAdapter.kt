/*
 * Shows each banner URL as an image, passing the dp20 dimension in pixels and banner_default_image
 * to loadImage. For a null URL nothing is loaded, and the image view is left as it was.
 */
package com.prirara.ball.sport.activity.main.fragment.main

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.ball.sport.R
import com.prirara.common.extension.getDimenPixelOffset
import com.prirara.common.extension.loadImage

class MainBannerAdapter : BaseQuickAdapter<String?, BaseViewHolder>(R.layout.main_banner_image_item) {

    override fun convert(helper: BaseViewHolder, imageUrl: String?) {
        val imageView = helper.getView<ImageView>(R.id.iv_banner)
        imageUrl?.let {
            imageView.loadImage(
                it,
                imageView.context.getDimenPixelOffset(R.dimen.dp20),
                R.drawable.banner_default_image
            )
        }
    }
}
