/*
 * Declares the contract between the phone-number input screen and its presenter: the presenter
 * sends an SMS-code request or a WeChat login request, and answers through one view callback for
 * each.
 */
package com.prirara.ball.sport.activity.Login.fragment.inputmobile

import client.yalantis.com.githubclient.mvp.BaseMvpPresenter
import client.yalantis.com.githubclient.mvp.BaseMvpView
import com.prirara.ball.sport.bean.UserInfoBean
import com.prirara.ball.sport.bean.UserLoginBean
import com.prirara.ball.sport.mpass.request.LoginInfoRequest
import com.prirara.ball.sport.mpass.request.WeChatLoginRequest
import com.prirara.common.mpass.http.base.BaseHttpResponse

object InputMobileContract {
    interface InputMobileView : BaseMvpView {
        /**
         * Receives the data of a successful response, which may be null.
         */
        fun onLoginSucceeded(userLogin: UserLoginBean?)

        /**
         * Gets the whole response rather than only its data.
         */
        fun onWeChatLoginResult(response: BaseHttpResponse<UserInfoBean>)
    }

    interface IInputMobilePresenter : BaseMvpPresenter<InputMobileView> {
        fun sendMobileCode(loginInfoRequest: LoginInfoRequest)

        fun sendWeChatLogin(weChatLoginRequest: WeChatLoginRequest)
    }
}
