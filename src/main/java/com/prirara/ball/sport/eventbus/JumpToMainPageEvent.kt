package com.prirara.ball.sport.eventbus

/**
 * 跳转主界面
 */
class JumpToMainPageEvent
