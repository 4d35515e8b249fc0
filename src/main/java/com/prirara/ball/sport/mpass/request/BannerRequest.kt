/*
 * Request payload selecting banners by an integer bannerPlace code.
 */
package com.prirara.ball.sport.mpass.request

import com.prirara.common.mpass.http.base.BaseCommonRequest

class BannerRequest(var bannerPlace: Int) :BaseCommonRequest() {
}
