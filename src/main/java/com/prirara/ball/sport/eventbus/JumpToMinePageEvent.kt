package com.prirara.ball.sport.eventbus

/**
 * 跳转我的页面事件
 */
class JumpToMinePageEvent
