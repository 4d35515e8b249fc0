/*
 * Binds one training report row: order text, cover image, title, duration, total score and a
 * two-column grid of the report's actions. Rows are recycled, so every field is set on each bind,
 * including when its value is null. The inner list gets a new layout manager and a new
 * TrainActionAdapter on each bind, but its spacing decoration is added only the first time.
 */
package com.prirara.ball.sport.activity.trainreport

import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.ball.sport.R
import com.prirara.ball.sport.bean.TrainReportBean
import com.prirara.common.extension.loadImageUrl
import com.prirara.common.utils.DateUtil
import com.prirara.common.utils.RecyclerItemDecoration
import com.qmuiteam.qmui.util.QMUIDisplayHelper

class TrainReportAdapter(trainReports: MutableList<TrainReportBean>) :
    BaseQuickAdapter<TrainReportBean, BaseViewHolder>(
        R.layout.train_report_item,
        trainReports) {

    override fun convert(holder: BaseViewHolder, item: TrainReportBean) {
        holder.setText(R.id.tv_train_sections, item.trainingOrderText)
        // A missing cover URL shows the default banner.
        item.trainingCoverUrl.orEmpty().let {
            holder.getView<ImageView>(R.id.iv_train_report_banner).let { image ->
                image.loadImageUrl(it, R.drawable.banner_default_image, R.drawable.banner_default_image)
            }
        }
        holder.setText(R.id.tv_train_name, item.trainingTitle)
        // The duration is converted to Int and formatted by DateUtil.formatDuration; a null
        // duration passes the raw number 0 to the same format string instead.
        item.trainingDuration?.let {
            holder.setText(R.id.tv_train_time, String.format(context.getString(R.string.train_report_time),
                                                             DateUtil.formatDuration(it.toInt())))
        } ?: let { holder.setText(R.id.tv_train_time, String.format(context.getString(R.string.train_report_time), 0)) }
        // As in the action rows, the score is truncated to an integer, and a null score clears the
        // text left by a recycled row.
        item.totalScore?.let {
            holder.setText(R.id.tv_train_grade,
                           String.format(context.getString(R.string.train_report_place_holder_total_grade), it.toInt()))
        } ?: holder.setText(R.id.tv_train_grade, null)
        holder.getView<RecyclerView>(R.id.rv_action).let { rv ->
            val manager = GridLayoutManager(context, 2).apply {
                orientation = GridLayoutManager.VERTICAL
            }
            rv.layoutManager = manager
            // Without this check, each rebind of a recycled row would stack another 10 dp spacing
            // decoration on the same inner list.
            if (rv.itemDecorationCount == 0) {
                rv.addItemDecoration(RecyclerItemDecoration(QMUIDisplayHelper.dpToPx(10), manager.spanCount))
            }
            // A new inner adapter is set on each bind; a null actionDetail gets an empty one.
            rv.adapter = TrainActionAdapter(item.actionDetail.orEmpty().toMutableList())
        }
    }
}
