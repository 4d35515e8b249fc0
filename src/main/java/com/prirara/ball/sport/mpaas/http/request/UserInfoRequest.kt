/*
 * Request payload that adds required uid and uname strings to BaseCommonRequest.
 */
package com.prirara.ball.sport.mpaas.http.request

import com.prirara.common.mpass.http.base.BaseCommonRequest

class UserInfoRequest(var uid: String, var uname: String) : BaseCommonRequest() {
}
