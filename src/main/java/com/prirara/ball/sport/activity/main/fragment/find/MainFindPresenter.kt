/*
 * Requests the banner list from the HTTP service and reports the result to the attached view; the
 * view is nullable, so every call to it is skipped when it is absent.
 */
package com.prirara.ball.sport.activity.main.fragment.find

import client.yalantis.com.githubclient.mvp.BaseMvpPresenterImpl
import com.prirara.ball.sport.activity.main.fragment.find.MainFindContract.FindView
import com.prirara.ball.sport.activity.main.fragment.find.MainFindContract.IFindPresenter
import com.prirara.ball.sport.mpass.HttpRequestService
import com.prirara.ball.sport.mpass.request.BannerRequest
import com.prirara.common.mpass.http.base.BaseHttpRequest

class MainFindPresenter : BaseMvpPresenterImpl<FindView, HttpRequestService>(),
    IFindPresenter {

    override fun loadBanners() {
        request({
            service.getBannerList(BaseHttpRequest(BannerRequest(0)))
        }, {
            // Only success == true shows banners; a false or null success, and the third block
            // below, show the empty state.
            if (it.success == true) {
                view?.showBanners(it.data)
            } else {
                view?.showEmptyBanner()
            }
        }) {
            view?.showEmptyBanner()
        }
    }


}
