/*
 * Holds the user's basic profile and derives two values from it: an age computed from the
 * millisecond birthday, null when no birthday is set, and a default avatar drawable chosen by
 * gender.
 */
package com.prirara.ball.sport.bean

import com.prirara.ball.sport.R
import com.prirara.common.utils.DateUtil
import java.util.Date

/**
 * 用户基础信息Bean
 */
class UserInfoBean {
    var userId: Long? = null
    var mobile: String? = null
    var regionPrefix: String? = null
    var nickName: String? = null

    /**
     * 用户性别：1=男；2=女
     */
    var gender: Int? = null
    var avatarUrl: String? = null
    var isNewUser: Boolean? = null

    /**
     * 声明格式及单位为：毫秒
     */
    var birthday: Long? = null

    var testState: Int? = null

    var vitalityCount: Int? = null

    var lastTestDate: String? = null
    var isShowExclusiveCustomerService: Boolean? = null
    var exclusiveCustomerServiceWxId: String? = null
    var exclusiveCustomerServiceWxQrUrl: String? = null

    /**
     * 依据出生时间计算年龄
     */
    val age: Int?
        get() = birthday?.let { DateUtil.getAge(Date(it)) }

    /**
     * Gender 1 maps to the boy image and 2 to the girl image; null or any other value falls back
     * to the default image.
     */
    val defaultAvatar: Int
        get() = when {
            gender == 1 -> R.drawable.baby_boy
            gender == 2 -> R.drawable.baby_girl
            else -> R.drawable.user_avatar_default_image
        }
}
