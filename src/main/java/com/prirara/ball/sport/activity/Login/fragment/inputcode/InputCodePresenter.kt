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

/**
 * Presenter for the code-input screen. Every request shows loading first and hides it in both the
 * success and the error callback.
 */
class InputCodePresenter : BaseMvpPresenterImpl<InputCodeContract.InputCodeView, HttpRequestService>(),
    InputCodeContract.IInputCodePresenter {

    override fun requestLoginInfo(loginInfoRequest: LoginInfoRequest) {

        view?.showLoading()

        request(
            {
                // Debug builds call HttpService through NetworkApi. Other builds wrap the payload
                // in BaseHttpRequest and send it through the RPC proxy.
                if (AppApplication.isDebugEnabled()) {
                    val service = NetworkApi.create(HttpService::class.java)
                    val result = service.sendSmsCode(loginInfoRequest).execute().body()
                    result
                } else {
                    var sendsmscodePost = BaseHttpRequest(loginInfoRequest)
                    val service = RequestUtil.getRpcProxy(HttpRequestService::class.java)
                    val result = service.sendSmsCode(sendsmscodePost)
                    result
                }
            }, { response ->
            view?.dismissLoading()
            response?.let {
                // Only an explicit true counts as success, so a null flag takes the failure
                // branch.
                if (it.success == true) {
                    view?.onLoginBeanLoaded(it.data)
                } else {
                    // With an empty or null message nothing is shown and the typed code is kept.
                    // Otherwise the input is cleared before the toast.
                    if (!TextUtils.isEmpty(it.errorMessage)) {
                        view?.clearInputCode()
                        it.errorMessage?.let { it1 -> view?.showToast(it1) }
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
            val request = BaseHttpRequest(bindMobileRequest).apply {
                _requestBody = bindMobileRequest
            }
            service.bindMobileAndLogin(request)
        }, { response ->
            view?.dismissLoading()
            // The response is passed on as is, even when null.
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
                    val service = NetworkApi.create(HttpService::class.java)
                    val result = service.loginBySmsCode(checkCodeRequest).execute().body()
                    result
                } else {
                    val request = BaseHttpRequest(checkCodeRequest).apply {
                        _requestBody = checkCodeRequest
                    }
                    service.checkCode(request)
                }
            }, { response ->
            view?.dismissLoading()
            // A null response only hides loading and notifies the view of nothing.
            response?.let {
                view?.handleUserInfoResult(it)
            }
        }, { error ->
            view?.dismissLoading()
            view?.showToast(error.localizedMessage)
        })
    }
}
