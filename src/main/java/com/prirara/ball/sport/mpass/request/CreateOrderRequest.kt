/*
 * goodsType defaults to 0 but comes before paymentChannel, so callers must pass paymentChannel by
 * name.
 */
package com.prirara.ball.sport.mpass.request

import com.prirara.common.mpass.http.base.BaseCommonRequest

class CreateOrderRequest(
    var goodsId: Long, var goodsType: Int = 0,
    var paymentChannel: Int
) : BaseCommonRequest() {
}
