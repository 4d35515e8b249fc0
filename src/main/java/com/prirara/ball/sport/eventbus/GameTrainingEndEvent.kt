package com.prirara.ball.sport.eventbus

/**
 * 游戏训练结束
 */
class GameTrainingEndEvent
