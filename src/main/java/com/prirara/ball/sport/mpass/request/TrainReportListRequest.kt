package com.prirara.ball.sport.mpass.request

import com.prirara.common.mpass.http.base.BaseCommonRequest

/**
 * Paging request shared by getTrainingLogPage and getOrderList. The page is taken as `page` and
 * sent as pageNum (1-based), like ManLessonListRequest.
 * Positional form: (trainingPlanId, page, pageSize, sortType, trainingType);
 * named form: TrainReportListRequest(page = 1, pageSize = 10).
 */
class TrainReportListRequest(
    //训练planId, null或0表示全部
    var trainingPlanId: Long? = null,
    page: Int,
    var pageSize: Int,
    //排序: 1或null最新在前, 2最早在前
    var sortType: Int? = null,
    //训练类型, null表示全部
    var trainingType: String? = null
) : BaseCommonRequest() {
    //页码
    var pageNum: Int = page
}
