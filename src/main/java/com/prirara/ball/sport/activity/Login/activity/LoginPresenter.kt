/*
 * Implements the login contract's presenter on BaseMvpPresenterImpl, typed with the login view and
 * HttpRequestService.
 */
package com.prirara.ball.sport.activity.Login.activity

import client.yalantis.com.githubclient.mvp.BaseMvpPresenterImpl
import com.prirara.ball.sport.mpass.HttpRequestService

class LoginPresenter : BaseMvpPresenterImpl<LoginContract.LoginView, HttpRequestService>(),
    LoginContract.ILoginPresenter {

    override fun login(mobile: String, code: String) {

    }
}
