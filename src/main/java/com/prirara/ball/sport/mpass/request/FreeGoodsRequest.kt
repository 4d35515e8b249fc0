/*
 * Holds a goodsId and a goodsType that defaults to 0, with no payment channel.
 */
package com.prirara.ball.sport.mpass.request

import com.prirara.common.mpass.http.base.BaseCommonRequest

class FreeGoodsRequest(var goodsId: Long, var goodsType: Int = 0) : BaseCommonRequest() {
}
