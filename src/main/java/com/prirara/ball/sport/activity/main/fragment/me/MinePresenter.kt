/*
 * Fetches the user's training statistics through the base presenter's request helper. It passes
 * the data to the attached view only when the response's success flag is exactly true. Any other
 * response, or a missing view, produces no callback.
 */
package com.prirara.ball.sport.activity.main.fragment.me

import client.yalantis.com.githubclient.mvp.BaseMvpPresenterImpl
import com.prirara.ball.sport.mpass.HttpRequestService
import com.prirara.common.mpass.http.base.BaseCommonRequest
import com.prirara.common.mpass.http.base.BaseHttpRequest

class MinePresenter: BaseMvpPresenterImpl<MineContract.MineView, HttpRequestService>(),
    MineContract.IMinePresenter {

    override fun requestUserTrainingStatisticInfo() {
        request({
            getService().getUserTrainingStatisticInfo(BaseHttpRequest(BaseCommonRequest()))
        },{
            if(it.success == true) {
                getView()?.showStatisticInfo(it.data)
            }
        })
    }
}
