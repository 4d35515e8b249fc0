package com.prirara.ball.sport.bean.unity

/**
 * Session times Unity sends with getGameResult.
 */
class UnityActionTimeResultBean {
    //总耗时
    var totalTime: Int? = null

    //运动时间
    var sportTime: Int? = null
}
