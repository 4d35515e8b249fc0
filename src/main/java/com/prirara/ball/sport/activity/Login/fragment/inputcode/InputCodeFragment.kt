/*
 * Drives the verification-code screen. It shows the target mobile number, runs a resend countdown
 * and passes the entered code to the presenter, which answers through the InputCodeView callbacks.
 * Whether a WeChat request arrived in the arguments picks the flow: with one, the code binds the
 * mobile to that account; without one, the code is checked for login. userLoginBean comes from the
 * arguments in initView and can be replaced through onLoginBeanLoaded.
 */
package com.prirara.ball.sport.activity.Login.fragment.inputcode

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.prirara.ball.sport.R
import com.prirara.ball.sport.activity.Login.LoginViewModel
import com.prirara.ball.sport.bean.TokenBean
import com.prirara.ball.sport.bean.UserInfoBean
import com.prirara.ball.sport.bean.UserLoginBean
import com.prirara.ball.sport.databinding.FragmentInputCodeBinding
import com.prirara.ball.sport.eventbus.LoginSuccessEvent
import com.prirara.ball.sport.eventbus.RefreshUserInfoEvent
import com.prirara.ball.sport.instance.UserInstance
import com.prirara.ball.sport.mpass.request.BindMobileRequest
import com.prirara.ball.sport.mpass.request.CheckCodeRequest
import com.prirara.ball.sport.mpass.request.LoginInfoRequest
import com.prirara.ball.sport.mpass.request.WeChatLoginRequest
import com.prirara.common.base.fragment.BaseMvpFragment
import com.prirara.common.extension.showToastMessage
import com.prirara.common.extension.showToastRes
import com.prirara.common.mpass.buypoint.BuyPointUtil
import com.prirara.common.mpass.http.base.BaseHttpResponse
import com.prirara.common.utils.ARouterUtil
import com.prirara.common.utils.CurrentTimeUtil
import com.prirara.common.utils.FlowCountDown
import com.prirara.common.utils.GsonUtils
import com.prirara.common.utils.KeyboardUtils
import com.prirara.common.utils.clickWithTrigger
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 验证码输入
 */
@Route(path = "/login/input_code")
class InputCodeFragment: BaseMvpFragment<FragmentInputCodeBinding, InputCodeContract.InputCodeView, InputCodePresenter>(),
    InputCodeContract.InputCodeView {

    companion object{
        /**
         * 验证码计时时长
         */
        const val COUNT_TIME_SECONDS = 60
    }

    /**
     * This view model is scoped to the hosting activity, so the send times posted below are shared
     * within that activity. The !! throws if the fragment is detached.
     */
    private val loginViewModel: LoginViewModel by lazy { ViewModelProvider(activity!!)[LoginViewModel::class.java] }
    /**
     * This is non-null only when the arguments carry a WeChatLoginRequest under this key. Its
     * presence alone switches submitCode to binding and startCountDown to the bind send time.
     */
    private val weChatLoginRequest: WeChatLoginRequest? by lazy {
        arguments?.getSerializable("bind_mobile_wechat_request_key") as? WeChatLoginRequest
    }
    override var presenter: InputCodePresenter = InputCodePresenter()
    private var countDownJob: Job? = null
    /**
     * Supplies the mobile, region prefix and code validity time. It stays null until initView or
     * onLoginBeanLoaded sets it.
     */
    private var userLoginBean: UserLoginBean? = null

    override fun initData() {
        binding.ivBack.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        // While userLoginBean is null, a finished code is ignored, because submitCode dereferences
        // it with !!.
        binding.phoneCode.finish = {
            if (userLoginBean != null) {
                submitCode(it)
            }
        }
        binding.tvCountTime.clickWithTrigger(delay = 2000){
            binding.phoneCode.clear()
            resendCode()
        }
    }

    override fun initView() {
        setTitleBar(binding.ivBack)
        // This must be set before bindMobileInfo, so that the mobile text and the countdown length
        // can use it.
        userLoginBean = arguments?.getParcelable("user_login_bean_key")
        BuyPointUtil.reportEvent("inputCodePageView")
        bindMobileInfo()
    }

    override fun handleLoginResult(response: BaseHttpResponse<UserInfoBean>) {
        handleResponse(response, isBindMobile = true)
    }

    override fun handleUserInfoResult(response: BaseHttpResponse<UserInfoBean>) {
        handleResponse(response)
    }

    /**
     * Reports "0" on success and "1" otherwise. On success it stores the session and leaves the
     * screen; on failure it resets the input. isBindMobile only chooses the toast text.
     */
    private fun handleResponse(response: BaseHttpResponse<UserInfoBean>, isBindMobile: Boolean = false){
        val map = HashMap<String, String>()
        map["result"] = if (response.success == true) "0" else "1"
        BuyPointUtil.reportEvent("inputCode", params = map)
        if (response.success == true){
            UserInstance.setUserInfo(response.data)
            // The token arrives as JSON in extInfo. If extInfo is null or the parse yields null,
            // the stored token is left unchanged.
            if (response.extInfo != null){
                val bean: TokenBean? = GsonUtils.fromJson<TokenBean>(response.extInfo, TokenBean::class.java)
                if (bean != null){
                    UserInstance.setToken(bean.token)
                }
            }
            EventBus.getDefault().post(RefreshUserInfoEvent())
            // Only an explicit false leads to the main screen. A true, or a null data or
            // isNewUser, leads to the profile-completion screen instead.
            if (response.data?.isNewUser == false){
                ARouterUtil.navigate("/main/main_activity")
                EventBus.getDefault().post(LoginSuccessEvent())
                showToastRes(if (isBindMobile) R.string.login_bind_success else R.string.login_success)
            } else {
                ARouterUtil.navigate("/improveuser/improve_userinfo_activity")
            }
            activity?.finish()
        } else {
            // On failure the rejected code is cleared and the keyboard is reopened, so the user
            // can retype.
            binding.phoneCode.clear()
            response.errorMessage?.let { errorMessage ->
                showToastMessage(errorMessage)
            }
            showKeyboard()
        }
    }

    override fun onLoginBeanLoaded(userLoginBean: UserLoginBean?) {
        this.userLoginBean = userLoginBean
        // startCountDown runs here and again inside bindMobileInfo. Each call cancels the previous
        // job first, so only the latest countdown keeps ticking.
        startCountDown()
        bindMobileInfo()
    }

    private fun bindMobileInfo(){
        userLoginBean?.let {
            binding.tvMobileInfo.text = String.format(getString(R.string.login_mobile_info),it.mobile)
        }
        showKeyboard()
        startCountDown()
    }

    /**
     * 提交验证码验证
     */
    private fun submitCode(code: CharSequence) {
        // With a WeChat request, the mobile is bound to its outAccType and outAccId; otherwise the
        // code is checked for plain login. Both paths throw if mobile or regionPrefix is null.
        if (weChatLoginRequest != null) {
            weChatLoginRequest?.let {
                val bindMobileRequest = BindMobileRequest(
                    userLoginBean!!.mobile!!,
                    userLoginBean!!.regionPrefix!!,
                    code.toString(),
                    it.outAccType,
                    it.outAccId
                )
                presenter.bindMobile(bindMobileRequest)
            }
        } else {
            val checkCodeRequest = CheckCodeRequest(
                userLoginBean!!.mobile!!,
                userLoginBean!!.regionPrefix!!,
                code.toString()
            )
            presenter.checkCode(checkCodeRequest)
        }
    }

    /**
     * 重新发送验证码
     */
    private fun resendCode(){
        // The region prefix here comes from resources, whereas submitCode uses
        // userLoginBean.regionPrefix.
        presenter.requestLoginInfo(LoginInfoRequest(
            userLoginBean!!.mobile!!,
            context!!.getString(R.string.login_mobile_area_prefix),
            "1"
        ))
    }

    private fun showKeyboard(){
        // The work is launched in lifecycleScope so the 150 ms delay between requesting focus and
        // showing the soft keyboard does not block the caller.
        lifecycleScope.launch {
            binding.phoneCode.requestFocus()
            delay(150)
            KeyboardUtils.showSoftInput(activity!!)
        }
    }

    private fun startCountDown(){
        countDownJob?.cancel()
        // The WeChat binding flow and the normal flow each record the send time in the shared view
        // model.
        if (weChatLoginRequest == null){
            loginViewModel.postLoginCodeSentTime(CurrentTimeUtil.getCurrentTime())
        } else {
            loginViewModel.postBindCodeSentTime(CurrentTimeUtil.getCurrentTime())
        }
        // The resend label stays disabled until onFinish re-enables it with the resend text. For
        // example, a null smsCodeValidTime falls back to COUNT_TIME_SECONDS, which is 60.
        binding.tvCountTime.isEnabled = false
        countDownJob = FlowCountDown.countDownCoroutines(
            total = userLoginBean?.smsCodeValidTime ?: COUNT_TIME_SECONDS,
            scope = lifecycleScope,
            onTick = {
                binding.tvCountTime.text = String.format(
                    getString(R.string.login_count_time_display),
                    it.toString()
                )
            },
            onStart = {},
            onFinish = {
                binding.tvCountTime.isEnabled = true
                binding.tvCountTime.setText(R.string.login_repeat_send_code)
            }
        )
    }

    override fun clearInputCode() {
        binding.phoneCode.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // lifecycleScope follows the fragment rather than its view. The countdown is therefore
        // cancelled here, so its callbacks stop touching the destroyed binding.
        countDownJob?.cancel()
    }
}
