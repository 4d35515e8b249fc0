package com.prirara.ball.sport.mpass.request

import com.prirara.common.mpass.http.base.BaseCommonRequest

/**
 * One finished action of a training session; the server turns the score (0..100) into vitality.
 * Built positionally by the game screen and parsed from JSON by the Unity command receiver, so
 * every field has a default and Gson gets a no-argument constructor.
 */
class SaveVitalityRequest(
    //训练id
    var trainingId: Long? = null,
    //训练planId
    var trainingPlanId: Long? = null,
    //训练类型
    var trainingType: String? = null,
    //动作id
    var actionId: Int? = null,
    //动作得分(百分制)
    var score: Int? = null
) : BaseCommonRequest() {
}
