/*
 * Drives the mine tab: it shows the cached user profile from UserInstance, asks MinePresenter for
 * training statistics and renders them through showStatisticInfo. It also routes taps by ARouter
 * path to the settings, orders, profile editing, training report and coach screens. refreshData
 * redraws the profile when the view is set up and on each RefreshUserInfoEvent, while statistics
 * are requested again on every resume, and only when the user is logged in. The vitality text has
 * two writers, the activity-scoped MainViewModel and updateUserInfo, so whichever runs last
 * decides what is shown.
 */
package com.prirara.ball.sport.activity.main.fragment.me

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.prirara.ball.sport.R
import com.prirara.ball.sport.activity.main.MainViewModel
import com.prirara.ball.sport.bean.TrainStatisticInfoBean
import com.prirara.ball.sport.databinding.FragmentMeBinding
import com.prirara.ball.sport.eventbus.RefreshUserInfoEvent
import com.prirara.ball.sport.instance.UserInstance
import com.prirara.common.base.fragment.BaseMvpFragment
import com.prirara.common.extension.loadImageUrl
import com.prirara.common.utils.ARouterUtil
import com.prirara.common.utils.DateUtil
import com.qmuiteam.qmui.kotlin.onDebounceClick
import com.qmuiteam.qmui.kotlin.onClick
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/main/mine")
class MineFragment : BaseMvpFragment<FragmentMeBinding, MineContract.MineView, MinePresenter>(),
    MineContract.MineView {
    /**
     * Scoped to the host activity rather than the fragment, so it is shared with anything else
     * that obtains MainViewModel from that activity; the first access throws if the fragment is
     * not attached.
     */
    private val viewModel: MainViewModel by lazy {
        ViewModelProvider(activity!!).get(MainViewModel::class.java)
    }

    override var presenter: MinePresenter = MinePresenter()

    /**
     * Opts this fragment into EventBus, which onRefreshUserInfo relies on to receive
     * RefreshUserInfoEvent.
     */
    override fun isEventBusEnabled(): Boolean {
        return true
    }

    /**
     * When logged out, taps on orders, avatar and training report lead to login, while settings
     * and coach open without a login check.
     */
    override fun initData() {
        mViewBinding.llSettingRoot.onClick {
            ARouterUtil.navigate("/setting/settingactivity")
        }
        mViewBinding.tvGoLogin.onClick {
            navigateToLogin()
        }
        mViewBinding.llMyOrderRoot.onClick {
            if (UserInstance.isLoggedIn()) {
                ARouterUtil.navigate("/setting/my_order_activity")
            } else {
                navigateToLogin()
            }
        }
        mViewBinding.ivUserAvatar.onClick {
            if (UserInstance.isLoggedIn()) {
                ARouterUtil.navigate("/setting/edit_userInfo_activity")
            } else {
                navigateToLogin()
            }
        }
        // Debounced to one click per 1000 ms, unlike the other entries.
        mViewBinding.llTrainRecordRoot.onDebounceClick(1000L) {
            if (UserInstance.isLoggedIn()) {
                ARouterUtil.navigate("/train/train_report_activity")
            } else {
                ARouterUtil.navigate("/login/login_activity")
            }
        }
        // A null vitality value sets null text, which shows as empty rather than as the default
        // string that updateUserInfo uses.
        viewModel.vitalityLiveData.observe(this) {
            updateActiveValue(it)
        }
        mViewBinding.llMyCoach.onClick {
            ARouterUtil.navigate("/setting/my_coach_activity")
        }
    }

    private fun updateActiveValue(vitalityCount: Int?) {
        mViewBinding.tvActiveValue.text = vitalityCount?.toString()
    }

    override fun initView() {
        setTitleBar(mViewBinding.clHead)
        refreshData()
    }

    /**
     * Logged-in users see their cached profile, and if the cached bean is null nothing here
     * changes. Logged-out users get every field reset to its default, including the statistics
     * texts that showStatisticInfo would otherwise fill.
     */
    private fun updateUserInfo() {
        if (UserInstance.isLoggedIn()) {
            mViewBinding.tvGoLogin.visibility = View.GONE
            val userInfoBean = UserInstance.getUserInfo()
            if (userInfoBean != null) {
                if (!TextUtils.isEmpty(userInfoBean.avatarUrl)) {
                    mViewBinding.ivUserAvatar.loadImageUrl(
                        userInfoBean.avatarUrl!!,
                        R.drawable.user_avatar_default_image
                    )
                } else {
                    mViewBinding.ivUserAvatar.setImageResource(userInfoBean.defaultAvatar)
                }
                if (!TextUtils.isEmpty(userInfoBean.nickName)) {
                    mViewBinding.tvNickName.text = userInfoBean.nickName
                    mViewBinding.tvNickName.visibility = View.VISIBLE
                } else {
                    mViewBinding.tvNickName.text = ""
                    mViewBinding.tvNickName.visibility = View.GONE
                }
                // The age is inserted through the main_user_age format string, and a null age
                // hides the view.
                if (userInfoBean.age != null) {
                    mViewBinding.tvUserAge.visibility = View.VISIBLE
                    mViewBinding.tvUserAge.text = String.format(
                        getString(R.string.main_user_age),
                        userInfoBean.age
                    )
                } else {
                    mViewBinding.tvUserAge.visibility = View.GONE
                }
                if (userInfoBean.vitalityCount != null) {
                    mViewBinding.tvActiveValue.text = userInfoBean.vitalityCount.toString()
                } else {
                    mViewBinding.tvActiveValue.text = getString(R.string.mine_active_value_default)
                }
                // The flag is nullable, so only an explicit true shows the coach entry.
                mViewBinding.llMyCoach.visibility = if(userInfoBean.isShowExclusiveCustomerService == true) View.VISIBLE else View.GONE
            }
        } else {
            mViewBinding.ivUserAvatar.setImageResource(R.drawable.user_avatar_default_image)
            mViewBinding.tvActiveValue.text = getString(R.string.mine_active_value_default)
            mViewBinding.tvGoLogin.visibility = View.VISIBLE
            mViewBinding.tvUserAge.visibility = View.GONE
            mViewBinding.tvNickName.visibility = View.GONE
            mViewBinding.tvSportTime.text = getString(R.string.mine_sport_time_default)
            // Uses the same format string as showStatisticInfo, with "0" as the day count.
            mViewBinding.tvTrainDays.text =
                String.format(getString(R.string.mine_train_day_default), "0")
            mViewBinding.tvTrainSections.text = getString(R.string.mine_train_sections_default)
            mViewBinding.llMyCoach.visibility = View.GONE
        }
    }

    private fun navigateToLogin() {
        ARouterUtil.navigate("/login/login_activity")
    }

    /**
     * Updates the profile first, then the statistics; requestStatistic does nothing when logged
     * out.
     */
    private fun refreshData() {
        updateUserInfo()
        requestStatistic()
    }

    private fun requestStatistic() {
        if (UserInstance.isLoggedIn()) {
            presenter.requestUserTrainingStatisticInfo()
        }
    }

    /**
     * Colours and enlarges each digit separately: i always equals index when a character is
     * tested, so each span covers exactly one character. For "12 days", indices 0 and 1 each get a
     * colour span and a size span, giving four spans, and the space and letters stay plain.
     */
    private fun highlightDigits(text: String): SpannableStringBuilder {
        val spannable = SpannableStringBuilder(text)
        var i = 0
        repeat(text.length) { index ->
            if (text[index] in '0'..'9') {
                spannable.setSpan(
                    ForegroundColorSpan(
                        resources.getColor(R.color.common_color_FF7E48)
                    ),
                    i,
                    index + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spannable.setSpan(
                    AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.sp20)),
                    i,
                    index + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            i = index + 1
        }
        return spannable
    }

    /**
     * A null bean leaves the current texts unchanged, yet the digits are still restyled below. A
     * missing aiExerciseLevel keeps whatever tvTrainSections already shows.
     */
    override fun showStatisticInfo(bean: TrainStatisticInfoBean?) {
        bean?.let {
            if (it.exerciseDays != null) {
                mViewBinding.tvTrainDays.text =
                    String.format(getString(R.string.mine_train_day_default), it.exerciseDays)
            } else {
                mViewBinding.tvTrainDays.text =
                    String.format(getString(R.string.mine_train_day_default), "0")
            }
            if (it.exerciseDuration != null) {
                mViewBinding.tvSportTime.text = DateUtil.formatDuration(it.exerciseDuration!!)
            } else {
                mViewBinding.tvSportTime.text = getString(R.string.mine_sport_time_default)
            }
            if (it.aiExerciseLevel != null) {
                mViewBinding.tvTrainSections.text = it.aiExerciseLevel
            }
        }
        // Reading the text back through toString drops earlier spans, so repeated calls do not
        // stack new styling on old spans.
        mViewBinding.tvTrainDays.text = highlightDigits(mViewBinding.tvTrainDays.text.toString())
        mViewBinding.tvSportTime.text = highlightDigits(mViewBinding.tvSportTime.text.toString())
    }

    /**
     * Requests the statistics again on every resume; the profile is not redrawn here.
     */
    override fun onResume() {
        super.onResume()
        requestStatistic()
    }

    /**
     * Delivered on the main thread, so refreshData can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUserInfo(refreshUserInfoEvent: RefreshUserInfoEvent) {
        refreshData()
    }
}
