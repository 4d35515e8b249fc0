package com.prirara.ball.sport.activity.device

import android.text.TextUtils
import androidx.appcompat.widget.AppCompatCheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.ball.sport.R
import com.prirara.ball.sport.bean.DeviceManagerBean
import com.prirara.common.utils.DateUtil

class DeviceManagerAdapter(devices: MutableList<DeviceManagerBean>) : BaseQuickAdapter<DeviceManagerBean, BaseViewHolder>(R.layout.bind_device_item, devices) {

    override fun convert(holder: BaseViewHolder, item: DeviceManagerBean) {
        if (!TextUtils.isEmpty(item.brandName)) {
            holder.setText(R.id.tv_login_device, item.brandName)
        }
        if (item.lastLoginTime != null) {
            // The `!!` is needed because the null check cannot smart-cast a mutable property.
            holder.setText(R.id.tv_login_device_time, DateUtil.formatDotDate(item.lastLoginTime!!))
        }
        holder.setVisible(R.id.chb_delete, item.isEdit)
        // The listener is removed before the tick is set from isDelete and replaced after it, so
        // a recycled checkbox shows and writes isDelete only for the item currently bound.
        val checkBox = holder.getView<AppCompatCheckBox>(R.id.chb_delete)
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = item.isDelete
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            item.isDelete = isChecked
        }
    }

}
