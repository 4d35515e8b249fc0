package com.prirara.ball.sport.activity.order

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.ball.sport.R
import com.prirara.ball.sport.bean.MyOrderBean
import com.prirara.common.extension.getDimenPixelOffset
import com.prirara.common.extension.loadImage

/**
 * 我的订单Adapter
 */
class MyOrderAdapter(orders: MutableList<MyOrderBean>) :
  BaseQuickAdapter<MyOrderBean, BaseViewHolder>(R.layout.my_order_item, orders) {
  override fun convert(baseViewHolder: BaseViewHolder, bean: MyOrderBean) {

    // Each text is set on every bind, so an empty field clears what a recycled row showed.
    baseViewHolder.setText(R.id.tv_order_title, bean.coursePackageTitle)
    baseViewHolder.setText(R.id.tv_order_description, bean.coursePackageDescribe)
    baseViewHolder.setText(R.id.tv_order_left_time, bean.goodsValidityText)
    val customBanner = baseViewHolder.getView<ImageView>(R.id.iv_order_banner)
    // Corners use the dp13 dimension and the same drawable serves as placeholder and error
    // image, so an order with no cover URL shows the default banner.
    customBanner.loadImage(
      url = bean.coursePackageCoverUrl,
      radius = context.getDimenPixelOffset(R.dimen.dp13),
      placeholderRes = R.drawable.banner_default_image,
      errorRes = R.drawable.banner_default_image
    )
  }
}
