/*
 * Requests one page of orders from the HTTP service, passing page and pageSize in a
 * TrainReportListRequest, and routes the outcome to the view. Every successful reply reaches
 * showOrders first, and the view then switches to its empty or content state. Unsuccessful replies
 * and request errors both end in showLoadError.
 */
package com.prirara.ball.sport.activity.order

import client.yalantis.com.githubclient.mvp.BaseMvpPresenterImpl
import com.prirara.ball.sport.R
import com.prirara.ball.sport.activity.order.MyOrderContract.IMyOrderPresenter
import com.prirara.ball.sport.activity.order.MyOrderContract.MyOrderView
import com.prirara.ball.sport.mpass.HttpRequestService
import com.prirara.ball.sport.mpass.request.TrainReportListRequest
import com.prirara.common.mpass.http.base.BaseHttpRequest
import com.prirara.common.utils.NetUtil

/**
 * 我的订单
 */
class MyOrderPresenter : BaseMvpPresenterImpl<MyOrderView, HttpRequestService>(),
  IMyOrderPresenter {
  override fun requestOrderList(page: Int, pageSize: Int) {
    request({ getService().getOrderList(BaseHttpRequest(TrainReportListRequest(page = page, pageSize = pageSize))) },
      {
        if (it.success == true) {
          getView()?.showOrders(it.data)
          if (page == 1) {
            // A null data or orders list does not count as empty here, so it falls through to
            // showContent.
            if (it.data?.orders?.isEmpty() == true) {
              getView()?.showEmpty(getView()?.getCurrentActivity()?.getString(R.string.order_no_data))
              // Returning skips showContent, so an empty first page stays in the empty state.
              return@request
            }
          }
          getView()?.showContent()
        } else {
          getView()?.showLoadError()
        }
      },
      {
        // Only the first page shows the no-network state
        if (page == 1 && !NetUtil.isNetworkAvailable()) {
          getView()?.showNoNetwork()
        }
        getView()?.showLoadError()
      })
  }
}
