package com.prirara.ball.sport.bean

class MainAiBannerBean {

    //训练id
    var trainingId: Long? = null

    //训练planId
    var trainingPlanId: Long? = null

    //海报url
    var trainingCoverUrl:String? = null

    //海报tag
    var trainingTagText:String? = null

    //海报title
    var trainingTitle:String? = null

    //海报顺序
    var trainingOrderText:String? = null

    //按钮文字
    var buttonText:String? = null

    //按钮类型
    var buttonType:Int? = null

    /**
     * Codes for buttonType run from 1 to 5. No code is 0, so a 0 or null matches none of them.
     */
    companion object{
        const val CLOSE = 3       //关闭
        const val GET_FREE_COURSE = 1 //领取课程
        const val GO_TRAINING = 2     //去训练
        const val BUY_COURSE = 4 //购买课程
        const val WAIT_UNLOCK = 5 //等待解锁
    }

}
