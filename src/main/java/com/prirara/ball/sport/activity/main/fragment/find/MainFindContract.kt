/*
 * Declares the find screen's view and presenter interfaces: the presenter loads banners, and the
 * view shows them or an empty state.
 */
package com.prirara.ball.sport.activity.main.fragment.find

import client.yalantis.com.githubclient.mvp.BaseMvpPresenter
import client.yalantis.com.githubclient.mvp.BaseMvpView
import com.prirara.ball.sport.mpass.response.MainBannerResponse

object MainFindContract {
    interface FindView : BaseMvpView {

        fun showEmptyBanner()

        fun showBanners(response: MainBannerResponse?)


    }


    interface IFindPresenter : BaseMvpPresenter<FindView> {

        fun loadBanners()


    }


}
