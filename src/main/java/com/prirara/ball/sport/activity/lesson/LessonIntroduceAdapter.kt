package com.prirara.ball.sport.activity.lesson

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.ball.sport.R
import com.prirara.common.extension.loadImageUrl

class LessonIntroduceAdapter(imageUrls: MutableList<String>):BaseQuickAdapter<String, BaseViewHolder>(R.layout.lesson_introduce_item, imageUrls){
    override fun convert(holder: BaseViewHolder, item: String) {
        // An empty URL skips loading and clears the ImageView, so a recycled row does not keep
        // its earlier image.
        if (!TextUtils.isEmpty(item)){
            holder.getView<ImageView>(R.id.iv_lesson_introduce)
                .loadImageUrl(item)
        } else {
            holder.getView<ImageView>(R.id.iv_lesson_introduce).setImageDrawable(null)
        }
    }
}
