/*
 * Shows a full-screen, non-cancelable dialog where the user picks WeChat or Alipay and pays for a
 * course package. The course bean travels through the fragment arguments: setCourseDetailBean
 * stores it before showing, and initView reads it back, fills in the title, price and user info,
 * and restores the last chosen channel from MMKV. initData wires the clicks. Closing goes through
 * a retention dialog, and paying creates an order on the server, then hands the returned payment
 * data to PayManager on an IO coroutine.
 */
package com.prirara.ball.sport.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.prirara.ball.sport.R
import com.prirara.ball.sport.bean.CourseDetailBean
import com.prirara.ball.sport.databinding.DialogPayInfoBinding
import com.prirara.ball.sport.instance.UserInstance
import com.prirara.ball.sport.manager.PayManager
import com.prirara.ball.sport.mpass.HttpRequestService
import com.prirara.ball.sport.mpass.request.CreateOrderRequest
import com.prirara.common.base.dialog.BaseDialogFragment
import com.prirara.common.dialog.LoadingDialog
import com.prirara.common.extension.loadImage
import com.prirara.common.extension.requestData
import com.prirara.common.extension.showToastMessage
import com.prirara.common.extension.showToastRes
import com.prirara.common.mpass.http.RequestUtil
import com.prirara.common.mpass.http.base.BaseHttpRequest
import com.prirara.common.utils.MMKVUtil
import com.qmuiteam.qmui.kotlin.onClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PayMoneyDialog(fragmentManager: FragmentManager) :
    BaseDialogFragment<DialogPayInfoBinding>(fragmentManager) {

    private var loadingDialog: LoadingDialog? = null

    /**
     * Set only in initView from the arguments. While it is null, pay() sends nothing and the pay
     * button shows the generic label.
     */
    private var courseDetailBean: CourseDetailBean? = null

    /**
     * Its confirm callback is set in initData, so it is created there, not on the first close
     * click.
     */
    private val payDetainMentDialog by lazy {
        PayDetainMentDialog(parentFragmentManager)
    }

    /**
     * Call this before showDialog, because initView reads the bean back from these arguments. Each
     * call replaces the whole arguments bundle.
     */
    fun setCourseDetailBean(courseDetailBean: CourseDetailBean?) {
        arguments = Bundle().also { it.putSerializable("courseDetailBean", courseDetailBean) }
    }

    fun showDialog() {
        super.showDialog(TAG)
    }

    override fun onStart() {
        super.onStart()
        // MATCH_PARENT in both directions, so the dialog fills the screen.
        dialog?.window?.run { setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
    }

    override fun initData() {
        payDetainMentDialog.setConfirmCallback {
            dismiss()
        }

        // The close icon never dismisses directly, since the dialog is non-cancelable. Only the
        // confirm callback of the retention dialog closes it.
        mViewBinding.ivClose.onClick {
            payDetainMentDialog.show()
        }

        mViewBinding.llPayWechat.onClick {
            updatePayChannelUi(true)
        }

        mViewBinding.llPayAlipay.onClick {
            updatePayChannelUi(false)
        }

        mViewBinding.btnPay.onClick {
            // updatePayChannelUi always sets the two boxes to opposite states. Neither is checked
            // only when no channel was chosen or restored since opening.
            val wechat = mViewBinding.chbWechat.isChecked
            val alipay = mViewBinding.chbAlipay.isChecked
            if (!wechat && !alipay) {
                showToastRes(R.string.pay_please_choose_pay_type)
                return@onClick
            }
            // 1 = WeChat, 2 = Alipay
            pay(if (wechat) 1 else 2)
        }
    }

    private fun pay(payType: Int) {
        // If the bean or its package id is null, the method returns without showing loading or
        // sending a request.
        courseDetailBean?.coursePackageId?.toLong()?.let {
            loadingDialog?.showWithTag()
            requestData(
                requestBody = {
                    RequestUtil.getRpcProxy(HttpRequestService::class.java).createOrder(
                        BaseHttpRequest(CreateOrderRequest(it, paymentChannel = payType))
                    )
                },
                success = { response ->
                    loadingDialog?.dismiss()
                    if (response.success == true) {
                        // A successful response with no data only closes the loading dialog: no
                        // toast appears and no payment starts.
                        response.data?.let { payInfo ->
                            lifecycleScope.launch(Dispatchers.IO) {
                                // activity!! throws if the fragment has detached by the time this
                                // coroutine runs.
                                PayManager.pay(
                                    activity!!, payType, payInfo
                                )
                            }
                        }
                    } else {
                        response.errorMessage?.let { showToastMessage(it) }
                    }
                }, fail = {
                    loadingDialog?.dismiss()
                    it.localizedMessage?.let { message ->
                        showToastMessage(message)
                    }
                }
            )
        }
    }

    override fun initView() {
        courseDetailBean = arguments?.getSerializable("courseDetailBean") as CourseDetailBean?
        isCancelable = false
        loadingDialog = LoadingDialog(parentFragmentManager)
        courseDetailBean?.run {
            if (!TextUtils.isEmpty(coursePackageTitle)) {
                mViewBinding.tvPayLessonInfoTitle.text = coursePackageTitle
            }

            if (!TextUtils.isEmpty(price)) {
                mViewBinding.tvPayMoney.text = price
            }
        }
        refreshUserInfo()
        // A stored 0 or null leaves both channels unselected. A stored 1 selects WeChat, and any
        // other value selects Alipay.
        MMKVUtil.getInt("last_pay_channel_key")?.run {
            if (this == 0) {
                return@run
            }
            updatePayChannelUi(this == 1)
        }
    }

    private fun updatePayChannelUi(wechat: Boolean) {
        // This runs on every selection, including the restore in initView, so the stored channel
        // always matches what is shown.
        MMKVUtil.put("last_pay_channel_key", if (wechat) 1 else 2)
        mViewBinding.llPayWechat.isSelected = wechat
        mViewBinding.llPayAlipay.isSelected = !wechat

        mViewBinding.chbWechat.isChecked = wechat
        mViewBinding.chbAlipay.isChecked = !wechat

        if (courseDetailBean == null) {
            mViewBinding.btnPay.setText(R.string.pay_now_report)
        } else {
            // The course price is filled into the channel-specific button label, for example the
            // WeChat one when wechat is true.
            mViewBinding.btnPay.text = String.format(
                getString(
                    if (wechat) R.string.pay_wechat_pay_money else R.string.pay_alipay_pay_money,
                    courseDetailBean?.price
                )
            )
        }

    }

    private fun refreshUserInfo() {
        // With no user info, the avatar and nickname keep their layout defaults. An empty avatar
        // URL falls back to the default avatar.
        UserInstance.getUserInfo()?.run {
            if (!TextUtils.isEmpty(avatarUrl)) {
                mViewBinding.ivUserAvatar.loadImage(
                    url = avatarUrl!!, placeholderRes = R.drawable.user_avatar_default_image
                )
            } else {
                mViewBinding.ivUserAvatar.setImageResource(defaultAvatar)
            }
            if (!TextUtils.isEmpty(nickName)) {
                mViewBinding.tvNickName.text = nickName
            }
        }
    }

    companion object {
        val TAG: String = PayMoneyDialog::class.java.simpleName
    }

}
