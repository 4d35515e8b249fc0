/*
 * Each construction reports a user login for the current user, sending the string "null" when
 * there is no user info.
 */
package com.prirara.ball.sport.eventbus

import com.prirara.ball.sport.instance.UserInstance
import com.prirara.common.mpass.buypoint.BuyPointUtil

/**
 * 刷新用户信息事件
 */
class RefreshUserInfoEvent {
    init {
        val userInfo = UserInstance.getUserInfo()
        BuyPointUtil.reportUserLogin(userInfo?.userId.toString())
    }
}
