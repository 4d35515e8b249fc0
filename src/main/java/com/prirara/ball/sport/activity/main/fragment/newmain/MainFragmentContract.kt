/*
 * Defines the main screen's contract: the presenter offers four independent requests for banners,
 * user info, the AI training card and app config, and the view receives each result through a
 * matching show callback. Each result may be null, and only banners have an error callback.
 */
package com.prirara.ball.sport.activity.main.fragment.newmain

import client.yalantis.com.githubclient.mvp.BaseMvpPresenter
import client.yalantis.com.githubclient.mvp.BaseMvpView
import com.prirara.ball.sport.bean.AppConfigBean
import com.prirara.ball.sport.bean.MainAiBannerBean
import com.prirara.ball.sport.bean.UserInfoBean
import com.prirara.ball.sport.mpass.response.MainBannerResponse

object MainFragmentContract {
    interface NewMainView : BaseMvpView {
        fun showBanners(bannerResponse: MainBannerResponse?)
        fun showBannerError()
        fun showAiTrainingCard(aiCardBean: MainAiBannerBean?)
        fun showAppConfig(appConfig: AppConfigBean?)
        fun showUserInfo(userInfo: UserInfoBean?)
    }

    interface INewMainPresenter : BaseMvpPresenter<NewMainView> {
        fun requestBannerList()
        fun requestUserInfo()
        fun requestAiTrainingCardInfo()
        fun requestAppConfig()
    }
}
