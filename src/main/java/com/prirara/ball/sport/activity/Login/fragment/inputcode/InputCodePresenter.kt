/*
 * Drives the SMS-code login screen: each request shows the view's loading indicator, runs through
 * the base presenter's request helper, and dismisses loading in both the result and error
 * callbacks. Sending and checking a code switch on AppApplication.isDebugEnabled() between a
 * direct HttpService call and a BaseHttpRequest-wrapped RPC call. Results reach the view through
 * InputCodeView callbacks, and errors become toasts.
 */
package com.prirara.ball.sport.activity.Login.fragment.inputcode

import android.text.TextUtils
import client.yalantis.com.githubclient.mvp.BaseMvpPresenterImpl
import com.prirara.ball.sport.AppApplication
import com.prirara.ball.sport.http.service.HttpService
import com.prirara.ball.sport.mpass.HttpRequestService
import com.prirara.ball.sport.mpass.request.BindMobileRequest
import com.prirara.ball.sport.mpass.request.CheckCodeRequest
import com.prirara.ball.sport.mpass.request.LoginInfoRequest
import com.prirara.common.http.NetworkApi
import com.prirara.common.mpass.http.RequestUtil
import com.prirara.common.mpass.http.base.BaseHttpRequest

class InputCodePresenter : BaseMvpPresenterImpl<InputCodeContract.InputCodeView, HttpRequestService>(),
    InputCodeContract.IInputCodePresenter {

    override fun requestLoginInfo(loginInfoRequest: LoginInfoRequest) {

        view?.showLoading()

        request(
            {
                // Debug mode sends the raw LoginInfoRequest. Otherwise the request is wrapped and
                // sent through a proxy from RequestUtil, not through the presenter's own service.
                if (AppApplication.isDebugEnabled()) {
                    NetworkApi.create(HttpService::class.java).sendSmsCode(loginInfoRequest).execute().body()
                } else {
                    RequestUtil.getRpcProxy(HttpRequestService::class.java).sendSmsCode(BaseHttpRequest(loginInfoRequest))
                }
            }, { response ->
            view?.dismissLoading()
            // A null response only dismisses loading, and the view gets no result or message.
            response?.let {
                if (it.success == true) {
                    view?.onLoginBeanLoaded(it.data)
                } else {
                    // A failure with an empty message shows nothing and keeps the typed code.
                    if (!TextUtils.isEmpty(it.errorMessage)) {
                        view?.clearInputCode()
                        it.errorMessage?.let { message -> view?.showToast(message) }
                    }
                }
            }
        }, { error ->
            view?.dismissLoading()
            view?.showToast(error.localizedMessage)
        })
    }

    override fun bindMobile(bindMobileRequest: BindMobileRequest) {
        view?.showLoading()
        request({
            service.bindMobileAndLogin(BaseHttpRequest(bindMobileRequest))
        }, { response ->
            view?.dismissLoading()
            // The response is passed on unchecked, so the view must handle null and failed results
            // itself.
            view?.handleLoginResult(response)
        }, { error ->
            view?.dismissLoading()
            view?.showToast(error.localizedMessage)
        })
    }

    override fun checkCode(checkCodeRequest: CheckCodeRequest) {
        view?.showLoading()
        request(
            {
                if (AppApplication.isDebugEnabled()) {
                    NetworkApi.create(HttpService::class.java).loginBySmsCode(checkCodeRequest).execute().body()
                } else {
                    service.checkCode(BaseHttpRequest(checkCodeRequest))
                }
            }, { response ->
            view?.dismissLoading()
            // The success flag is not checked here, so any non-null response reaches the view.
            response?.let {
                view?.handleUserInfoResult(it)
            }
        }, { error ->
            view?.dismissLoading()
            view?.showToast(error.localizedMessage)
        })
    }
}
