package com.prirara.ball.sport.mpass.response

import com.prirara.ball.sport.bean.DeviceManagerBean

/**
 * Reply of getDeviceInfoList: the devices the user is signed in on and how many are allowed.
 */
class DeviceManagerResponse {
    //设备列表
    var deviceInfos: List<DeviceManagerBean>? = null
    //最多可登录设备数
    var deviceMaxNum: Int? = null
}
