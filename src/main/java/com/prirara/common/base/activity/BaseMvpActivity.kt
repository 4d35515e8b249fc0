/*
 * Adds a presenter to BaseActivity, attaching this activity as its view before super.onCreate so
 * initView and initData can use it, and detaching it after super.onDestroy.
 */
package com.prirara.common.base.activity

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import client.yalantis.com.githubclient.mvp.BaseMvpPresenter
import client.yalantis.com.githubclient.mvp.BaseMvpView

abstract class BaseMvpActivity<VB : ViewBinding?, V : BaseMvpView, T : BaseMvpPresenter<in V>> :
    BaseActivity<VB>() {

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
