package com.prirara.ball.sport.mpass.response

import com.prirara.ball.sport.bean.PageConfigBean
import com.prirara.ball.sport.bean.TrainReportBean

/**
 * Reply of getTrainingLogPage: one page of the user's training sessions. pageResult.pageNum is
 * the page actually returned (1-based).
 */
class TrainReportResponse {
    //分页信息
    var pageResult: PageConfigBean? = null
    //训练记录列表
    var trainingLogItems: List<TrainReportBean>? = null
}
