/*
 * Holds one of the user's orders: course package cover, title, description, order id and validity
 * text.
 */
package com.prirara.ball.sport.bean

/**
 *Description：我的订单数据
 */
class MyOrderBean {
    var coursePackageCoverUrl: String? = null
    var coursePackageDescribe: String? = null
    var coursePackageTitle: String? = null
    var userOrderId: Long? = null
    var goodsValidityText: String? = null
}
