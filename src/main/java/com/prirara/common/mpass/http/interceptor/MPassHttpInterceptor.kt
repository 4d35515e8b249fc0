/*
 * Hooks into every mPaaS RPC call. Before the call it adds the token, device id, brand and OS
 * headers. After the call it turns a failed reply with the lost-token code into a
 * UserTokenLoseEvent on the default EventBus. RPC exceptions are only logged.
 */
package com.prirara.common.mpass.http.interceptor

import com.mpaas.mgs.adapter.api.RpcException
import com.mpaas.mgs.adapter.api.RpcInterceptor
import com.prirara.common.constant.HttpResponseCode
import com.prirara.common.eventbus.UserTokenLoseEvent
import com.prirara.common.mpass.http.base.BaseHttpResponse
import com.prirara.common.other.AppConfig
import com.prirara.common.utils.MobileUtil
import com.elvishew.xlog.XLog
import org.greenrobot.eventbus.EventBus
import java.lang.reflect.Method

/**
 * Sends the session token and the device with every RPC call, and turns a lost-token reply into a
 * UserTokenLoseEvent.
 */
class MPassHttpInterceptor : RpcInterceptor {

    override fun preHandle(method: Method, args: Array<out Any?>?, headers: MutableMap<String, String>): Boolean {
        // A missing token is sent as an empty string.
        headers["token"] = AppConfig.token ?: ""
        headers["deviceId"] = MobileUtil.deviceId
        headers["brandName"] = MobileUtil.brand
        headers["osType"] = "android"
        // Returning true lets the call go ahead.
        return true
    }

    override fun postHandle(method: Method, result: Any?) {
        // Results that are not BaseHttpResponse are ignored.
        val response = result as? BaseHttpResponse<*> ?: return
        // success != true covers both false and null, so a reply with no success flag and the
        // lost-token code still posts the event.
        if (response.success != true && response.errorCode == HttpResponseCode.tokenLose) {
            EventBus.getDefault().post(UserTokenLoseEvent(response.errorMessage))
        }
    }

    override fun handleException(method: Method, exception: RpcException) {
        XLog.e("rpc ${method.name} failed: ${exception.message}")
    }
}
