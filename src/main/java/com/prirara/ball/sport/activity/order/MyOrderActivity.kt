package com.prirara.ball.sport.activity.order

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.prirara.ball.sport.R
import com.prirara.ball.sport.activity.order.MyOrderContract.MyOrderView
import com.prirara.ball.sport.bean.MyOrderBean
import com.prirara.ball.sport.databinding.ActivityMyOrderBinding
import com.prirara.ball.sport.mpass.response.MyOrderResponse
import com.prirara.common.base.activity.BaseMvpActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 我的订单页面
 */
@Route(path = "/setting/my_order_activity")
class MyOrderActivity : BaseMvpActivity<ActivityMyOrderBinding, MyOrderView, MyOrderPresenter>(),
  MyOrderView {
  companion object {
    /**
     * Sent as the page size with every order request; pages are counted from 1.
     */
    const val PAGE_SIZE = 10
  }

  /**
   * Reset to 1 on pull-to-refresh, raised by one before each load-more request and lowered
   * again when that request fails.
   */
  private var currentPage: Int = 1
  private val orders: MutableList<MyOrderBean> = mutableListOf()
  private val adapter: MyOrderAdapter = MyOrderAdapter(orders)
  override var presenter = MyOrderPresenter()

  override fun hasTitleBar(): Boolean {
    return true
  }

  override fun initView() {
    titleView?.setTitle(getString(R.string.mine_my_order))
    setupRecyclerView()
    // Requests the first page as soon as the view is set up.
    fetchOrders()
  }

  override fun showLoadError() {
    dismissLoading()
    // A failed load-more gives its page back, so the next load-more asks for it again.
    if (currentPage > 1) currentPage -= 1
    finishLoading()
  }

  /**
   * Both indicators are stopped, so whichever of refresh or load-more started the request ends.
   */
  private fun finishLoading() {
    binding.stateLayout.finishLoadMore()
    binding.stateLayout.finishRefresh()
  }

  override fun initData() {
    binding.stateLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
      override fun onLoadMore(refreshLayout: RefreshLayout) {
        currentPage += 1
        fetchOrders()
      }

      override fun onRefresh(refreshLayout: RefreshLayout) {
        currentPage = 1
        fetchOrders()
      }
    })
  }

  private fun setupRecyclerView() {
    binding.rvMyOrder.layoutManager = LinearLayoutManager(this)
    binding.stateLayout.setRefreshHeader(ClassicsHeader(this))
    binding.stateLayout.setRefreshFooter(ClassicsFooter(this))
    binding.rvMyOrder.adapter = adapter
  }

  /**
   * A null response only stops the loading indicators; the list is left as it was.
   */
  override fun showOrders(orderResponse: MyOrderResponse?) {
    dismissLoading()
    finishLoading()
    orderResponse?.let {
      // The orders list was handed to the adapter when it was built, so clearing it here empties
      // what the adapter shows. Only the first page clears it; later pages are appended.
      if (currentPage == 1) orders.clear()
      // True only when orders is non-null and non-empty, so the !! below cannot throw.
      if (it.orders?.isEmpty() == false) {
        adapter.addData(it.orders!!)
      }
      // A page shorter than PAGE_SIZE is the last one.
      if ((it.orders?.size ?: 0) < PAGE_SIZE) binding.stateLayout.finishLoadMoreWithNoMoreData()
      adapter.notifyDataSetChanged()
    }

  }

  private fun fetchOrders() {
    presenter.requestOrderList(currentPage, PAGE_SIZE)
  }

  override fun createImmersionBar(): ImmersionBar {
    return super.createImmersionBar().statusBarColor(R.color.common_color_ffffff)
  }
}
