/*
 * Binds each SportChooseItemBean to a sport_choose_item row, with the name in tv_sport_title and
 * the bg URL loaded into iv_bg. The constructor passes a mutable copy of the given list to the
 * base adapter.
 */
package com.prirara.ball.sport.activity.sportchoose

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.ball.sport.R
import com.prirara.ball.sport.bean.SportChooseItemBean
import com.prirara.common.extension.loadImageUrl

/**
 * 运动选择列表的adapter
 */
class SportChooseAdapter(sportBeans: List<SportChooseItemBean>) :
    BaseQuickAdapter<SportChooseItemBean, BaseViewHolder>(
        R.layout.sport_choose_item,
        sportBeans.toMutableList()
    ) {
    override fun convert(holder: BaseViewHolder, item: SportChooseItemBean) {
        holder.setText(R.id.tv_sport_title, item.name)
        holder.getView<ImageView>(R.id.iv_bg).loadImageUrl(item.bg)
    }
}
