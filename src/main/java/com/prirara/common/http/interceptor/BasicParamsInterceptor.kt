/*
 * Rebuilds every outgoing OkHttp request with the fixed parameters gathered by its Builder, then
 * passes the copy down the chain. Query params always go on the URL. The other params go into a
 * form body, or onto the URL when there is no form body.
 */
package com.prirara.common.http.interceptor

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds fixed parameters to every request: query params to the URL, params to a form body (or to
 * the URL when the request has no form body).
 */
class BasicParamsInterceptor private constructor(
    private val params: Map<String, String>,
    private val queryParams: Map<String, String>
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = request.body()
        val url = request.url().newBuilder().apply {
            queryParams.forEach { (k, v) -> addQueryParameter(k, v) }
            // A request with no body, or with a JSON or multipart body, carries params in the
            // query string instead.
            if (body !is FormBody) params.forEach { (k, v) -> addQueryParameter(k, v) }
        }.build()
        val builder = request.newBuilder().url(url)
        if (body is FormBody) {
            val form = FormBody.Builder()
            // Existing fields are copied with addEncoded, so text that is already encoded is not
            // encoded again. The new params go through add, which encodes them.
            for (i in 0 until body.size()) form.addEncoded(body.encodedName(i), body.encodedValue(i))
            params.forEach { (k, v) -> form.add(k, v) }
            // The rebuilt form keeps the request's method but replaces its body.
            builder.method(request.method(), form.build())
        }
        return chain.proceed(builder.build())
    }

    class Builder {
        private val params = LinkedHashMap<String, String>()
        private val queryParams = LinkedHashMap<String, String>()

        /**
         * Adding a key that already exists replaces its value and keeps its first position in the
         * insertion order.
         */
        fun addParam(key: String, value: String) = apply { params[key] = value }

        fun addQueryParam(key: String, value: String) = apply { queryParams[key] = value }

        fun build() = BasicParamsInterceptor(params, queryParams)
    }
}
