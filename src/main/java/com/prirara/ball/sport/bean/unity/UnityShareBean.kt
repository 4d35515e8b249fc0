package com.prirara.ball.sport.bean.unity

/**
 * A share request from Unity (nativeShare).
 */
class UnityShareBean {
    //分享平台: 1 微信好友, 2 朋友圈
    var sharePlateForm: Int = 0

    //分享类型: 1 图片
    var shareType: Int = 0

    //分享内容: 图片文件路径
    var shareContent: String = ""
}
