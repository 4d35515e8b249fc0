package com.prirara.ball.sport.eventbus

/**
 * 结束 Unity 游戏
 */
class FinishUnityGameEvent
