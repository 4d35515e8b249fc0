package com.prirara.ball.sport.bean.unity

/**
 * The score (out of 100) Unity gives an action with stopDetectPoseReturnScore.
 */
class UnityReturnScoreBean {
    var score: Int? = null
}
