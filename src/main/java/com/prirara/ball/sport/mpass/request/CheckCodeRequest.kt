/*
 * Carries the mobile number, region prefix and SMS code, all required strings.
 */
package com.prirara.ball.sport.mpass.request

import com.prirara.common.mpass.http.base.BaseCommonRequest

class CheckCodeRequest(var mobile: String, var regionPrefix: String, var smsCode: String) :
    BaseCommonRequest() {
}
