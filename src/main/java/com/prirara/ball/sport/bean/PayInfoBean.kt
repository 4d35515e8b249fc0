/*
 * Holds payment data returned for an order, all as nullable strings.
 */
package com.prirara.ball.sport.bean

/**
 * description：支付信息
 */
class PayInfoBean {
    var orderInfo: String? = null
    var appId: String? = null
    var nonceStr: String? = null
    var partnerId: String? = null
    var prepayId: String? = null
    /**
     * Backquoted since package is a Kotlin keyword.
     */
    var `package`: String? = null
    var timeStamp: String? = null
    var sign: String? = null
    var orderId: String? = null
}
