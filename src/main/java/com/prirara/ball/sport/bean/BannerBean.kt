/*
 * Plain data holder for one banner entry; every field is nullable and starts as null.
 */
package com.prirara.ball.sport.bean

class BannerBean {
    var gmtCreate: String? = null
    var gmtModified: String? = null
    //活动链接跳转code
    var linkCode: Int? = null
    var linkParam: String? = null
    //链接跳转url
    var linkUrl: String? = null
    //banner页url
    var bannerCoverUrl: String? = null

}
