/*
 * Paging request where trainingPlanId defaults to 1 and trainingPlanType to 0, while pageNum and
 * pageSize are required.
 */
package com.prirara.ball.sport.mpass.request

import com.prirara.common.mpass.http.base.BaseCommonRequest

class ManLessonListRequest(
    var trainingPlanId: Int = 1,
    var trainingPlanType: Int = 0,
    var pageNum: Int,
    var pageSize: Int
) : BaseCommonRequest() {
}
