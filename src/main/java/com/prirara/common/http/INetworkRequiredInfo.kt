/*
 * Supplies the connect timeout in seconds, the basic-params interceptor and the base URL that
 * NetworkApi reads when it builds its client.
 */
package com.prirara.common.http

import com.prirara.common.http.interceptor.BasicParamsInterceptor

/**
 * NetworkRequest 联网请求相关信息提供
 *
 */
interface INetworkRequiredInfo {
    fun getConnectTimeout(): Long

    fun getBasicParamsInterceptor(): BasicParamsInterceptor

    fun getMBaseUrl(): String

}
