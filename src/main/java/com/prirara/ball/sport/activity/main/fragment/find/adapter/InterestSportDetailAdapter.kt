/*
 * Binds each InterestSportBean to one row of the interest sport list. It loads the banner with
 * rounded corners and fills in the name and tag texts. Each text view is written only when its
 * value is non-empty.
 */
package com.prirara.ball.sport.activity.main.fragment.find.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.ball.sport.R
import com.prirara.ball.sport.bean.InterestSportBean
import com.prirara.common.extension.getDimenPixelOffset
import com.prirara.common.extension.loadCornerImage

/**
 * 更多兴趣运动列表
 */
class InterestSportDetailAdapter(interestSports: MutableList<InterestSportBean>) :
    BaseQuickAdapter<InterestSportBean, BaseViewHolder>(R.layout.interest_sport_detail_item, interestSports) {

    override fun convert(holder: BaseViewHolder, item: InterestSportBean) {

        // The radius is the dp20 dimension converted to pixels for this context, and the two flags
        // limit the rounding to the bottom corners.
        holder.getView<ImageView>(R.id.iv_interest_banner).loadCornerImage(
            item.banner,
            context.getDimenPixelOffset(R.dimen.dp20),
            bottomLeft = true,
            bottomRight = true
        )
        if (!TextUtils.isEmpty(item.name)) {
            holder.setText(R.id.tv_interest_name, item.name)
        }
        if (!TextUtils.isEmpty(item.tag)) {
            holder.setText(R.id.tv_interest_tag, item.tag)
        }
    }
}
