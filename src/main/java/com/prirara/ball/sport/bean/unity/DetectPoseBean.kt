package com.prirara.ball.sport.bean.unity

/**
 * One action to detect, sent by Unity with startDetectPose. totalCount is kept by the app: the
 * repetitions done, or the seconds held for a time action.
 */
class DetectPoseBean {
    //步骤id
    var stepId: String = ""

    //动作id
    var poseId: Int = 0

    //动作类型: 1 次数动作, 2 时间动作, 3 位置动作
    var poseType: Int = 0

    //目标值(次数或秒数)
    var targetValue: Int = 0

    //已完成的次数或秒数
    var totalCount: Float = 0f

    val isCountAction: Boolean
        get() = poseType == POSE_TYPE_COUNT

    val isTimeAction: Boolean
        get() = poseType == POSE_TYPE_TIME

    val isPositionAction: Boolean
        get() = poseType == POSE_TYPE_POSITION

    companion object {
        const val POSE_TYPE_COUNT = 1
        const val POSE_TYPE_TIME = 2
        const val POSE_TYPE_POSITION = 3
    }
}
