/*
 * Defines the contract between the code-input screen and its presenter: the presenter takes
 * requests to resend a code, bind a mobile number or check a code, and the view gets the results
 * through these callbacks.
 */
package com.prirara.ball.sport.activity.Login.fragment.inputcode

import client.yalantis.com.githubclient.mvp.BaseMvpPresenter
import client.yalantis.com.githubclient.mvp.BaseMvpView
import com.prirara.ball.sport.bean.UserInfoBean
import com.prirara.ball.sport.bean.UserLoginBean
import com.prirara.ball.sport.mpass.request.BindMobileRequest
import com.prirara.ball.sport.mpass.request.CheckCodeRequest
import com.prirara.ball.sport.mpass.request.LoginInfoRequest
import com.prirara.common.mpass.http.base.BaseHttpResponse

object InputCodeContract{
    interface IInputCodePresenter: BaseMvpPresenter<InputCodeView>{
        fun requestLoginInfo(request: LoginInfoRequest)
        fun bindMobile(request: BindMobileRequest)
        fun checkCode(request: CheckCodeRequest)
    }

    /**
     * Both result callbacks take the same response type. The fragment's handleLoginResult reports
     * its outcome as a bind.
     */
    interface InputCodeView: BaseMvpView{
        fun clearInputCode()
        fun onLoginBeanLoaded(userLoginBean: UserLoginBean?)
        fun handleLoginResult(response: BaseHttpResponse<UserInfoBean>)
        fun handleUserInfoResult(response: BaseHttpResponse<UserInfoBean>)
    }
}
