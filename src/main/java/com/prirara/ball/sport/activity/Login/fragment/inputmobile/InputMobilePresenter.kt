/*
 * Sends the two login-screen requests through the base presenter's request helper. The helper
 * takes three blocks: one that makes the call, one that handles its result and one that handles a
 * failure. Each method shows the loading indicator first and dismisses it in both handlers.
 * Results and error messages go to the attached view, and every view call is null-safe, so a
 * missing view is skipped.
 */
package com.prirara.ball.sport.activity.Login.fragment.inputmobile

import client.yalantis.com.githubclient.mvp.BaseMvpPresenterImpl
import com.prirara.ball.sport.AppApplication
import com.prirara.ball.sport.activity.Login.fragment.inputmobile.InputMobileContract.IInputMobilePresenter
import com.prirara.ball.sport.activity.Login.fragment.inputmobile.InputMobileContract.InputMobileView
import com.prirara.ball.sport.http.service.HttpService
import com.prirara.ball.sport.mpass.HttpRequestService
import com.prirara.ball.sport.mpass.request.LoginInfoRequest
import com.prirara.ball.sport.mpass.request.WeChatLoginRequest
import com.prirara.common.http.NetworkApi
import com.prirara.common.mpass.http.base.BaseHttpRequest

class InputMobilePresenter : BaseMvpPresenterImpl<InputMobileView, HttpRequestService>(), IInputMobilePresenter {

    override fun sendMobileCode(loginInfoRequest: LoginInfoRequest) {
        getView()?.showLoading()
        request({
            // Debug builds call the sendSmsCode endpoint through NetworkApi with the bare request
            // and read its body. Other builds wrap the request in BaseHttpRequest and use the
            // presenter's service.
            if (AppApplication.isDebugEnabled()) {
                NetworkApi.create(HttpService::class.java).sendSmsCode(loginInfoRequest).execute().body()
            } else {
                getService().sendSmsCode(BaseHttpRequest(loginInfoRequest))
            }

        }, {
            getView()?.dismissLoading()

            // body() can give null in the debug branch. A null result ends the handler with only
            // the indicator dismissed.
            it ?: return@request
            if (it.success == true) {
                getView()?.onLoginSucceeded(it.data)
            } else {
                // A failed response without an errorMessage shows nothing.
                it.errorMessage?.let {
                    getView()?.showToast(it)
                }
            }

        }, {
            // Failures from the call block arrive here and are shown as a toast of their message.
            getView()?.dismissLoading()
            getView()?.showToast(it.localizedMessage)
        })
    }

    override fun sendWeChatLogin(weChatLoginRequest: WeChatLoginRequest) {
        getView()?.showLoading()
        request({
            getService().loginByOutAcc(BaseHttpRequest(weChatLoginRequest))
        }, {
            getView()?.dismissLoading()

            // Only a response whose success is true reaches the view.
            if (it.success == true) {
                getView()?.onWeChatLoginResult(it)
            }
        }, {
            getView()?.dismissLoading()
            getView()?.showToast(it.localizedMessage)
        })
    }
}
