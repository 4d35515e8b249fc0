/*
 * OkHttp interceptor that times each call by reading CurrentTimeUtil before and after proceeding,
 * logs the difference with XLog, and returns the response untouched.
 */
package com.prirara.common.http.interceptor

import com.elvishew.xlog.XLog
import com.prirara.common.utils.CurrentTimeUtil
import okhttp3.Interceptor
import okhttp3.Response

class ResponseInterceptor : Interceptor {
    companion object {
        private const val TAG = "ResponseInterceptor"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val preStartTime = CurrentTimeUtil.getCurrentTime()
        val response = chain.proceed(chain.request())
        var costSpendTime = CurrentTimeUtil.getCurrentTime() - preStartTime
        XLog.d(TAG, "requestSpendTime=${costSpendTime}ms")
        return response
    }
}
