/*
 * Serializable holder for a course package's sale-page details; every field is nullable and starts
 * null, and companion constants give names to the buttonType values.
 */
package com.prirara.ball.sport.bean

import java.io.Serializable
import java.util.ArrayList

class CourseDetailBean : Serializable {
    //课程包id
    var coursePackageId: Long? = null
    //课程包名
    var coursePackageTitle: String? = null
    //序言文字
    var coursePackageSalePageTitle: String? = null
    //现价
    var price: String? = null
    //原价
    var originalPrice: String? = null
    //优惠文字
    var promotionText: String? = null
    //课程包封面图
    var coursePackageCoverUrl: String? = null
    //详情图
    var linkUrls: ArrayList<String>? = null
    //按钮文字
    var buttonText: String? = null
    //按钮类型
    var buttonType: Int? = null

    /**
     * Only 0, 1 and 2 have names here, so a null or any other buttonType matches none of them.
     */
    companion object {
        //按钮类型
        const val BUY = 0
        const val GET = 1
        const val DISABLE = 2
    }
}
