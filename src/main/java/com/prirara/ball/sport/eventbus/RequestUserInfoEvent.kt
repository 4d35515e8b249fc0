package com.prirara.ball.sport.eventbus

/**
 * 请求用户信息事件
 */
class RequestUserInfoEvent
