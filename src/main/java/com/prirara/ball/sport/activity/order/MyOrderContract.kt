/*
 * Declares the order-list roles: the presenter requests a page by number and size, and the view
 * receives either that page's response or a load error.
 */
package com.prirara.ball.sport.activity.order

import client.yalantis.com.githubclient.mvp.BaseMvpPresenter
import client.yalantis.com.githubclient.mvp.BaseMvpView
import com.prirara.ball.sport.mpass.response.MyOrderResponse

object MyOrderContract {
  interface MyOrderView : BaseMvpView {
    fun showOrders(orderResponse: MyOrderResponse?)
    fun showLoadError()

  }

  interface IMyOrderPresenter : BaseMvpPresenter<MyOrderView> {
    fun requestOrderList(page: Int, pageSize: Int)
  }
}
