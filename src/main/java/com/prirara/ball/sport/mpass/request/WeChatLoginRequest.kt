package com.prirara.ball.sport.mpass.request

import com.prirara.common.mpass.http.base.BaseCommonRequest

/**
 * loginByOutAcc payload for a WeChat login. The WeChat id (the unionid the login screen receives)
 * travels as outAccId; it is kept in fragment arguments, hence Serializable through the base.
 */
class WeChatLoginRequest(
    openId: String,
    //外部账号类型
    var outAccType: Int = OUT_ACC_TYPE_WECHAT
) : BaseCommonRequest() {
    //外部账号id
    var outAccId: String = openId

    companion object {
        private const val serialVersionUID = 1L

        //外部账号类型: 微信
        const val OUT_ACC_TYPE_WECHAT = 1
    }
}
