/*
 * Collects a mobile number to bind to a WeChat login request, sends an SMS code for it and opens
 * the code-entry page on success. initView reports a page event, focuses the number field and
 * starts watching the send time held by the activity-scoped view model; initData wires the button,
 * delete icon and text watchers. While a recently sent code's window is still open, a countdown
 * keeps the get-code button disabled. The isCountingDown flag is shared between that countdown and
 * the text watcher so typing cannot re-enable the button mid-countdown.
 */
package com.prirara.ball.sport.activity.Login.fragment

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.prirara.ball.sport.R
import com.prirara.ball.sport.activity.Login.LoginViewModel
import com.prirara.ball.sport.activity.Login.fragment.inputcode.InputCodeFragment
import com.prirara.ball.sport.databinding.FragmentBindMobileBinding
import com.prirara.ball.sport.mpass.HttpRequestService
import com.prirara.ball.sport.mpass.request.LoginInfoRequest
import com.prirara.ball.sport.mpass.request.WeChatLoginRequest
import com.prirara.common.base.fragment.BaseFragment
import com.prirara.common.extension.getIntegerRes
import com.prirara.common.extension.navigateFragment
import com.prirara.common.extension.requestData
import com.prirara.common.extension.showToastMessage
import com.prirara.common.mpass.buypoint.BuyPointUtil
import com.prirara.common.mpass.http.RequestUtil
import com.prirara.common.mpass.http.base.BaseHttpRequest
import com.prirara.common.utils.CurrentTimeUtil
import com.prirara.common.utils.FlowCountDown
import com.prirara.common.utils.KeyboardUtils
import com.prirara.common.utils.PhoneTextWatcher
import com.prirara.common.utils.RegexUtil
import com.qmuiteam.qmui.kotlin.onClick
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = "/login/bind_mobile")
class BindMobileFragment : BaseFragment<FragmentBindMobileBinding>() {

    /**
     * Removes the spaces that PhoneTextWatcher inserts for display, so "138 0013 8000" becomes
     * "13800138000" before validation and sending.
     */
    private val mobileNumber: String
        get() = mViewBinding.edtMobile.text.toString().replace(" ", "")

    /**
     * Null when the argument is absent or of another type; sendMobileCode asserts it non-null, so
     * forward navigation needs this argument.
     */
    private val weChatLoginRequest: WeChatLoginRequest? by lazy { arguments?.getSerializable("bind_mobile_wechat_request_key") as? WeChatLoginRequest }

    /**
     * Scoped to the activity, so the send time outlives this fragment and is shared with any
     * fragment that reads it from the same activity.
     */
    private val viewModel: LoginViewModel by lazy {
        ViewModelProvider(activity!!).get(
            LoginViewModel::class.java
        )
    }

    private var countDownJob: Job? = null
    /**
     * True only while a countdown runs; set and cleared in observeCodeCountTime.
     */
    private var isCountingDown = false

    override fun initView() {
        BuyPointUtil.reportEvent("bindPhonePageViw")
        setTitleBar(mViewBinding.ivBack)
        showInputMethod()
        // Observes with viewLifecycleOwner, so this must run after the view exists.
        observeCodeCountTime()
    }

    override fun initData() {
        mViewBinding.edtMobile.addTextChangedListener(PhoneTextWatcher(mViewBinding.edtMobile))

        with(mViewBinding) {
            ivBack.setOnClickListener { parentFragmentManager.popBackStack() }
            // Validates the space-stripped number first; an invalid one shows a toast and nothing
            // is reported or sent.
            btnGetCode.setOnClickListener {
                val phone = mobileNumber
                val map = hashMapOf<String, String>()
                if (!RegexUtil.isPhoneNumber(phone)) {
                    map["status"] = "0"
                    showToastMessage(getString(R.string.login_mobile_format_is_wrong_please_repeat_input))
                    return@setOnClickListener
                } else {
                    map["status"] = "1"
                }
                BuyPointUtil.reportEvent("getVerCodeBtn", params = map)
                sendMobileCode()
            }
            edtMobile.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Outside a countdown, the button is enabled once the raw text, formatting
                    // spaces included, reaches the login_input_mobile_length integer; the delete
                    // icon shows for any non-empty text.
                    if (!isCountingDown) {
                        s?.let {
                            btnGetCode.isEnabled =
                                s.length >= context!!.getIntegerRes(R.integer.login_input_mobile_length)
                            ivDeleteMobile.isVisible = s.isNotEmpty()
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })

            ivDeleteMobile.onClick { edtMobile.setText("") }
        }
    }

    /**
     * Replaces the login container and adds the change to the back stack, so back returns here;
     * args are handed to navigateFragment as given, here alternating keys and values.
     */
    private fun openPage(tag: String, vararg args: Any) {
        val targetFragment = navigateFragment(tag, *args)
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_right_in,//进入
                R.anim.slide_left_out,//退出
                R.anim.slide_left_in,//再来
                R.anim.slide_right_out//在出去
            )
            .replace(R.id.framelayout_login, targetFragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * 监听验证码倒计时结束时间
     */
    private fun observeCodeCountTime() {
        // Cancels any earlier countdown so two never drive the button at once.
        countDownJob?.cancel()
        viewModel.bindCodeSentTime.observe(viewLifecycleOwner) {
            if (it != null) {
                val elapsedMillis = CurrentTimeUtil.getCurrentTime() - it
                // Example: if COUNT_TIME_SECONDS were 60 and the code went out 15,400 ms ago,
                // integer division gives 15, leaving 45 seconds.
                val seconds = (InputCodeFragment.COUNT_TIME_SECONDS - elapsedMillis / 1000).toInt()
                // A zero or negative send time, or an expired window, only clears the flag and
                // leaves the button as it is.
                if (it > 0 && seconds > 0) {
                    isCountingDown = true
                    // Each tick disables the button and shows the remaining count in the formatted
                    // label.
                    countDownJob = FlowCountDown.countDownCoroutines(seconds, lifecycleScope, {
                        mViewBinding.btnGetCode.isEnabled = false
                        mViewBinding.btnGetCode.text =
                            String.format(
                                getString(R.string.login_count_time_end_click),
                                it.toString()
                            )
                    }, {}, onFinish = {
                        isCountingDown = false
                        mViewBinding.edtMobile.text.toString().let {
                            with(mViewBinding.btnGetCode) {
                                // Re-applies the text watcher's length rule, because edits made
                                // during the countdown were ignored.
                                isEnabled =
                                    it.length >= context!!.getIntegerRes(R.integer.login_input_mobile_length)
                                setText(R.string.login_get_code)
                            }
                        }
                    })
                } else {
                    isCountingDown = false
                }
            }
        }
    }

    /**
     * 发送短信验证码
     */
    private fun sendMobileCode() {
        // Loading is dismissed in both the success and fail callbacks.
        showLoading()
        val loginRequest =
            LoginInfoRequest(mobileNumber, context!!.getString(R.string.login_mobile_area_prefix), "2")
        requestData(
            requestBody = { RequestUtil.getRpcProxy(HttpRequestService::class.java).sendSmsCode(BaseHttpRequest(loginRequest)) },
            success = { result ->
                dismissLoading()
                result?.let { response ->
                    if (response.success == true) {
                        // Navigates only when success is true and data is non-null, passing both
                        // the response data and the WeChat request on.
                        response.data?.let { openPage("/login/input_code", "user_login_bean_key", it, "bind_mobile_wechat_request_key", weChatLoginRequest!!) }
                    } else {
                        // A failed response without an error message shows nothing.
                        response.errorMessage?.let { message -> showToast(message) }
                    }
                }
            },
            fail = {
                dismissLoading()
                showToast(it.localizedMessage)
            }
        )
    }

    private fun showInputMethod() {
        lifecycleScope.launch {
            mViewBinding.edtMobile.requestFocus()
            // Waits 150 ms after focusing before opening the keyboard; being in lifecycleScope,
            // this is cancelled if the fragment is destroyed first.
            delay(150)
            KeyboardUtils.showSoftInput(activity!!)
        }
    }

    companion object {
        private val TAG = BindMobileFragment::class.java.simpleName

        /**
         * Returns the class's simple name.
         */
        fun getTag() = TAG
    }
}
