/*
 * Creates an mPaaS RPC proxy for a service class. It adds a new MPassHttpInterceptor to the
 * proxy's invoke context before returning it.
 */
package com.prirara.common.mpass.http

import com.prirara.common.mpass.http.interceptor.MPassHttpInterceptor
import com.mpaas.mgs.adapter.api.MPRpc

object RequestUtil {
    fun <T> getRpcProxy(clazz: Class<T>?): T {
        val rpcService = MPRpc.getRpcProxy(clazz)
        // 添加RPC拦截器
        val rpcInvokeContext = MPRpc.getRpcInvokeContext(rpcService)
        rpcInvokeContext.addRpcInterceptor(MPassHttpInterceptor())
        return rpcService
    }
}
