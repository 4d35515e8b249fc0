package com.prirara.ball.sport.mpass.response

import com.prirara.ball.sport.bean.BannerBean

/**
 * Reply of getBannerList: the banners of the requested bannerPlace, in display order.
 */
class MainBannerResponse {
    //banner列表
    var banners: List<BannerBean>? = null
}
