/*
 * Error-resume function that replaces any upstream failure with an error stream carrying
 * ExceptionHandle's ResponseThrowable.
 */
package com.prirara.common.http.errorhandler

import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Description: 失败的时候处理过滤异常
 */
class HttpErrorHandler<T> : Function<Throwable, Observable<T>> {
    override fun apply(t: Throwable): Observable<T> {
        return Observable.error(ExceptionHandle.handleException(t))
    }
}
