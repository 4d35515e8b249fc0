package com.prirara.ball.sport.mpass.request

import com.prirara.common.mpass.http.base.BaseCommonRequest

/**
 * Sent after the payment SDK reports success. paymentChannel uses the createOrder codes as a
 * string: "1" WeChat, "2" Alipay. The server decides whether the order is really paid.
 */
class PaySuccessNotifyRequest(
    //订单号
    var orderId: String?,
    //支付渠道
    var paymentChannel: String?
) : BaseCommonRequest() {
}
