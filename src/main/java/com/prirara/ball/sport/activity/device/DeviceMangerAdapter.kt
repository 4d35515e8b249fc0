package com.prirara.ball.sport.activity.device

import android.text.TextUtils
import androidx.appcompat.widget.AppCompatCheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.ball.sport.R
import com.prirara.ball.sport.bean.DeviceManagerBean
import com.prirara.common.utils.DateUtil

class DeviceMangerAdapter(trainBeans: MutableList<DeviceManagerBean>) : BaseQuickAdapter<DeviceManagerBean, BaseViewHolder>(R.layout.bind_device_item, trainBeans) {

    override fun convert(holder: BaseViewHolder, item: DeviceManagerBean) {
        if (!TextUtils.isEmpty(item.brandName)) {
            holder.setText(R.id.tv_login_device, item.brandName)
        }
        if (item.lastLoginTime != null) {
            // The `!!` is needed because the null check cannot smart-cast a mutable property.
            holder.setText(R.id.tv_login_device_time, DateUtil.formatDotDate(item.lastLoginTime!!))
        }
        holder.setVisible(R.id.chb_delete, item.isEdit)
        // The listener is replaced on every bind, so a recycled checkbox writes isDelete only to
        // the item currently bound.
        holder.getView<AppCompatCheckBox>(R.id.chb_delete).setOnCheckedChangeListener { _, isChecked ->
            item.isDelete = isChecked
        }
    }

}
