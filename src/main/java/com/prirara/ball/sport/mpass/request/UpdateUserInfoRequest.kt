package com.prirara.ball.sport.mpass.request

import com.prirara.common.mpass.http.base.BaseCommonRequest

/**
 * saveUserInfo payload. Every field is optional: only the non-null ones are sent and changed.
 */
class UpdateUserInfoRequest : BaseCommonRequest() {
    //昵称
    var nickName: String? = null
    //头像url
    var avatarUrl: String? = null
    /**
     * 用户性别：1=男；2=女
     */
    var gender: Int? = null
    /**
     * 生日, 毫秒时间戳
     */
    var birthday: Long? = null
    //身高 cm
    var heigh: Int? = null
    //体重 kg
    var weight: Int? = null

    /**
     * True unless a girl is chosen, so the boy option is the default. Computed, never sent.
     */
    val isBody: Boolean
        get() = gender != 2

    /**
     * True once the profile-completion steps that are shown (gender, birthday, nickname) are all
     * filled; the avatar is optional and the height/weight step is never shown.
     */
    fun isAllNotEmpty(): Boolean {
        return gender != null && birthday != null && !nickName.isNullOrBlank()
    }
}
