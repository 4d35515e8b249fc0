/*
 * Drives the home screen: a user header, an AI training card and a banner carousel, with taps
 * routed to login, the mine page, tutorial videos, lesson purchase or training. The presenter does
 * the fetching, and its answers come back through the NewMainView callbacks that redraw each part.
 * loadData refreshes the card and banners on first show, on pull-to-refresh and on several
 * EventBus events. A user-info response is stored in UserInstance and then rebroadcast as
 * RefreshUserInfoEvent, which this fragment also receives. That event reloads the data, redraws
 * the header and rebinds push. The vitality value also arrives from the activity-scoped
 * MainViewModel.
 */
package com.prirara.ball.sport.activity.main.fragment.newmain

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.prirara.ball.sport.R
import com.prirara.ball.sport.activity.main.MainViewModel
import com.prirara.ball.sport.bean.AppConfigBean
import com.prirara.ball.sport.bean.BannerBean
import com.prirara.ball.sport.bean.MainAiBannerBean
import com.prirara.ball.sport.bean.UserInfoBean
import com.prirara.ball.sport.constant.CommonConstant
import com.prirara.ball.sport.databinding.FragmentMainBinding
import com.prirara.ball.sport.eventbus.GameTrainingEndEvent
import com.prirara.ball.sport.eventbus.GoTrainingPageEvent
import com.prirara.ball.sport.eventbus.JumpToMinePageEvent
import com.prirara.ball.sport.eventbus.LoginSuccessEvent
import com.prirara.ball.sport.eventbus.ReceiveLessonPackageSuccessEvent
import com.prirara.ball.sport.eventbus.RefreshUserInfoEvent
import com.prirara.ball.sport.eventbus.RequestUserInfoEvent
import com.prirara.ball.sport.instance.UserInstance
import com.prirara.ball.sport.mpass.response.MainBannerResponse
import com.prirara.ball.sport.util.JumpBannerUtil
import com.prirara.common.base.fragment.BaseMvpFragment
import com.prirara.common.extension.getDimenPixelOffset
import com.prirara.common.extension.loadImage
import com.prirara.common.extension.reportFragmentEvent
import com.prirara.common.other.AppConfig
import com.prirara.common.utils.ARouterUtil
import com.prirara.common.utils.MMKVUtil
import com.prirara.common.utils.clickWithTrigger
import com.mpaas.mps.adapter.api.MPPush
import com.qmuiteam.qmui.kotlin.onClick
import com.stx.xhb.androidx.XBanner
import com.stx.xhb.androidx.transformers.Transformer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/main/newMain")
class MainFragment :
    BaseMvpFragment<FragmentMainBinding, MainFragmentContract.NewMainView, MainFragmentPresenter>(),
    MainFragmentContract.NewMainView {

    private val viewModel: MainViewModel by lazy {
        // Scoped to the host activity, so this fragment shares one MainViewModel with the activity
        // and its other fragments. The lazy delegate defers the lookup until initData, when the
        // fragment is attached.
        ViewModelProvider(activity!!)[MainViewModel::class.java]
    }
    override fun isEventBusEnabled(): Boolean = true

    override var presenter: MainFragmentPresenter = MainFragmentPresenter()

    private fun bindPush() {
        // Push binding runs on Dispatchers.Default inside lifecycleScope, so it stays off the main
        // thread and is cancelled with the fragment's lifecycle. A user object whose userId is
        // null counts as no user here, whatever isLoggedIn reports.
        lifecycleScope.launch(Dispatchers.Default) {
            // 无用户时解绑推送，否则绑定
            if (UserInstance.getUserInfo()?.userId == null) {
                MPPush.unbind(AppConfig.application, AppConfig.sessionId)
            } else {
                MPPush.bind(AppConfig.application, AppConfig.sessionId)
            }
        }
    }

    /**
     * Wires the click handlers and the vitality observer. The observer keeps tvActiveValue in step
     * with the shared view model, so vitality changes posted elsewhere in the activity show up
     * here.
     */
    override fun initData() {
        binding.tvGoLogin.clickWithTrigger {
            ARouterUtil.navigate("/login/login_activity")
        }
        // A logged-in tap posts JumpToMinePageEvent instead of navigating itself, so whichever
        // subscriber handles that event decides how to show the mine page.
        binding.ivUserAvatar.onClick {
            reportFragmentEvent("homepage_image")
            if (UserInstance.isLoggedIn()) {
                EventBus.getDefault().post(JumpToMinePageEvent())
            } else {
                ARouterUtil.navigate("/login/login_activity")
            }
        }
        // A pull refresh reloads only the card and the banners. The spinner is stopped only in
        // showBanners or showBannerError, so the banner request alone ends it.
        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }
        // Both tutorial rows open the same video player route under the "playUrl" key and differ
        // only in the URL they pass.
        binding.llScreenProjectionHelp.onClick {
            reportFragmentEvent("HOMEPAGE_VIDEO1")
            ARouterUtil.navigate(
                "/play/play_video_activity",
                "playUrl",
                CommonConstant.ResourceUrl.projectionTutorialUrl
            )
        }
        binding.llScreenMobilePositionHelp.onClick {
            reportFragmentEvent("HOMEPAGE_VIDEO2")
            ARouterUtil.navigate(
                "/play/play_video_activity",
                "playUrl",
                CommonConstant.ResourceUrl.placementTutorialUrl
            )
        }
        viewModel.vitalityLiveData.observe(this) { updateActiveValue(it) }
    }

    /**
     * The header is drawn first from the cached UserInstance, before any network answer. The app
     * config is requested only here, so a pull refresh does not fetch it again.
     */
    override fun initView() {
        reportFragmentEvent("homepageview")
        setTitleBar(binding.refreshLayout)
        updateUserInfoView()
        presenter.requestAppConfig()
        loadData()
    }

    /**
     * The value is converted with Kotlin's nullable toString, so a null count is shown as the text
     * "null".
     */
    private fun updateActiveValue(vitalityCount: Int?) {
        binding.tvActiveValue.text = vitalityCount.toString()
    }

    /**
     * Covers three states: logged out, logged in with no cached user info, and logged in with user
     * info. In the second state the avatar and active value keep whatever they showed before.
     */
    private fun updateUserInfoView() {
        if (UserInstance.isLoggedIn()) {
            val userInfo = UserInstance.getUserInfo()
            binding.tvGoLogin.visibility = View.GONE
            when (userInfo) {
                null -> {
                    binding.tvUserAge.visibility = View.GONE
                    binding.tvNickName.visibility = View.GONE
                    binding.llActiveRoot.visibility = View.GONE
                }

                else -> {
                    binding.tvNickName.visibility = View.VISIBLE
                    binding.llActiveRoot.visibility = View.VISIBLE
                    // A non-empty URL loads the remote image with the default drawable as
                    // placeholder; otherwise the user's own defaultAvatar resource is shown.
                    if (!TextUtils.isEmpty(userInfo.avatarUrl)) {
                        binding.ivUserAvatar.loadImage(
                            userInfo.avatarUrl!!,
                            placeholderRes = R.drawable.user_avatar_default_image
                        )
                    } else {
                        binding.ivUserAvatar.setImageResource(userInfo.defaultAvatar)
                    }
                    // A null count leaves the previous text in place, for example a value already
                    // set by the view-model observer.
                    if (userInfo.vitalityCount != null) {
                        binding.tvActiveValue.text = userInfo.vitalityCount.toString()
                    }
                    // An empty nickname clears the text so that a previous user's name does not
                    // linger.
                    if (!TextUtils.isEmpty(userInfo.nickName)) {
                        binding.tvNickName.text = userInfo.nickName.toString()
                    } else {
                        binding.tvNickName.text = ""
                    }
                    if (userInfo.age != null) {
                        binding.tvUserAge.text =
                            String.format(getString(R.string.main_user_age), userInfo.age)
                        binding.tvUserAge.visibility = View.VISIBLE
                    } else {
                        binding.tvUserAge.visibility = View.GONE
                    }
                }
            }
        } else {
            binding.ivUserAvatar.setImageResource(R.drawable.user_avatar_default_image)
            binding.tvGoLogin.visibility = View.VISIBLE
            binding.tvNickName.visibility = View.GONE
            binding.tvUserAge.visibility = View.GONE
            // The active-value row stays visible when logged out, showing the placeholder string
            // instead of a number.
            binding.llActiveRoot.visibility = View.VISIBLE
            binding.tvActiveValue.text = getString(R.string.mine_active_value_default)
        }

    }

    /**
     * The two requests are independent, and each one's result reaches its own callback.
     */
    private fun loadData() {
        presenter.requestAiTrainingCardInfo()
        presenter.requestBannerList()
    }

    /**
     * Posting RefreshUserInfoEvent also reaches this fragment's onRefreshUserInfo, so every
     * user-info response triggers loadData and bindPush again.
     */
    override fun showUserInfo(userInfo: UserInfoBean?) {
        UserInstance.setUserInfo(userInfo)
        EventBus.getDefault().post(RefreshUserInfoEvent())
        dismissLoading()
    }

    /**
     * A null config leaves the value stored earlier under "app_config_key" untouched.
     */
    override fun showAppConfig(appConfig: AppConfigBean?) {
        if (appConfig != null) {
            MMKVUtil.put("app_config_key", appConfig)
        }
    }

    /**
     * Only the spinner is stopped; the banner keeps whatever visibility and pages it had.
     */
    override fun showBannerError() {
        binding.refreshLayout.isRefreshing = false
    }

    override fun showBanners(mainBannerResponse: MainBannerResponse?) {
        // A null response, null list or empty list hides the banner. With three banners, for
        // example, the size is 3 > 0, so the !! runs on a non-null list and the carousel is shown.
        if ((mainBannerResponse?.banners?.size ?: 0) > 0) {
            setBannerData(mainBannerResponse?.banners!!)
            binding.mainBanner.visibility = View.VISIBLE
        } else {
            binding.mainBanner.visibility = View.GONE
        }
        binding.refreshLayout.isRefreshing = false
    }

    private fun setBannerData(bannerList: List<BannerBean>) {
        // The carousel is reconfigured on every response: default page transformer, autoplay every
        // 5000 ms, clip-children mode, the list with no tip texts, and then a per-page image
        // loader.
        with(binding.mainBanner) {
            setPageTransformer(Transformer.Default)
            setAutoPlayAble(true)
            setIsClipChildrenMode(true)
            setAutoPalyTime(5000)
            setData(bannerList, null)
            loadImage(this@MainFragment::loadBannerImage)
        }
    }

    /**
     * XBanner calls this once per page. The page view is cast to ImageView, so each page's item
     * layout must be an ImageView. Models that are not BannerBean are left unloaded.
     */
    private fun loadBannerImage(banner: XBanner, model: Any?, view: View, position: Int) {
        // 加载 Banner 图片
        val bannerImageView = view as ImageView
        when (model) {
            is BannerBean -> {
                bannerImageView.loadImage(
                    model.bannerCoverUrl,
                    radius = binding.mainBanner.context.getDimenPixelOffset(R.dimen.dp20),
                    R.drawable.banner_default_image
                )
                // The click handler is set again on each bind, so every page jumps with its own
                // BannerBean.
                bannerImageView.onClick {
                    JumpBannerUtil.jumpByBanner(model)
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveLessonPackageSuccessEvent(receiveLessonPackageSuccessEvent: ReceiveLessonPackageSuccessEvent) {
        //领取试用课后刷新自己的首页
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUserInfo(refreshUserInfoEvent: RefreshUserInfoEvent) {
        // Order of work: reload the card and banners, redraw the header from the newly stored
        // user, then bind or unbind push.
        loadData()
        updateUserInfoView()
        // 判断是否绑定
        bindPush()
    }

    /**
     * A null bean leaves the card as it was. When logged in, GET_FREE_COURSE, BUY_COURSE and CLOSE
     * use the centred single-text layout with the whole card clickable, and every other type uses
     * the split layout with a right button. When logged out, the centred layout is used for every
     * type.
     */
    override fun showAiTrainingCard(mainAiBannerBean: MainAiBannerBean?) {
        if (mainAiBannerBean != null) {
            binding.ivHomeLesson.loadImage(
                mainAiBannerBean.trainingCoverUrl,
                radius = resources.getDimensionPixelOffset(R.dimen.dp20)
            )
            // The tag label appears only when trainingTagText is non-empty.
            if (!TextUtils.isEmpty(mainAiBannerBean.trainingTagText)) {
                binding.tvMainLessonStatus.text = mainAiBannerBean.trainingTagText
                binding.tvMainLessonStatus.visibility = View.VISIBLE
            } else {
                binding.tvMainLessonStatus.visibility = View.GONE
            }
            if (UserInstance.isLoggedIn()) {
                if (mainAiBannerBean.buttonType == MainAiBannerBean.GET_FREE_COURSE || mainAiBannerBean.buttonType == MainAiBannerBean.BUY_COURSE || mainAiBannerBean.buttonType == MainAiBannerBean.CLOSE) {
                    binding.groupLessonLeftRight.visibility = View.GONE
                    binding.tvMainLessonCenter.visibility = View.VISIBLE
                    binding.tvMainLessonCenter.text = mainAiBannerBean.buttonText
                    binding.clLessonInfo.onClick {
                        // Login is checked again at tap time because it can change after the card
                        // was bound. BUY_COURSE or GET_FREE_COURSE opens purchase with
                        // trainingPlanId as a Long, and a null plan id only reports the event.
                        // CLOSE falls to the else branch and posts GoTrainingPageEvent.
                        if (mainAiBannerBean.buttonType == MainAiBannerBean.BUY_COURSE || mainAiBannerBean.buttonType == MainAiBannerBean.GET_FREE_COURSE) {
                            reportFragmentEvent("homepage_AIFit")
                            if (UserInstance.isLoggedIn()) {
                                val trainingPlanId = mainAiBannerBean.trainingPlanId
                                if (trainingPlanId != null) {
                                    ARouterUtil.navigate(
                                        "/lesson/lesson_buy_activity",
                                        "trainingPlanId",
                                        trainingPlanId.toLong()
                                    )
                                }
                            } else {
                                ARouterUtil.navigate("/login/login_activity")
                            }
                        } else {
                            reportFragmentEvent("homepage_AIFit")
                            //去训练
                            EventBus.getDefault().post(
                                GoTrainingPageEvent(
                                    mainAiBannerBean.trainingId
                                )
                            )
                        }
                    }
                } else {
                    // Clears any card listener left by an earlier centred bind, so in this layout
                    // only btnRight reacts.
                    binding.clLessonInfo.setOnClickListener(null)
                    //去训练
                    binding.groupLessonLeftRight.visibility = View.VISIBLE
                    binding.tvMainLessonCenter.visibility = View.GONE
                    binding.btnRight.text = mainAiBannerBean.buttonText
                    binding.tvHomeLessonName.text = mainAiBannerBean.trainingTitle
                    binding.tvHomeLessonClass.text = mainAiBannerBean.trainingOrderText
                    //继续训练
                    binding.btnRight.onClick {
                        reportFragmentEvent("homepage_AIFit")
                        EventBus.getDefault()
                            .post(GoTrainingPageEvent(mainAiBannerBean.trainingId))
                    }

                }
            } else {
                // In the logged-out layout, tapping BUY_COURSE or GET_FREE_COURSE leads to login
                // unless the user has logged in since. Any other type still posts
                // GoTrainingPageEvent.
                binding.groupLessonLeftRight.visibility = View.GONE
                binding.tvMainLessonCenter.visibility = View.VISIBLE
                binding.tvMainLessonCenter.text = mainAiBannerBean.buttonText
                binding.clLessonInfo.onClick {
                    if (mainAiBannerBean.buttonType == MainAiBannerBean.BUY_COURSE || mainAiBannerBean.buttonType == MainAiBannerBean.GET_FREE_COURSE) {
                        reportFragmentEvent("homepage_AIFit")
                        if (UserInstance.isLoggedIn()) {
                            val trainingPlanId = mainAiBannerBean.trainingPlanId
                            if (trainingPlanId != null) {
                                ARouterUtil.navigate(
                                    "/lesson/lesson_buy_activity",
                                    "trainingPlanId",
                                    trainingPlanId.toLong()
                                )
                            }
                        } else {
                            ARouterUtil.navigate("/login/login_activity")
                        }
                    } else {
                        reportFragmentEvent("homepage_AIFit")
                        //去训练
                        EventBus.getDefault().post(GoTrainingPageEvent(mainAiBannerBean.trainingId))
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(loginSuccessEvent: LoginSuccessEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameTrainingEvent(event: GameTrainingEndEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRequestUserInfoEvent(requestUserInfoEvent: RequestUserInfoEvent) {
        // The result returns through showUserInfo, which stores it and broadcasts
        // RefreshUserInfoEvent.
        if (UserInstance.isLoggedIn()) {
            presenter.requestUserInfo()
        }
    }


}
