package com.prirara.ball.sport.mpass.response

import com.prirara.ball.sport.bean.MyOrderBean

/**
 * Reply of getOrderList: one page of the user's orders, newest first.
 */
class MyOrderResponse {
    //订单列表
    var orders: List<MyOrderBean>? = null
}
