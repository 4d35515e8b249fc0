package com.prirara.ball.sport.eventbus

/**
 * @desc 微信登录获取openId
 */
class WechatLoginGetOpenIdEvent(val openId:String)
