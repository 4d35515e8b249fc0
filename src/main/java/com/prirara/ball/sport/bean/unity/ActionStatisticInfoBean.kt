package com.prirara.ball.sport.bean.unity

/**
 * Score record of one action of the session. totalScore adds up the per-repetition scores of a
 * count action, or the seconds of a finished time action.
 */
class ActionStatisticInfoBean(
    var stepId: String,
    var actionId: Int,
    var actionType: Int,
    var targetValue: Int,
    var totalScore: Int
) {
    //Unity 返回的得分, 有值时优先使用
    var unityReturnScore: Int? = null

    /**
     * The action's score out of 100: Unity's score when it returned one; otherwise the seconds
     * held against the target for a time action, or the average repetition score over the target
     * count for other actions.
     */
    val hundredScore: Int
        get() {
            unityReturnScore?.let { return it.coerceIn(0, 100) }
            if (targetValue <= 0) return 0
            val score = if (actionType == DetectPoseBean.POSE_TYPE_TIME) {
                totalScore * 100 / targetValue
            } else {
                totalScore / targetValue
            }
            return score.coerceIn(0, 100)
        }
}
