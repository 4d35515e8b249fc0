/*
 * Runs the main screen's network calls through the inherited request helper, pairing each remote
 * call with a result handler. Only replies whose success flag is exactly true go further. Version
 * info and vitality go to the attached view, if there is one, and a confirmed payment is broadcast
 * on EventBus.
 */
package com.prirara.ball.sport.activity.main

import client.yalantis.com.githubclient.mvp.BaseMvpPresenterImpl
import com.prirara.ball.sport.eventbus.NotifyServerPaySuccessCallBackEvent
import com.prirara.ball.sport.mpass.HttpRequestService
import com.prirara.ball.sport.mpass.request.PaySuccessNotifyRequest
import com.prirara.common.mpass.http.RequestUtil
import com.prirara.common.mpass.http.base.BaseCommonRequest
import com.prirara.common.mpass.http.base.BaseHttpRequest
import org.greenrobot.eventbus.EventBus

class MainPresenter : BaseMvpPresenterImpl<MainContract.MainView, HttpRequestService>(),
    MainContract.IMainPresenter {

    override fun checkAppNewVersion() {
        // This call and the payment call build an RPC proxy from RequestUtil, whereas
        // requestUserVitality uses the inherited service.
        request({
            RequestUtil.getRpcProxy(HttpRequestService::class.java).getAppVersionInfo(
                BaseHttpRequest<BaseCommonRequest>(
                    BaseCommonRequest()
                )
            )
        }, {
            // A null or false success flag drops the reply silently, and getView() may be null
            // when no view is attached.
            if (it.success == true) {
                getView()?.onAppVersionInfo(it.data)
            }
        })
    }

    override fun notifyServerPaySuccess(paySuccessNotifyRequest: PaySuccessNotifyRequest) {
        request({
            RequestUtil.getRpcProxy(HttpRequestService::class.java).paySuccess(
                BaseHttpRequest(paySuccessNotifyRequest)
            )
        }, {
            if (it.success == true) {
                // 通知其他界面服务器已确认支付成功
                EventBus.getDefault().post(NotifyServerPaySuccessCallBackEvent())
            }
        })
    }

    override fun requestUserVitality() {
        request({
            service.getUserVitality(
                BaseHttpRequest(
                    BaseCommonRequest()
                )
            )
        }, {
            if (it.success == true) {
                getView()?.showVitalityAmount(it.data)
            }
        })
    }

}
