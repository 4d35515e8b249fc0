/*
 * Defines the two halves of the main screen's MVP pair. The presenter fetches version info,
 * reports payments and loads vitality, then delivers results through the view's two callbacks,
 * whose arguments may be null.
 */
package com.prirara.ball.sport.activity.main

import client.yalantis.com.githubclient.mvp.BaseMvpPresenter
import client.yalantis.com.githubclient.mvp.BaseMvpView
import com.prirara.ball.sport.bean.AppVersionInfoBean
import com.prirara.ball.sport.bean.VitalityAmountBean
import com.prirara.ball.sport.mpass.request.PaySuccessNotifyRequest

object MainContract {

    interface MainView : BaseMvpView {

        /**
         * 返回 app 的版本信息
         */
        fun onAppVersionInfo(appVersionInfoBean: AppVersionInfoBean?)

        /**
         * 显示用户活力值
         */
        fun showVitalityAmount(vitalityAmount: VitalityAmountBean?)

    }


    interface IMainPresenter : BaseMvpPresenter<MainView> {

        /**
         * 获取app 的版本信息
         */
        fun checkAppNewVersion()

        /**
         * 告诉服务器支付成功
         */
        fun notifyServerPaySuccess(paySuccessNotifyRequest: PaySuccessNotifyRequest)

        /**
         * 获取用户活力值
         */
        fun requestUserVitality()

    }
}
