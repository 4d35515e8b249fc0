package com.prirara.ball.sport.activity.main.fragment.newtrain

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.prirara.ball.sport.R
import com.prirara.ball.sport.activity.main.MainViewModel
import com.prirara.ball.sport.bean.MainLessonBean
import com.prirara.ball.sport.databinding.FragmentNewTrainBinding
import com.prirara.ball.sport.eventbus.GameTrainingEndEvent
import com.prirara.ball.sport.eventbus.GoTrainingPageEvent
import com.prirara.ball.sport.eventbus.JumpToMainPageEvent
import com.prirara.ball.sport.eventbus.LoginSuccessEvent
import com.prirara.ball.sport.eventbus.ReceiveLessonPackageSuccessEvent
import com.prirara.ball.sport.eventbus.RefreshUserInfoEvent
import com.prirara.ball.sport.instance.UserInstance
import com.prirara.ball.sport.mpass.response.MainLessonResponse
import com.prirara.common.base.fragment.BaseMvpFragment
import com.prirara.common.extension.reportFragmentEvent
import com.prirara.common.extension.showToastRes
import com.prirara.common.utils.ARouterUtil
import com.qmuiteam.qmui.kotlin.onClick
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/main/train")
class NewTrainFragment : BaseMvpFragment<FragmentNewTrainBinding, NewTrainContract.NewTrainView, NewTrainPresenter>(),
    NewTrainContract.NewTrainView {

    companion object {
        const val PAGE_SIZE = 10
    }

    /**
     * Scoped to the host activity, so other fragments using the same activity get the same
     * MainViewModel. The first access needs an attached activity, or activity!! throws.
     */
    private val viewModel: MainViewModel by lazy {
        ViewModelProvider(activity!!).get(MainViewModel::class.java)
    }

    private var currentPage = 1
    private var lessons = arrayListOf<MainLessonBean>()

    private var adapter = LessonDetailAdapter(lessons)

    override var presenter: NewTrainPresenter = NewTrainPresenter()

    override fun isCommonLayoutEnabled(): Boolean {
        return true;
    }

    /**
     * Both are finished because the response may answer either a pull-to-refresh or a load-more,
     * and the caller does not track which one started it.
     */
    private fun finishRefreshAndLoad(success: Boolean = true) {
        mViewBinding.stateLayout.finishLoadMore(success)
        mViewBinding.stateLayout.finishRefresh(success)
    }

    override fun initView() {
        setTitleBar(mViewBinding.clTrainRoot)
        initViews()
        reloadCurrentPage()
    }

    private fun initViews() {
        mViewBinding.rvTrainDetail.layoutManager = LinearLayoutManager(activity)
        mViewBinding.stateLayout.setRefreshHeader(ClassicsHeader(activity))
        mViewBinding.stateLayout.setRefreshFooter(ClassicsFooter(activity))
        mViewBinding.rvTrainDetail.adapter = adapter
    }

    private fun reloadFirstPage() {
        currentPage = 1
        requestPage()
    }

    /**
     * Fetches the page held in currentPage, which is 1 on the first load.
     */
    private fun reloadCurrentPage() {
        requestPage()
    }

    private fun requestPage() {
        presenter.loadLessons(currentPage, PAGE_SIZE)
    }

    override fun initData() {
        mViewBinding.stateLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Load more: advance to the next page
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                currentPage++
                requestPage()
            }

            // Pull to refresh: start again from the first page
            override fun onRefresh(refreshLayout: RefreshLayout) {
                reloadFirstPage()

            }

        })

        viewModel.vitalityLiveData.observe(this) {
            showActiveValue(it)
        }
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    /**
     * A null response only stops the loading indicators. The list, page number and empty state
     * stay as they were.
     */
    override fun showLessons(lesson: MainLessonResponse?) {
        dismissLoading()
        finishRefreshAndLoad()
        lesson?.let { lessonBean ->
            if (lessonBean.pageResult?.pageNum != null) {
                // Takes the page number from the server, so the next load-more counts up from the
                // page actually returned rather than the one requested.
                currentPage = lessonBean.pageResult?.pageNum!!
            }
            // A first-page response replaces the list instead of appending to it. This is what
            // turns pull-to-refresh and the event reloads into a full reset.
            if (lesson.pageResult?.pageNum == 1) {
                lessons.clear()
            }
            if (!lessonBean.trainingItems.isNullOrEmpty()) {
                adapter.addData(lesson.trainingItems!!)
                // A short page means no further pages. For example, 7 items against a PAGE_SIZE of
                // 10 disables load-more.
                if ((lesson.trainingItems?.size ?: 0) < PAGE_SIZE) {
                    mViewBinding.stateLayout.finishLoadMoreWithNoMoreData()
                }
            } else {
                // An empty or null item list also ends paging, including on page 1.
                mViewBinding.stateLayout.finishLoadMoreWithNoMoreData()
            }

            adapter.notifyDataSetChanged()

            // The empty state shows only when page 1 came back with nothing. An empty later page
            // keeps the existing list visible.
            if (currentPage == 1 && lessons.size == 0) {
                mViewBinding.apply {
                    llNoDataRoot.visibility = View.VISIBLE
                    rvTrainDetail.visibility = View.GONE
                    if (UserInstance.isLoggedIn()) {
                        tvTrainDisplay.setText(R.string.train_you_no_attend_ai_train_play)
                        btnTrain.setText(R.string.train_now_append)
                        btnTrain.onClick {
                            showToastRes(R.string.train_go_main_receive_lesson_package)
                            EventBus.getDefault().post(JumpToMainPageEvent())
                        }
                    } else {
                        tvTrainDisplay.setText(R.string.train_now_login_look_your_train_plan)
                        btnTrain.setText(R.string.train_now_login)
                        btnTrain.onClick {
                            reportFragmentEvent("gymplanPage_get")
                            ARouterUtil.navigate("/login/login_activity")
                        }
                    }
                }
            } else {
                mViewBinding.apply {
                    llNoDataRoot.visibility = View.GONE
                    rvTrainDetail.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun showLessonError() {
        dismissLoading()
        // Passing false marks the refresh or load as failed. A failed load-more rolls currentPage
        // back, so the next load-more asks for the same page again.
        if (currentPage > 1) currentPage--
        finishRefreshAndLoad(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameTrainingEvent(event: GameTrainingEndEvent) {
        reloadFirstPage()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJumpToTraining(goTrainingPageEvent: GoTrainingPageEvent) {
        // The loop does not stop at the first match, so if several items share the id, the last
        // one decides the scroll position.
        lessons.forEachIndexed { index, item ->
            if (goTrainingPageEvent.trainingId == item.trainingId) {
                mViewBinding.rvTrainDetail.scrollToPosition(index)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(loginSuccessEvent: LoginSuccessEvent) {
        reloadFirstPage()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveLessonPackageSuccessEvent(receiveLessonPackageSuccessEvent: ReceiveLessonPackageSuccessEvent) {
        reloadFirstPage()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUserInfo(refreshUserInfoEvent: RefreshUserInfoEvent) {
        reloadFirstPage()
    }

    /**
     * Reports only when the fragment becomes visible. Becoming hidden reports nothing.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            reportFragmentEvent("gymplanPageView")
        }
    }

    private fun showActiveValue(integer: Int?) {
        // A null value sets the text to null, leaving the field blank.
        mViewBinding.tvActiveValue.text = integer?.toString()
    }
}
