/*
 * Serializable payment-page argument; only isFree must be given, and isPaySuccess defaults to
 * null.
 */
package com.prirara.ball.sport.bean

import java.io.Serializable

class JumpPayPageBean(
    //是否支付成功
    var isPaySuccess: Boolean? = null,
    //是否是免费领取
    var isFree: Boolean,
    //商品信息
    var courseDetailBean: CourseDetailBean?,
) : Serializable {

}
