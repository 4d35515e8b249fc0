/*
 * Pairs a login presenter, which takes a mobile number and a code, with a view that shows error
 * text.
 */
package com.prirara.ball.sport.activity.Login.activity

import client.yalantis.com.githubclient.mvp.BaseMvpPresenter
import client.yalantis.com.githubclient.mvp.BaseMvpView

object LoginContract {

    interface ILoginPresenter : BaseMvpPresenter<LoginView> {
        fun login(mobile: String, vCode: String)
    }

    interface LoginView : BaseMvpView {
        fun showError(text: String?)
    }
}
