/*
 * Serializable holder for one training lesson's display and state data, with every field nullable
 * and null by default; companion constants name three screen layouts numbered 1 to 3.
 */
package com.prirara.ball.sport.bean

import java.io.Serializable

/**
 * 训练bean
 */
class MainLessonBean : Serializable {

    //训练Id
    var trainingId: Long? = null

    //训练类型
    var trainingType: String? = null

    //训练planId
    var trainingPlanId: Long? = null

    //课程海报
    var trainingCoverUrl: String? = null

    //训练日文字
    var trainingDayText: String? = null

    //是否已训练
    var hasTrained:Boolean? = null

    //训练标题
    var trainingTitle: String? = null

    //训练是否锁定
    var isLock: Boolean? = null

    //课程顺序
    var trainingOrderText: String? = null

    //锁定状态文字
    var unLockTip: String? = null

    //训练坚持度文字
    var trainingCourageText: String? = null

    //训练状态
    var trainingState: Int? = null

    //训练完成等级
    var trainingCompleteLevel: Int? = null

    //视频类型
    var trainingPlayType: Int? = null

    //视频链接
    var resourceUrl: String? = null

    /**
     * Screen modes are numbered 1 to 3, so 0, null or any other value matches none of them.
     */
    companion object {
        //竖屏
        const val VERTICALSCREEN = 1

        //全屏
        const val FULLSCREEN = 2

        //半屏
        const val HALFSCREEN = 3
    }
}
