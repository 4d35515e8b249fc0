/*
 * Starts a WeChat payment for payType 1 or an Alipay payment for payType 2; other values do
 * nothing, and pay returns at once while isPaying is set. The Alipay path blocks on PayTask and
 * uses Looper.prepare for its toast, so it is meant to run on a worker thread without a looper.
 * Its result becomes a toast and a ThirdPayResultEvent posted from the UI thread. The WeChat path
 * only sends the request, so its result arrives outside this object.
 */
package com.prirara.ball.sport.manager

import android.app.Activity
import android.os.Looper
import com.alipay.sdk.app.PayTask
import com.elvishew.xlog.XLog
import com.prirara.ball.sport.R
import com.prirara.ball.sport.bean.PayInfoBean
import com.prirara.ball.sport.eventbus.ThirdPayResultEvent
import com.prirara.common.utils.InstallApp
import com.prirara.common.utils.ToastUtil
import com.tencent.mm.opensdk.modelpay.PayReq
import org.greenrobot.eventbus.EventBus

/**
 * @description: 支付
 */
object PayManager {
    private const val TAG = "PayManager"
    var isPaying = false

    private fun payAliPay(activity: Activity, bean: PayInfoBean, payType: Int) {
        if (!InstallApp.openAlipay(activity)) {
            // Gives this thread a message loop so the toast can show; Looper.loop blocks until
            // that loop quits, and only then is return reached.
            Looper.prepare()
            ToastUtil.showShort(R.string.please_install_alipay)
            Looper.loop()
            return
        }

        isPaying = true
        // payV2 blocks until the user leaves the Alipay flow and returns a map of which only
        // resultStatus is read.
        val result = PayTask(activity).payV2(bean.orderInfo, true)
        XLog.i("PayManager payAliPay $result")
        val state = result["resultStatus"]
        activity.runOnUiThread {
            handleAliPayResult(state, payType, bean)
        }
        isPaying = false
        XLog.i("PayManager resultStatus $state")
    }

    // 支付宝支付结果处理
    private fun handleAliPayResult(state: String?, payType: Int, payInfoBean: PayInfoBean) {
        // Only "9000" counts as success. For example, "6001" shows the cancel toast and posts an
        // event with isSucceed false, and any other or null status shows the failure toast.
        val isSucceed = state == "9000"
        when (state) {
            "9000" -> ToastUtil.showShort(R.string.pay_state_success)
            "6001" -> ToastUtil.showShort(R.string.pay_state_cancel)
            else -> ToastUtil.showShort(R.string.pay_state_fail)
        }
        EventBus.getDefault().post(ThirdPayResultEvent(payType, isSucceed, payInfoBean.orderId))
    }

    private fun payWechat(activity: Activity, bean: PayInfoBean) {
        val wechatManager = WechatManager.getOrCreate()!!
        val api = wechatManager.getApi()
        if (!InstallApp.isWeChatInstalled(activity)) {
            Looper.prepare()
            ToastUtil.showShort(R.string.please_install_wechat)
            Looper.loop()
            return
        }

        val payReq = PayReq()
        payReq.appId = bean.appId
        payReq.partnerId = bean.partnerId
        payReq.prepayId = bean.prepayId
        payReq.packageValue = bean.`package`
        payReq.nonceStr = bean.nonceStr
        payReq.timeStamp = bean.timeStamp
        payReq.sign = bean.sign
        // The order id travels in extData, which WeChat returns with its pay response.
        payReq.extData = bean.orderId
        api.sendReq(payReq)
        isPaying = true
    }

    @JvmStatic
    fun pay(context: Activity, payType: Int, payInfoBean: PayInfoBean) {
        if (isPaying) {
            return
        }
        when (payType) {
            1 -> {
                payWechat(context, payInfoBean)
            }

            2 -> {
                payAliPay(context, payInfoBean, payType)
            }
        }
    }
}
