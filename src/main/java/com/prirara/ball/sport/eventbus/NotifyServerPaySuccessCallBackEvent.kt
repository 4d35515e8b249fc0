package com.prirara.ball.sport.eventbus

/**
 * 通知服务器支付成功回调
 */
class NotifyServerPaySuccessCallBackEvent
