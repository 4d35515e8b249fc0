package com.prirara.ball.sport.bean.unity

/**
 * One frame's result from the pose engine (ActionEngineNative.analysisBitmap, parsed with Gson).
 */
class ActionCheckResult {
    //当前检测的动作id
    var action_id: Int = 0

    //画面中是否有人
    var person: Boolean = false

    //当前动作是否完成
    var isActionSuccess: Boolean = false

    //是否为预览(校准)动作
    var isPreviewAction: Boolean = false

    //本次动作得分(百分制)
    var score: Int = 0

    /**
     * The keypoints as a JSON array of StandardPointF3D, held as a string; empty when nobody is
     * found.
     */
    var keyPoints: String? = null
}
