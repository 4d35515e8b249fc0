/*
 * Reports a training session's ids, type, durations and ActionDetail list, each nullable, while
 * diamondAmount is always required.
 */
package com.prirara.ball.sport.mpass.request

import com.prirara.common.mpass.http.base.BaseCommonRequest

class GameActionResultStatisticInfoRequest(
    var trainingId: Long?,
    var trainingPlanId: Long?,
    var trainingType: String?,
    var trainingDuration: Int?,
    var duration: Int?,
    var actionDetail: List<ActionDetail>?,
    var diamondAmount: Int
) : BaseCommonRequest() {
}
