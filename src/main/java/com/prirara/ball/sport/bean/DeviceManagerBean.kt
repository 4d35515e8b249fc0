/*
 * Describes one device login for a user; the two flags default to false rather than null.
 */
package com.prirara.ball.sport.bean

class DeviceManagerBean {
    var userId: Long? = null
    var deviceId: String? = null
    //登录系统
    var osType: String? = null
    var brandName: String? = null
    var lastLoginTime: Long? = null
    var isDelete: Boolean = false
    var isEdit: Boolean = false
}
