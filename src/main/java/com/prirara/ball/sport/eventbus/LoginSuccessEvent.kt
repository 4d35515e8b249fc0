package com.prirara.ball.sport.eventbus

/**
 * 登录成功
 */
class LoginSuccessEvent
