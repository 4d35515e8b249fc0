/*
 * Implements the main-screen presenter by passing each service call to the base class's request
 * helper, together with a success handler and, for three of the four calls, a failure handler. A
 * response counts as successful only when its success flag is exactly true. When a call fails,
 * only the banner request reports an error to the view. The other requests stay silent or show at
 * most a toast.
 */
package com.prirara.ball.sport.activity.main.fragment.newmain

import client.yalantis.com.githubclient.mvp.BaseMvpPresenterImpl
import com.prirara.ball.sport.mpass.HttpRequestService
import com.prirara.ball.sport.mpass.request.BannerRequest
import com.prirara.common.mpass.http.base.BaseCommonRequest
import com.prirara.common.mpass.http.base.BaseHttpRequest

class MainFragmentPresenter : BaseMvpPresenterImpl<MainFragmentContract.NewMainView, HttpRequestService>(), MainFragmentContract.INewMainPresenter {
    override fun requestBannerList() {
        request({
            // Requests banners with BannerRequest(0). A null or false success flag and a failed
            // call both end in showBannerError, so the view always hears back on this path.
            service.getBannerList(BaseHttpRequest(BannerRequest(0)))
        }, {
            if (it.success == true) {
                view?.showBanners(it.data)
            } else {
                view?.showBannerError()
            }
        }, {
            view?.showBannerError()
        })
    }

    override fun requestUserInfo() {
        request({
            // User-info problems are ignored: an unsuccessful response and the empty failure
            // handler both leave the view unchanged.
            service.getUserInfo(BaseHttpRequest(BaseCommonRequest()))
        }, {
            if (it.success == true) {
                view?.showUserInfo(it.data)
            }
        }, {
        })
    }

    override fun requestAiTrainingCardInfo() {
        request({
            service.getAiTrainingCardInfo(BaseHttpRequest(BaseCommonRequest()))
        }, {
            if (it.success == true) {
                view?.showAiTrainingCard(it.data)
            }
        }, {
            // A toast appears only when the failure carries a non-null message. Otherwise the
            // failure passes silently.
            it.message?.let { view?.showToast(it) }
        })
    }

    override fun requestAppConfig() {
        request({
            service.getConfigs(BaseHttpRequest(BaseCommonRequest()))
        }, {
            // No failure handler is passed, so a failed config call produces no view callback at
            // all.
            if (it.success == true) {
                view?.showAppConfig(it.data)
            }
        })
    }
}
