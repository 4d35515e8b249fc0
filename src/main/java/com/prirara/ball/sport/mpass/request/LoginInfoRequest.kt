/*
 * Mobile number and region prefix plus a bizCode string, all required.
 */
package com.prirara.ball.sport.mpass.request

import com.prirara.common.mpass.http.base.BaseCommonRequest

class LoginInfoRequest(var mobile: String, var regionPrefix: String, var bizCode: String) : BaseCommonRequest() {
}
