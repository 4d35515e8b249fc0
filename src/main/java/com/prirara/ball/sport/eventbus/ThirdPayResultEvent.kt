/*
 * Carries a third-party payment outcome: pay type, success and order id.
 */
package com.prirara.ball.sport.eventbus

data class ThirdPayResultEvent(val payType:Int, val paySuccess:Boolean, var orderId:String?)
