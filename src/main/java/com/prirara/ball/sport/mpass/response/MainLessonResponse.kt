package com.prirara.ball.sport.mpass.response

import com.prirara.ball.sport.bean.MainLessonBean
import com.prirara.ball.sport.bean.PageConfigBean

/**
 * Reply of getTrainingPage: one page of trainings. pageResult.pageNum is the page actually
 * returned (1-based); a page shorter than the requested size is the last one.
 */
class MainLessonResponse {
    //分页信息
    var pageResult: PageConfigBean? = null
    //训练列表
    var trainingItems: List<MainLessonBean>? = null
}
