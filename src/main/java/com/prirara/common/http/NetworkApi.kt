/*
 * Builds a lazily created OkHttp client and cached Retrofit instances for creating API services.
 * It also supplies an Rx transformer that runs a call on the IO thread, delivers the result on the
 * main thread, turns server error codes and failures into ResponseThrowable, and subscribes the
 * given observer. init must run first, since the client and Retrofit read the info and the base
 * URL it stores.
 */
package com.prirara.common.http

import com.elvishew.xlog.XLog
import com.prirara.common.http.base.BaseResponse
import com.prirara.common.http.errorhandler.ExceptionHandle
import com.prirara.common.http.errorhandler.HttpErrorHandler
import com.prirara.common.http.interceptor.ResponseInterceptor
import com.prirara.common.other.AppConfig
import com.trello.rxlifecycle2.LifecycleTransformer
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * 联网请求基础类，内部具有okhttp3及其拦截器的配置，retrofit的构造实例
 *
 */
object NetworkApi {
    /**
     * Reading it before any non-null init throws UninitializedPropertyAccessException.
     */
    private lateinit var iNetworkRequiredInfo: INetworkRequiredInfo

    private var client: OkHttpClient? = null
    /**
     * Keyed by base URL plus service class name, e.g. base URL "B" and com.x.Api give the key
     * "Bcom.x.Api".
     */
    private val retrofitCache = HashMap<String, Retrofit>()
    private var baseUrl: String? = null

    fun <T> compose(transformer: LifecycleTransformer<T>? = null, observer: Observer<T>?): ObservableTransformer<T, T> {
        return ObservableTransformer { observable ->
            applySchedulers(transformer, observer, observable)
        }
    }

    private fun <T> applySchedulers(
        transformer: LifecycleTransformer<T>?,
        observer: Observer<T>?,
        upstream: Observable<T>
    ): Observable<T> {
        // The response check runs on the main thread because it comes after observeOn, and the
        // error handler sits after it so that a ServerException thrown there is converted too.
        var observable = upstream.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(getResponseFunction())
            .onErrorResumeNext(HttpErrorHandler<T>())
        transformer?.run {
            observable = observable.compose(this)
        }
        // The observer is subscribed here, inside the transformer, before the observable is handed
        // back.
        observable.subscribe(observer!!)
        return observable
    }

    private fun checkResponse(o: Any): Any {
        if (o is BaseResponse) {
            // A code of 503 throws with code 503 and the server's text, or an empty string if
            // there is none; 404 and objects that are not BaseResponse pass through unchanged.
            if (o.responseCode >= 500) {
                val serverException = ExceptionHandle.ServerException()
                serverException.code = o.responseCode
                serverException.message = o.responseError ?: ""
                throw serverException
            }
        }
        return o
    }

    private fun getRetrofit(c: Class<*>): Retrofit {
        val name = baseUrl + c.name
        val retrofit: Retrofit? = retrofitCache[name]
        if (retrofit != null) {
            return retrofit
        }
        val newRetrofit = Retrofit.Builder().baseUrl(baseUrl!!).client(getClient()!!)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        retrofitCache[name] = newRetrofit
        return newRetrofit
    }

    fun <T> create(serviceClass: Class<T>): T {
        return getRetrofit(serviceClass).create(serviceClass)
    }

    /**
     * Built once; setClient can replace it, but Retrofit instances already cached keep the client
     * they were built with.
     */
    fun getClient(): OkHttpClient? {
        if (client == null) {
            val builder = OkHttpClient.Builder()
            builder.connectTimeout(iNetworkRequiredInfo.getConnectTimeout(), TimeUnit.SECONDS)
            // Interceptors run in the order added, so the debug-only logging interceptor sees
            // requests after the basic parameters have been applied.
            builder.addInterceptor(iNetworkRequiredInfo.getBasicParamsInterceptor())
            builder.addInterceptor(ResponseInterceptor())
            if (AppConfig.isDebuggable) {
                val loggingInterceptor = HttpLoggingInterceptor()
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
                builder.addInterceptor(loggingInterceptor) //日志,所有的请求响应度看到
            }
            client = builder.build()
        }

        return client
    }

    /**
     * A null info keeps the stored one; the base URL is reread either way.
     */
    fun init(info: INetworkRequiredInfo?) {
        info?.run {
            this@NetworkApi.iNetworkRequiredInfo = this
        }

        baseUrl = iNetworkRequiredInfo.getMBaseUrl()
        XLog.i("mBaseUrl $baseUrl")
    }

    fun setClient(client: OkHttpClient?) {
        NetworkApi.client = client
    }

    //检查响应码，服务器错误时抛出ServerException
    @Suppress("UNCHECKED_CAST")
    fun <T> getResponseFunction(): Function<T, T> {
        return Function { o -> checkResponse(o as Any) as T}
    }

}
