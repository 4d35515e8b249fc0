package com.prirara.ball.sport.eventbus

/**
 * 进入训练营
 */
class GoTrainingPageEvent(var trainingId:Long? = null)
