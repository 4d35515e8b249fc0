package com.prirara.ball.sport.eventbus

/**
 * 领取课程卡成功事件
 */
class ReceiveLessonPackageSuccessEvent
