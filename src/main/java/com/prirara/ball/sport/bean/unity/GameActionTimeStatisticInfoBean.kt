package com.prirara.ball.sport.bean.unity

/**
 * The session result sent back to Unity (showGameActionResult) as JSON.
 */
class GameActionTimeStatisticInfoBean {
    var actionScoreList: List<ActionScoreBean>? = null

    //总耗时
    var totalTime: Int? = null

    //运动时间
    var sportTime: Int? = null

    //钻石数量
    var diamondAmount: Int? = null

    class ActionScoreBean(
        var actionId: Int,
        //动作得分(百分制)
        var score: Int,
        var stepId: String
    )
}
