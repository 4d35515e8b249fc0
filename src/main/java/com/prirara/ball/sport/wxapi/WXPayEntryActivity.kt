/*
 * Receives the WeChat Pay result and passes it on to the rest of the app. onCreate and onNewIntent
 * give the intent to the shared API object from WechatManager, which calls onResp. onResp clears
 * PayManager.isPaying and shows a toast for the outcome. For a pay response it also posts
 * ThirdPayResultEvent with the success flag and the order number taken from the current intent,
 * then finishes.
 */
package com.prirara.ball.sport.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.elvishew.xlog.XLog
import com.prirara.ball.sport.R
import com.prirara.ball.sport.eventbus.ThirdPayResultEvent
import com.prirara.ball.sport.manager.PayManager
import com.prirara.ball.sport.manager.WechatManager
import com.prirara.common.utils.ToastUtil
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.greenrobot.eventbus.EventBus

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    companion object {
        const val TAG = "WXPayEntryActivity"
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * A cold start reads the result from the launching intent, which is already the current
     * intent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val wxapi = WechatManager.getOrCreate()!!.getApi()
        wxapi.handleIntent(intent, this)
        XLog.i("$TAG onCreate")

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Kept as the current intent, so onResp reads this result's order number.
        setIntent(intent)
        val wxapi = WechatManager.getOrCreate()!!.getApi()
        wxapi.handleIntent(intent, this)
        XLog.i("$TAG onCreate")
    }

    override fun onReq(req: BaseReq?) {
        XLog.i("$TAG onReq")
    }

    override fun onResp(resp: BaseResp?) {
        // This is cleared for every response, before the type check, so even a response that is
        // not a payment ends the paying state.
        PayManager.isPaying = false
        XLog.i("$TAG onResp")
        // Only pay responses show a toast, post the event and finish.
        if (resp!!.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Only ERR_OK sets this flag. Cancel, ERR_COMM and any other code all report false.
            var paySuccess = false

            when (resp.errCode) {
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    ToastUtil.showShort(getString(R.string.pay_state_cancel))
                }
                BaseResp.ErrCode.ERR_OK -> {
                    ToastUtil.showShort(getString(R.string.pay_state_success))
                    paySuccess = true
                }
                BaseResp.ErrCode.ERR_COMM -> {
                    ToastUtil.showShort(getString(R.string.pay_state_fail))
                }
                else -> {
                    ToastUtil.showShort(getString(R.string.pay_state_fail))
                    setResult(Activity.RESULT_OK)
                }
            }
            // This is null when the result carries no such extra, and the event is then posted
            // with a null order number.
            val orderNo: String? = intent.getStringExtra("_wxapi_payresp_extdata")
            EventBus.getDefault().post(ThirdPayResultEvent(1, paySuccess, orderNo))
            finish()
        }
    }

}
