/*
 * Shows training reports in a paged list with pull-to-refresh and load-more. initView requests
 * page 1, and the listener set in initData either resets or advances currentPage before calling
 * the presenter. The presenter answers through showTrainReports or showError. Replies are appended
 * to trainReports, the list the adapter was built on. A reply whose pageNum is 1 clears that list
 * first, and a short or empty page marks that there is no more data.
 */
package com.prirara.ball.sport.activity.trainreport

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.prirara.ball.sport.R
import com.prirara.ball.sport.activity.trainreport.TrainReportContract.TrainReportView
import com.prirara.ball.sport.bean.TrainReportBean
import com.prirara.ball.sport.databinding.ActivityTrainReportBinding
import com.prirara.ball.sport.mpass.response.TrainReportResponse
import com.prirara.common.base.activity.BaseMvpActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

@Route(path = "/train/train_report_activity")
class TrainReportActivity : BaseMvpActivity<ActivityTrainReportBinding, TrainReportView, TrainReportPresenter>(),
    TrainReportView {

    companion object {
        const val PAGE_SIZE = 10
    }

    /**
     * The 1-based page index sent with each request. A refresh resets it to 1, it is replaced
     * by the server's pageNum on success, and a failed load-more lowers it again.
     */
    private var currentPage = 1

    /**
     * The adapter is built on this same list, so the clear in showTrainReports removes the rows it
     * shows; replacing the list with a new one would leave the adapter on the old one.
     */
    private val trainReports = ArrayList<TrainReportBean>()
    private val adapter = TrainReportAdapter(trainReports)

    override var presenter: TrainReportPresenter = TrainReportPresenter()

    /**
     * Runs after every reply, good or failed, to stop whichever indicator, refresh or load-more,
     * started the request; passing false lets the layout show that the load failed.
     */
    private fun finishRefreshAndLoad(success: Boolean) {
        binding.stateLayout.finishLoadMore(success)
        binding.stateLayout.finishRefresh(success)
    }

    private fun initViews() {
        binding.rvTrainDetail.run {
            layoutManager = LinearLayoutManager(this@TrainReportActivity)
            binding.stateLayout.run {
                setRefreshHeader(ClassicsHeader(this@TrainReportActivity))
                setRefreshFooter(ClassicsFooter(this@TrainReportActivity))
            }

            // The qualifier is needed because inside run a bare adapter means the RecyclerView's
            // own property.
            adapter = this@TrainReportActivity.adapter
        }
    }

    override fun createImmersionBar(): ImmersionBar {
        return super.createImmersionBar().statusBarColor(R.color.common_color_ffffff)
    }

    private fun requestTrainReports() {
        presenter.requestTrainReportListByPage(currentPage, PAGE_SIZE)
    }

    /**
     * Only registers the refresh and load-more listeners; the first request comes from initView,
     * using the initial page 1.
     */
    override fun initData() {
        binding.stateLayout.run {
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The counter is advanced before the request; a successful reply then
                    // overwrites it with the returned pageNum, and a failed one lowers it again.
                    currentPage += 1
                    requestTrainReports()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    currentPage = 1
                    requestTrainReports()
                }
            })
        }
    }

    override fun initView() {
        titleView?.setTitle(getString(R.string.mine_train_report))
        initViews()
        requestTrainReports()
    }

    /**
     * Example: a load-more after page 2 asks for page 3; a reply with pageNum 3 and 7 items sets
     * currentPage to 3, appends the 7 rows and, since 7 is under PAGE_SIZE 10, turns load-more
     * off.
     */
    override fun showTrainReports(response: TrainReportResponse?) {
        dismissLoading()
        finishRefreshAndLoad(true)
        response?.apply {
            pageResult?.apply {
                // The server's page number overrides the local counter, so later load-mores
                // continue from what was really returned.
                pageNum?.apply { currentPage = this.toInt() }
                // A page-1 reply replaces the list instead of appending to it, so a refresh does
                // not duplicate rows.
                if (pageNum?.toInt() == 1) trainReports.clear()
            }
            if (!trainingLogItems.isNullOrEmpty()) {
                adapter.addData(trainingLogItems!!)
                if ((trainingLogItems?.size ?: 0) < PAGE_SIZE) binding.stateLayout.finishLoadMoreWithNoMoreData()
            } else binding.stateLayout.finishLoadMoreWithNoMoreData()
            adapter.notifyDataSetChanged()
        }
    }

    override fun hasTitleBar(): Boolean {
        return true
    }

    /**
     * Reached both when the server reports failure and when the request itself fails; on page 1
     * the counter stays at 1.
     */
    override fun showError() {
        dismissLoading()
        // A failed load-more gives its page back, so the next load-more asks for it again.
        if (currentPage > 1) currentPage -= 1
        finishRefreshAndLoad(false)
    }
}
