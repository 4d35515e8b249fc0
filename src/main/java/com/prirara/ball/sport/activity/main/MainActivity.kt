/*
 * Hosts the app's three main pages (home, training, mine) in a ViewPager that cannot be swiped,
 * driven by a bottom tab bar, and reacts to app-wide EventBus events. initView builds the page
 * list and asks the presenter for version info. initData then wires tab clicks and page-change
 * highlighting, so fragmentList must exist before any tab or jump event arrives. Presenter results
 * come back through the MainView callbacks: version info can open an update dialog, and vitality
 * counts are pushed into an activity-scoped ViewModel.
 */
package com.prirara.ball.sport.activity.main

import android.app.Activity
import android.content.res.Configuration
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.prirara.ball.sport.R
import com.prirara.ball.sport.bean.AppVersionInfoBean
import com.prirara.ball.sport.bean.VitalityAmountBean
import com.prirara.ball.sport.databinding.ActivityMainPaperBinding
import com.prirara.ball.sport.dialog.CheckAppVersionDialog
import com.prirara.ball.sport.eventbus.FinishUnityGameEvent
import com.prirara.ball.sport.eventbus.GoTrainingPageEvent
import com.prirara.ball.sport.eventbus.JumpToMainPageEvent
import com.prirara.ball.sport.eventbus.JumpToMinePageEvent
import com.prirara.ball.sport.eventbus.RefreshUserInfoEvent
import com.prirara.ball.sport.eventbus.ShowAppVersionDialogEvent
import com.prirara.ball.sport.eventbus.ThirdPayResultEvent
import com.prirara.ball.sport.instance.UserInstance
import com.prirara.ball.sport.mpass.request.PaySuccessNotifyRequest
import com.prirara.common.base.activity.BaseMvpActivity
import com.prirara.common.eventbus.UserTokenLoseEvent
import com.prirara.common.extension.getRouteFragment
import com.prirara.common.extension.reportActivityEvent
import com.prirara.common.manager.CommonActivityManager
import com.prirara.common.utils.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页
 */
@Route(path = "/main/main_activity")
class MainActivity : BaseMvpActivity<ActivityMainPaperBinding, MainContract.MainView, MainPresenter>(),
    MainContract.MainView {

    /**
     * Filled once in setupViewPager. The adapter and the jump handlers read it, so touching them
     * earlier throws an uninitialized-property error.
     */
    private lateinit var fragmentList: MutableList<Fragment>

    /**
     * Created on first use and scoped to this activity; it carries the vitality count received
     * from the presenter.
     */
    private val viewModel: MainViewModel by lazy {
        ViewModelProvider(this).get(MainViewModel::class.java)
    }

    override var presenter: MainPresenter = MainPresenter()

    private var checkAppVersionDialog: CheckAppVersionDialog? = null

    /**
     * Serves the prebuilt fragments by index. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the
     * visible page reaches the resumed state.
     */
    inner class MainViewPagerAdapter(fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }
    }

    private fun setupViewPager() {
        // With swiping off, pages change only through tab clicks and the jump events.
        binding.mainViewpager.setScrollable(false) // 禁止滑动
        fragmentList = mutableListOf()
        fragmentList.add(getRouteFragment("/main/newMain")) // 首页
        fragmentList.add(getRouteFragment("/main/train")) // 训练
        fragmentList.add(getRouteFragment("/main/mine")) // 我的
        binding.mainViewpager.apply {
            adapter = MainViewPagerAdapter(supportFragmentManager)
            currentItem = 0
            // A limit equal to the page count (3) keeps every page alive instead of destroying
            // pages away from the current one.
            offscreenPageLimit = fragmentList.size
        }
        // 刚进入默认选中首页
        binding.bottomLayout.mbMain.isSelected = true
    }

    private fun showVersionDialog(appVersionInfoBean: AppVersionInfoBean) {
        try {
            // Only strategy values 1 and 2 lead toward a dialog; any other value does nothing.
            if (appVersionInfoBean.upgradeStrategy == 2 || appVersionInfoBean.upgradeStrategy == 1) {
                val activity: Activity? =
                    CommonActivityManager.getInstance()?.getTopActivity()
                activity?.let {

                    // Orientation comes from this activity's resources, not from the top activity.
                    val orientation = resources.configuration.orientation
                    // 横竖屏判定  true:横屏 false:竖屏
                    val isHorizontalScreen: Boolean = orientation == Configuration.ORIENTATION_LANDSCAPE

                    // A new dialog is built only for a FragmentActivity in portrait. Otherwise no
                    // dialog is shown, not even an earlier one.
                    checkAppVersionDialog = null
                    if (it is FragmentActivity) {
                        if (!isHorizontalScreen) { //仅在竖屏弹出
                            checkAppVersionDialog = CheckAppVersionDialog(it.supportFragmentManager)
                        }
                    }
                    checkAppVersionDialog?.setAppVersionInfo(appVersionInfoBean)
                    checkAppVersionDialog?.showWithTag()

                }
            }
        } catch (error: Exception) {
            // Any exception while building or showing the dialog is printed and swallowed.
            error.printStackTrace()
        }


    }

    override fun onAppVersionInfo(appVersionInfoBean: AppVersionInfoBean?) {
        appVersionInfoBean?.let {
            showVersionDialog(it)
        }
    }

    override fun initData() {
        binding.bottomLayout.apply {
            // Posting runs the binding on a later pass of the main thread rather than during
            // initData itself.
            llTabContainer.post {
                llTabContainer?.let {
                    bindTabClickListeners(it, this@MainActivity)
                }
            }
        }
        // Keeps tab highlighting in step with the page, including page changes made by the jump
        // events rather than by clicks.
        binding.mainViewpager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                try {
                    val bottomLayout = binding.bottomLayout
                    val tabCount = bottomLayout.llTabContainer.childCount
                    for (i in 0 until tabCount) {
                        val tabView = bottomLayout.llTabContainer.getChildAt(i)
                        if (tabView != null && tabView.tag != null) {
                            // Each tab's tag is a numeric string equal to its page index, so
                            // selecting page 2 marks only the tab tagged "2". Tabs without a tag
                            // are left as they are, and a non-numeric tag ends the loop in the
                            // catch below.
                            tabView.isSelected = position == (tabView.tag as String).toInt()
                        }
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    override fun initView() {
        // 加载页面
        setupViewPager()
        // 检测app版本
        presenter.checkAppNewVersion()
    }

    override fun hasTitleBar(): Boolean {
        return false
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun useImmersionBar(): Boolean {
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThirdPayResult(resultEvent: ThirdPayResultEvent) {
        // Failed payments are ignored. Only a success is reported to the server, with the pay type
        // sent in its string form.
        if (resultEvent.paySuccess) {
            presenter.notifyServerPaySuccess(
                PaySuccessNotifyRequest(
                    resultEvent.orderId,
                    resultEvent.payType.toString()
                )
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserTokenLose(userTokenLoseEvent: UserTokenLoseEvent) {
        // user token 丢失
        UserInstance.clear()
        EventBus.getDefault().post(RefreshUserInfoEvent())
        // The server's message is shown when present, otherwise the bundled fallback string.
        ToastUtil.showShort(
            userTokenLoseEvent.errorMessage ?: getString(
                R.string.login_login_account_toke_lose_please_login
            )
        )
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCheckNewAppVersion(showAppVersionDialogEvent: ShowAppVersionDialogEvent) {
        showAppVersionDialogEvent.appVersionInfo?.let {
            showVersionDialog(it)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJumpToMainPage(jumpToMainPageEvent: JumpToMainPageEvent) {
        binding.mainViewpager.currentItem = 0
    }

    /**
     * 切换到个人信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJumpToMinePageEvent(jumpToMinePageEvent: JumpToMinePageEvent) {
        // The last page is the mine page; with three fragments this is index 2.
        binding.mainViewpager.currentItem = fragmentList.size - 1
    }

    /**
     * 跳转到训练页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJumpToTraining(goTrainingPageEvent: GoTrainingPageEvent) {
        // Index 1 is the training page in the order set up in setupViewPager.
        binding.mainViewpager.currentItem = 1
    }

    override fun showVitalityAmount(vitalityAmount: VitalityAmountBean?) {
        // A null bean or null count leaves the LiveData untouched, so observers keep the last
        // value.
        if (vitalityAmount?.vitalityCount != null) {
            viewModel.vitalityLiveData.value = vitalityAmount.vitalityCount
        }
    }

    /**
     * 监听导航栏切换逻辑
     */
    private fun bindTabClickListeners(
        container: LinearLayout,
        activity: MainActivity
    ) {
        val childCount = container.childCount
        if (childCount > 0) {
            for (index in 0 until childCount) {
                // Every child gets a listener whatever its tag; the tag is only read when that tab
                // is clicked.
                container.getChildAt(index)?.apply {
                    // 设置点击监听
                    setOnClickListener { onTabClicked(this, container, activity) }
                }
            }
        }
    }

    /**
     * tab点击逻辑
     */
    private fun onTabClicked(
        clickedTab: View,
        container: LinearLayout,
        activity: MainActivity
    ) {
        // 遍历所有tab实现互斥选中
        for (i in 0 until container.childCount) {
            val tab = container.getChildAt(i)
            // Selection is exclusive: every tab is deselected except the one clicked.
            tab.isSelected = (tab == clickedTab)
            if (clickedTab == tab) {
                // The tag must be a numeric string, because it is used directly as the page index.
                val position = (tab.tag as String).toInt()
                // 切换页面
                activity.binding.mainViewpager.currentItem = position
                // 埋点统计
                when (position) {
                    // Branches are checked in order; with three pages, index 2 matches only the
                    // last branch.
                    0 -> activity.reportActivityEvent("gymplanPage_btm0")
                    1 -> activity.reportActivityEvent("homepage_btm1")
                    activity.fragmentList.size - 1 ->
                        activity.reportActivityEvent("homepage_btm2")
                }
            }
        }
    }

    // ==================== 监听系统按键 Button ====================

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // 通知结束 Unity 游戏
                EventBus.getDefault().post(FinishUnityGameEvent())
                // After notifying the game and the activity manager, the key still goes on to
                // super, so the default back handling runs too.
                CommonActivityManager.getInstance()?.handleBackPressed()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()

        // Vitality is refreshed on every resume, but only for a logged-in user; the reply arrives
        // in showVitalityAmount.
        if (UserInstance.isLoggedIn()) {
            presenter.requestUserVitality()
        }
    }

}
