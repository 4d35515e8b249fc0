/*
 * Adapts RxJava's Observer to two callbacks: each emitted item goes to onSuccess and an error goes
 * to onFailure, while subscribe and completion events are ignored.
 */
package com.prirara.common.http.base

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class BaseObserver<T : Any> : Observer<T> {
    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: T) {
        onSuccess(t)
    }

    override fun onError(e: Throwable) {
        onFailure(e)
    }

    override fun onComplete() {

    }

    abstract fun onSuccess(t: T)
    abstract fun onFailure(e: Throwable?)
}
