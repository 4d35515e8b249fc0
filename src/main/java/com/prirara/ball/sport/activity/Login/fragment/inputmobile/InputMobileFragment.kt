/*
 * Runs the phone-number step of login. It checks the agreement box and the number format, then
 * asks the presenter to send a code, and shows a resend countdown based on the send time kept in
 * the activity's shared LoginViewModel. WeChat login is a chain: the WechatManager call, then a
 * WechatLoginGetOpenIdEvent, then the presenter, then onWeChatLoginResult. The presenter's
 * callbacks move on to the code screen, the bind-mobile screen or an app screen. initView starts
 * the countdown observer, and initData wires the listeners. The countingDown flag is shared
 * between the countdown and the text watcher.
 */
package com.prirara.ball.sport.activity.Login.fragment.inputmobile

import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.prirara.ball.sport.R
import com.prirara.ball.sport.activity.Login.fragment.inputcode.InputCodeFragment
import com.prirara.ball.sport.activity.Login.LoginViewModel
import com.prirara.ball.sport.bean.TokenBean
import com.prirara.ball.sport.bean.UserInfoBean
import com.prirara.ball.sport.bean.UserLoginBean
import com.prirara.ball.sport.databinding.FragmentInputMobileBinding
import com.prirara.ball.sport.eventbus.LoginSuccessEvent
import com.prirara.ball.sport.eventbus.RefreshUserInfoEvent
import com.prirara.ball.sport.eventbus.WechatLoginGetOpenIdEvent
import com.prirara.ball.sport.instance.UserInstance
import com.prirara.ball.sport.manager.WechatManager
import com.prirara.ball.sport.mpass.request.LoginInfoRequest
import com.prirara.ball.sport.mpass.request.WeChatLoginRequest
import com.prirara.common.base.fragment.BaseMvpFragment
import com.prirara.common.extension.getColorRes
import com.prirara.common.extension.getIntegerRes
import com.prirara.common.extension.loadImageResource
import com.prirara.common.extension.navigateFragment
import com.prirara.common.extension.showToastMessage
import com.prirara.common.extension.showToastRes
import com.prirara.common.mpass.buypoint.BuyPointUtil
import com.prirara.common.mpass.http.base.BaseHttpResponse
import com.prirara.common.utils.ARouterUtil
import com.prirara.common.utils.CurrentTimeUtil
import com.prirara.common.utils.FlowCountDown
import com.prirara.common.utils.GsonUtils
import com.prirara.common.utils.KeyboardUtils
import com.prirara.common.utils.PhoneTextWatcher
import com.prirara.common.utils.RegexUtil
import com.prirara.common.utils.clickWithTrigger
import com.qmuiteam.qmui.kotlin.onClick
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap

@Route(path = "/login/input_mobile")
class InputMobileFragment :
    BaseMvpFragment<FragmentInputMobileBinding, InputMobileContract.InputMobileView, InputMobilePresenter>(),
    InputMobileContract.InputMobileView {

    companion object {
        val TAG = InputMobileFragment::class.java.simpleName
    }

    /**
     * While true, the text watcher leaves the button's enabled state alone, so the countdown keeps
     * the button disabled until it finishes.
     */
    private var countingDown = false

    /**
     * Scoped to the activity, so other fragments in the same activity see the same code-sent time
     * even after this fragment is replaced. The first access throws if the fragment is detached.
     */
    private val loginViewModelLazy by lazy { ViewModelProvider(activity!!).get(LoginViewModel::class.java) }

    /**
     * Held so that a new call to observeCountDown can cancel a countdown that is still ticking.
     */
    private var countDownJob: Job? = null

    /**
     * Saved from the open-id event so that, if the server returns no user, the same request can go
     * to the bind-mobile screen. The !! in onWeChatLoginResult relies on this event running first.
     */
    private var wechatLoginRequest: WeChatLoginRequest? = null

    override var presenter: InputMobilePresenter = InputMobilePresenter()

    /**
     * Focus is requested at once and the keyboard is shown after 150 ms. The work runs in
     * lifecycleScope, so it is dropped if the fragment's lifecycle ends first.
     */
    private fun showInputMethodDelayed() {
        lifecycleScope.launch {
            mViewBinding.edtMobile.requestFocus()
            delay(150)
            KeyboardUtils.showSoftInput(activity!!)
        }
    }

    private fun showAgreementTip() {
        showToastMessage(getString(R.string.login_please_read_agreen_content))
        // Shakes the agreement row to draw the eye to the unchecked box.
        val shake = AnimationUtils.loadAnimation(activity, R.anim.translate_checkbox_shake)
        mViewBinding.llAgreeRoot.startAnimation(shake)
    }

    /**
     * The call sites pass 0 when the code is requested, 1 for a bad number format and 2 when the
     * agreement box is unchecked.
     */
    private fun reportGetCodeClick(status: Int) {
        BuyPointUtil.reportEvent(
            "getVerCodeBtn",
            params = HashMap<String, String>().apply {
                this["status"] = status.toString()
            }
        )
    }

    private fun observeCountDown() {
        countDownJob?.cancel()

        getLoginViewModel().loginCodeSentTime.observe(viewLifecycleOwner) { countDownTime ->
            countDownTime?.let {
                // seconds left of the 60 second resend countdown
                val secondsLeft = (InputCodeFragment.COUNT_TIME_SECONDS - (CurrentTimeUtil.getCurrentTime() - it) / 1000).toInt()

                // A non-positive send time means no code is pending. Clearing the flag here hands
                // the button back to the text watcher.
                if (it <= 0 || secondsLeft <= 0) {
                    countingDown = false
                    return@let
                }

                countingDown = true
                // The first callback disables the button and shows the seconds left on each tick.
                // The middle callback does nothing, and the last one restores the button when the
                // count ends.
                countDownJob = FlowCountDown.countDownCoroutines(
                    secondsLeft,
                    lifecycleScope,
                    { remaining ->
                        mViewBinding.btnGetCode.apply {
                            isEnabled = false
                            text = String.format(
                                getString(R.string.login_count_time_end_click),
                                remaining.toString()
                            )
                        }
                    },
                    {},
                    {
                        mViewBinding.run {
                            // Uses the same length rule as the text watcher. It measures the
                            // field's raw text, spaces included, unlike getMobileNumber.
                            val needEnable =
                                edtMobile.text.toString().length >= btnGetCode.context.getIntegerRes(
                                    R.integer.login_input_mobile_length
                                )
                            countingDown = false
                            btnGetCode.setText(R.string.login_get_code)
                            btnGetCode.isEnabled = needEnable
                        }
                    }
                )
            }
        }
    }

    private fun getMobileNumber(): String {
        // Removes any spaces in the field, so the regex check and the request see only the
        // number's characters.
        return mViewBinding.edtMobile.text.toString().replace(" ", "")
    }

    private fun getLoginViewModel(): LoginViewModel = loginViewModelLazy

    /**
     * Builds the consent text in this order: lead-in, user agreement, separator, privacy policy,
     * separator, children's privacy policy. Each of the three links gets a clickable span that
     * opens the web view route with its loadUrl, plus a color span.
     */
    private fun setUserAgreeContent() {
        val firstWord = getString(R.string.login_user_agree_first_word)
        val userAgreeContent = SpannableStringBuilder(firstWord)

        val userAgreementText = getString(R.string.login_user_agree_second_word)
        val spannableService: Spannable = SpannableString(userAgreementText)
        spannableService.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                ARouterUtil.navigate("/webview/webview_activity",
                    "loadUrl", "https://agreement.example/user_protocol.html")
            }

            override fun updateDrawState(ds: TextPaint) {
                // Turns off the default link underline so the link shows only through its color.
                ds.isUnderlineText = false
            }
        }, 0, spannableService.length, SPAN_EXCLUSIVE_EXCLUSIVE)

        val serviceColor: Int = context!!.getColorRes(R.color.color_8CB7FF)
        spannableService.setSpan(
            ForegroundColorSpan(serviceColor),
            0,
            spannableService.length,
            SPAN_EXCLUSIVE_EXCLUSIVE)
        userAgreeContent.append(spannableService)

        val privacySeparator = getString(R.string.login_user_agree_third_word)
        userAgreeContent.append(privacySeparator)

        val privacyText = getString(R.string.login_user_privacy_agree)
        val spannablePrivacy: Spannable = SpannableString(privacyText)
        spannablePrivacy.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                ARouterUtil.navigate("/webview/webview_activity",
                    "loadUrl", "https://agreement.example/privacy_protocol.html")
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, 0, spannablePrivacy.length, SPAN_EXCLUSIVE_EXCLUSIVE)

        val privacyColor: Int = context!!.getColorRes(R.color.color_8CB7FF)
        spannablePrivacy.setSpan(
            ForegroundColorSpan(privacyColor), 0, spannablePrivacy.length,
            SPAN_EXCLUSIVE_EXCLUSIVE)
        userAgreeContent.append(spannablePrivacy)

        val childPrivacySeparator = getString(R.string.login_user_agree_third_word)
        userAgreeContent.append(childPrivacySeparator)

        val childPrivacyText = getString(R.string.login_child_privacy_agree)
        val spannableChildPrivacy: Spannable = SpannableString(childPrivacyText)
        spannableChildPrivacy.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                ARouterUtil.navigate("/webview/webview_activity",
                    "loadUrl",
                    "https://agreement.example/children_privacy_protocol.html")
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, 0, spannableChildPrivacy.length, SPAN_EXCLUSIVE_EXCLUSIVE)

        val childPrivacyColor: Int = context!!.getColorRes(R.color.color_8CB7FF)
        spannableChildPrivacy.setSpan(
            ForegroundColorSpan(childPrivacyColor), 0, spannableChildPrivacy.length,
            SPAN_EXCLUSIVE_EXCLUSIVE)
        userAgreeContent.append(spannableChildPrivacy)

        mViewBinding.tvUserAgree.run {
            // Without LinkMovementMethod, ClickableSpans get no taps. The transparent highlight
            // hides the press background on a tapped link.
            movementMethod = LinkMovementMethod.getInstance()
            text = userAgreeContent
            highlightColor =
                ContextCompat.getColor(context, R.color.qmui_config_color_transparent)
        }
    }

    /**
     * Replaces the login container with slide animations. Because it is added to the back stack,
     * Back returns to this screen.
     */
    private fun navigateToFragment(path: String, vararg params: Any) {
        parentFragmentManager.beginTransaction().setCustomAnimations(
            R.anim.slide_right_in,
            R.anim.slide_left_out,
            R.anim.slide_left_in,
            R.anim.slide_right_out)
            .replace(R.id.framelayout_login, navigateFragment(path, *params))
            .addToBackStack(null)
            .commit()
    }

    /**
     * Presenter callback after a code is sent. A null result does nothing; otherwise the bean goes
     * to the code screen under its key.
     */
    override fun onLoginSucceeded(loginResult: UserLoginBean?) {
        loginResult?.let {
            navigateToFragment(
                "/login/input_code",
                "user_login_bean_key", it)
        }
    }

    override fun initData() {
        // The formatting watcher is added before the watcher that controls the button and the
        // delete icon.
        mViewBinding.edtMobile.addTextChangedListener(PhoneTextWatcher(mViewBinding.edtMobile))

        mViewBinding.ivBack.clickWithTrigger {
            activity?.finish()
        }

        mViewBinding.llUserAgree.onClick {
            // The whole row toggles the box. The report records the new state: "1" if checked, "0"
            // if not.
            mViewBinding.chbUserAgree.isChecked = !mViewBinding.chbUserAgree.isChecked
            BuyPointUtil.reportEvent(
                "secOptionCheck",
                params = HashMap<String, String>().apply {
                    put("status", if (mViewBinding.chbUserAgree.isChecked) "1" else "0")
                })
        }

        mViewBinding.btnGetCode.clickWithTrigger {
            // The agreement is checked before the format, so an unchecked box with a bad number
            // reports 2.
            if (!mViewBinding.chbUserAgree.isChecked) {
                showAgreementTip()
                reportGetCodeClick(2)
                return@clickWithTrigger
            }
            if (!RegexUtil.isPhoneNumber(getMobileNumber())) {
                showToastMessage(getString(R.string.login_mobile_format_is_wrong_please_repeat_input))
                reportGetCodeClick(1)
                return@clickWithTrigger
            }
            reportGetCodeClick(0)
            presenter.sendMobileCode(
                LoginInfoRequest(getMobileNumber(),
                    context!!.getString(R.string.login_mobile_area_prefix),
                    "1"))
        }

        mViewBinding.edtMobile.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int,
                                           after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int,
                                       count: Int) {
                // Returns early during a countdown, so the delete icon's visibility is also not
                // updated until the countdown ends.
                if (countingDown || charSequence == null) {
                    return
                }

                // Enables the button once the field holds at least the configured number of
                // characters.
                mViewBinding.btnGetCode.isEnabled =
                    charSequence.length >= context!!.getIntegerRes(
                        R.integer.login_input_mobile_length)
                mViewBinding.ivDeleteMobile.visibility = if (charSequence.isEmpty()) View.GONE else View.VISIBLE
            }
        })

        mViewBinding.ivWechatLogin.clickWithTrigger {
            // Reported before the agreement check, so blocked taps are counted too.
            BuyPointUtil.reportEvent("weLogBtn")
            if (!mViewBinding.chbUserAgree.isChecked) {
                showAgreementTip()
                return@clickWithTrigger
            }
            // The result does not come back here. It arrives later as a WechatLoginGetOpenIdEvent,
            // handled by onWeChatLoginEvent.
            WechatManager.getOrCreate()!!.sendLogin()
        }

        mViewBinding.ivDeleteMobile.onClick { mViewBinding.edtMobile.setText("") }
    }

    override fun initView() {
        mViewBinding.ivLauncherIcon.loadImageResource(
            R.mipmap.icon_launcher,
            resources.getDimensionPixelOffset(R.dimen.dp6)
        )
        BuyPointUtil.reportEvent("phoneLogPageView")
        setTitleBar(mViewBinding.ivBack)
        showInputMethodDelayed()
        setUserAgreeContent()
        // Runs after setup, so a countdown still pending in the ViewModel resumes when this screen
        // is shown again.
        observeCountDown()
    }

    override fun onWeChatLoginResult(baseHttpResponse: BaseHttpResponse<UserInfoBean>) {
        // A failed response, where success is false or null, is ignored without a message.
        if (baseHttpResponse.success != true) {
            return
        }

        // A success with no user data is treated as an account that still needs a phone number.
        if (baseHttpResponse.data == null) {
            showToastRes(R.string.login_please_bind_mobile)
            navigateToFragment(
                "/login/bind_mobile",
                "bind_mobile_wechat_request_key", wechatLoginRequest!!)
            return
        }

        with(UserInstance) {
            setUserInfo(baseHttpResponse.data)
            baseHttpResponse.extInfo?.let {
                // The token comes from the extInfo JSON. If extInfo is missing or fails to parse,
                // no token is set.
                GsonUtils.fromJson(it, TokenBean::class.java)?.let { tokenBean ->
                    setToken(tokenBean.token)
                }
            }
        }
        // Posted after the user info and token are stored, so subscribers that refresh see the new
        // user.
        EventBus.getDefault().post(RefreshUserInfoEvent())

        BuyPointUtil.reportEvent(
            "weLogResult",
            params = HashMap<String, String>().apply {
                put("result", "0")
                // True only when isNewUser is exactly true; null goes to the else branch. New
                // users go to the profile-completion screen with first "0", and everyone else goes
                // to the main screen with first "1".
                if (baseHttpResponse.data?.isNewUser != false && baseHttpResponse.data?.isNewUser != null) {
                    ARouterUtil.navigate("/improveuser/improve_userinfo_activity")
                    put("first", "0")
                } else {
                    ARouterUtil.navigate("/main/main_activity")
                    EventBus.getDefault().post(LoginSuccessEvent())
                    showToastRes(R.string.login_success)
                    put("first", "1")
                }
            })
        // Closes the login activity after either branch has started navigation.
        activity?.finish()
    }

    /**
     * Turns on EventBus registration so that onWeChatLoginEvent receives events.
     */
    override fun isEventBusEnabled(): Boolean =
        true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeChatLoginEvent(wechatLoginGetOpenIdEvent: WechatLoginGetOpenIdEvent) {
        // Stored before the request is sent, so that a result without user data can forward this
        // same request.
        wechatLoginRequest =
            WeChatLoginRequest(openId = wechatLoginGetOpenIdEvent.openId)
        presenter.sendWeChatLogin(wechatLoginRequest!!)
    }
}
