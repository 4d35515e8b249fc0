package com.prirara.ball.sport.activity.trainreport

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.ball.sport.R
import com.prirara.ball.sport.bean.TrainReportBean.ActionDetailBean

class TrainActionAdapter(actions: MutableList<ActionDetailBean>) :
    BaseQuickAdapter<ActionDetailBean, BaseViewHolder>(
        R.layout.train_action_item, actions) {
    override fun convert(holder: BaseViewHolder, item: ActionDetailBean) {
        holder.setText(R.id.tv_action_name, item.actionName)
        // The score is truncated to an integer before formatting, so 87.9 shows as 87. A null
        // score clears the text the recycled row held.
        item.score?.let {
            holder.setText(R.id.tv_action_grade,
                           String.format(context.getString(R.string.train_report_place_holder_total_grade),
                                         it.toInt()))
        } ?: holder.setText(R.id.tv_action_grade, null)
    }
}
