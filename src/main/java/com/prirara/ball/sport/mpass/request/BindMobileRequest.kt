/*
 * Combines the SMS login fields with outAccType and outAccId, for binding a mobile number.
 */
package com.prirara.ball.sport.mpass.request

import com.prirara.common.mpass.http.base.BaseCommonRequest

class BindMobileRequest(
    var mobile: String,
    var regionPrefix: String,
    var smsCode: String,
    var outAccType: Int,
    var outAccId: String
) : BaseCommonRequest() {
}
