/*
 * Binds each SportChooseItemBean in the list passed to the constructor to a train_detail_item row,
 * showing its name, its bg image and a diamond count.
 */
package com.prirara.ball.sport.activity.main.fragment.train.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.ball.sport.R
import com.prirara.ball.sport.bean.SportChooseItemBean
import com.prirara.ball.sport.view.DiamondNumView
import com.prirara.common.extension.loadImageUrl

/**
 * 训练详情适配器
 */
class TrainDetailAdapter(trainBeans: MutableList<SportChooseItemBean>) :
  BaseQuickAdapter<SportChooseItemBean, BaseViewHolder>(R.layout.train_detail_item, trainBeans) {
  override fun convert(baseViewHolder: BaseViewHolder, bean: SportChooseItemBean) {
    baseViewHolder.setText(R.id.tv_content, bean.name)
    baseViewHolder.getView<ImageView>(R.id.iv_train_image).loadImageUrl(bean.bg)
    // The diamond count is fixed at 4 for every row, whatever the bean holds.
    baseViewHolder.getView<DiamondNumView>(R.id.diamond_num).setDiamondNumber(4)
  }
}
