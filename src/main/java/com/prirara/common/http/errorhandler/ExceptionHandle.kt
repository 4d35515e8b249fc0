/*
 * Turns any Throwable from a request into a ResponseThrowable that carries a numeric code and a
 * user-facing message. HTTP status errors, ServerException, parse, connect, SSL and timeout
 * failures are matched in that order, using the ERROR constants as codes, and anything else falls
 * back to UNKNOWN. HttpErrorHandler calls it for every error in NetworkApi's stream.
 */
package com.prirara.common.http.errorhandler

import android.net.ParseException
import com.google.gson.JsonParseException
import org.apache.http.conn.ConnectTimeoutException
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import javax.net.ssl.SSLHandshakeException

object ExceptionHandle {
    //对应HTTP的状态码
    private const val HTTP_UNAUTHORIZED = 401
    private const val HTTP_FORBIDDEN = 403
    private const val HTTP_NOT_FOUND = 404
    private const val HTTP_TIMEOUT = 408
    private const val HTTP_SERVER_ERROR = 500
    private const val HTTP_BAD_GATEWAY = 502
    private const val HTTP_UNAVAILABLE = 503
    private const val HTTP_GATEWAY_TIMEOUT = 504

    fun handleException(e: Throwable?): ResponseThrowable {
        var responseThrowable: ResponseThrowable?
        if (e is HttpException) {
            // The HTTP status only picks a message; the code stays HTTP_ERROR (1003) whatever the
            // status is.
            responseThrowable = ResponseThrowable(e, ERROR.HTTP_ERROR)
            when (e.code()) {
                HTTP_UNAUTHORIZED, HTTP_TIMEOUT, HTTP_SERVER_ERROR,
                HTTP_BAD_GATEWAY -> responseThrowable.message ="网络错误"
                HTTP_FORBIDDEN, HTTP_NOT_FOUND, HTTP_UNAVAILABLE, HTTP_GATEWAY_TIMEOUT -> responseThrowable.message ="网络错误"
                else -> responseThrowable.message ="网络错误"
            }
        } else if (e is ServerException) {
            // The server's own code is kept, so a ServerException with 503 from NetworkApi's
            // response check becomes a ResponseThrowable with code 503 and the server's message.
            responseThrowable =
                ResponseThrowable(e, e.code)
            responseThrowable.message = e.message
        } else if (e is JsonParseException
            || e is JSONException
            || e is ParseException
        ) {
            // Gson, org.json and Android parse exceptions are treated alike.
            responseThrowable =
                ResponseThrowable(e, ERROR.PARSE_ERROR)
            responseThrowable.message ="解析错误"
        } else if (e is ConnectException) {
            responseThrowable =
                ResponseThrowable(e, ERROR.NETWORK_ERROR)
            responseThrowable.message ="连接失败"
        } else if (e is SSLHandshakeException) {
            responseThrowable =
                ResponseThrowable(e, ERROR.SSL_ERROR)
            responseThrowable.message ="证书验证失败"
        } else if (e is ConnectTimeoutException) {
            // Connect-time and read-time timeouts share TIMEOUT_ERROR.
            responseThrowable =
                ResponseThrowable(e, ERROR.TIMEOUT_ERROR)
            responseThrowable.message ="连接超时"
        } else if (e is SocketTimeoutException) {
            responseThrowable =
                ResponseThrowable(e, ERROR.TIMEOUT_ERROR)
            responseThrowable.message ="连接超时"
        } else {
            // A null e also ends here, giving UNKNOWN with a null cause.
            responseThrowable =
                ResponseThrowable(e, ERROR.UNKNOWN)
            responseThrowable.message ="未知错误"
        }
        return responseThrowable
    }

    /**
     * 约定异常
     */
    object ERROR {
        /**
         * 未知错误
         */
        const val UNKNOWN = 1000

        /**
         * 解析错误
         */
        const val PARSE_ERROR = 1001

        /**
         * 网络错误
         */
        const val NETWORK_ERROR = 1002

        /**
         * 协议出错
         */
        const val HTTP_ERROR = 1003

        /**
         * 证书出错
         */
        const val SSL_ERROR = 1005

        /**
         * 连接超时
         */
        const val TIMEOUT_ERROR = 1006
    }

    /**
     * Thrown for a BaseResponse whose responseCode is 500 or more; code and message are set after
     * construction.
     */
    class ServerException : RuntimeException() {
         var code = 0
        override var message: String? = null
    }

    /**
     * message is a settable override, so it holds the text chosen in handleException rather than
     * one derived from the cause.
     */
    class ResponseThrowable(
        cause: Throwable?,
        var code: Int
    ) : Exception(cause) {
        override var message: String? = null

    }
}
