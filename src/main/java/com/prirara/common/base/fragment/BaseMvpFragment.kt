/*
 * Ties a subclass-supplied presenter to the fragment's lifetime: this fragment is attached as the
 * presenter's view before the base onCreate runs, and it is detached after onDestroy. The subclass
 * must also implement V for the cast to succeed.
 */
package com.prirara.common.base.fragment

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import client.yalantis.com.githubclient.mvp.BaseMvpPresenter
import client.yalantis.com.githubclient.mvp.BaseMvpView

abstract class BaseMvpFragment<VB : ViewBinding, V : BaseMvpView, T : BaseMvpPresenter<in V>> :
    BaseFragment<VB>() {
    abstract var presenter: T

    override fun onCreate(savedInstanceState: Bundle?) {
        presenter.attachView(this as V)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }
}
