/*
 * Shows the result of a payment from a JumpPayPageBean passed in the intent extra
 * "jumpPayPageBean". initView picks one of two panels from isPaySuccess and hides the other. The
 * success path sets the title, fills in the course package text and cover, loads the user's
 * customer-service QR image, lets a long press save that image once storage permission is granted,
 * and posts RequestUserInfoEvent. The failure path makes the retry button reopen PayMoneyDialog
 * for the same course detail.
 */
package com.prirara.ball.sport.activity.pay

import android.Manifest
import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.prirara.ball.sport.R
import com.prirara.ball.sport.bean.JumpPayPageBean
import com.prirara.ball.sport.databinding.ActivityPayResultBinding
import com.prirara.ball.sport.dialog.PayMoneyDialog
import com.prirara.ball.sport.eventbus.GoTrainingPageEvent
import com.prirara.ball.sport.eventbus.RequestUserInfoEvent
import com.prirara.ball.sport.instance.UserInstance
import com.prirara.common.base.activity.BaseActivity
import com.prirara.common.extension.getDimenPixelOffset
import com.prirara.common.extension.loadImageUrl
import com.prirara.common.extension.loadImageWithOptions
import com.prirara.common.extension.routeToPath
import com.prirara.common.utils.ClipboardUtils
import com.qmuiteam.qmui.kotlin.onClick
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus

/**
 * 付款结果页
 */
@Route(path = "/pay/pay_result_activity")
class PayResultActivity : BaseActivity<ActivityPayResultBinding>() {
    /**
     * Built on first use, which only happens inside the QR image's long-press handler.
     */
    private val rxPermission: RxPermissions by lazy {
        RxPermissions(this)
    }

    /**
     * The `as?` cast yields null when the extra is missing or of another type, and then initView
     * configures neither panel.
     */
    private val payPageBean: JumpPayPageBean? by lazy {
        intent.getSerializableExtra("jumpPayPageBean") as? JumpPayPageBean
    }

    /**
     * One dialog is kept for the activity's lifetime, so each retry tap sets the course detail
     * again before showing it.
     */
    private val payDialog: PayMoneyDialog by lazy {
        PayMoneyDialog(supportFragmentManager)
    }

    override fun initData() {
    }

    override fun createImmersionBar(): ImmersionBar {
        return super.createImmersionBar().statusBarColor(R.color.common_color_ffffff)
    }

    override fun initView() {
        payPageBean?.apply {
            // A null flag counts as failure: isPaySuccess = null goes to showPayFail.
            if (isPaySuccess == true) {
                showPaySuccess(this)
            } else {
                showPayFail(this)
            }
        }
    }

    override fun hasTitleBar(): Boolean {
        return true
    }

    private fun showPaySuccess(bean: JumpPayPageBean) {
        // Only isFree == true picks the "receive" title; false or null shows the paid title.
        titleView?.setTitle(
            if (bean.isFree == true)
                R.string.pay_receive_success
            else
                R.string.pay_pay_success
        )

        mViewBinding.llPayFailRoot.visibility = View.GONE
        mViewBinding.clPaySuccessRoot.visibility = View.VISIBLE
        // Posts GoTrainingPageEvent, then routes to the main activity path; this activity is not
        // finished here.
        mViewBinding.btnGoTraining.onClick {
            EventBus.getDefault().post(GoTrainingPageEvent())
            routeToPath("/main/main_activity")
        }
        // With no course detail, the welcome text and the package cover keep their layout
        // defaults.
        bean.courseDetailBean?.apply {
            mViewBinding.tvPaySuccessWelcome.text = getString(
                R.string.pay_pay_success_package_display,
                coursePackageSalePageTitle
            )
            coursePackageCoverUrl?.apply {
                mViewBinding.ivLessonPackage.loadImageWithOptions(
                    this,
                    baseContext.getDimenPixelOffset(R.dimen.dp20),
                    R.drawable.banner_default_image
                )
            }
        }
        // The QR image loads only when cached user info exists and its URL is non-null.
        UserInstance.getUserInfo()?.apply {
            exclusiveCustomerServiceWxQrUrl?.apply {
                mViewBinding.ivMyCoachWechatCode.loadImageUrl(this)
            }
        }

        // Returning true consumes the long press so no click follows. Save happens at once if
        // storage permission is held; otherwise it happens after the request is granted, and a
        // denial only shows a toast.
        mViewBinding.ivMyCoachWechatCode.setOnLongClickListener {
            if (rxPermission.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                saveWechatCodePicture()
            } else {
                // Results are observed on the main thread because the save reads the image view
                // and shows toasts.
                rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        if (it) {
                            saveWechatCodePicture()
                        } else {
                            showToast(getString(R.string.please_apply_need_write_permission))
                        }
                    }
            }
            return@setOnLongClickListener true
        }
        // 刷新用户信息
        EventBus.getDefault().post(RequestUserInfoEvent())
    }

    private fun showPayFail(bean: JumpPayPageBean) {
        titleView?.setTitle(R.string.pay_pay_fail)
        mViewBinding.llPayFailRoot.visibility = View.VISIBLE
        mViewBinding.clPaySuccessRoot.visibility = View.GONE
        // Tapping retry sets the course detail from the bean this page was opened with, even when
        // it is null.
        mViewBinding.btnRetryPay.onClick {
            payDialog.setCourseDetailBean(bean.courseDetailBean)
            payDialog.showDialog()
        }
    }


    private fun saveWechatCodePicture() {
        // Saves whatever bitmap the image view currently holds, which is the picture the loader
        // last set; with no bitmap there is nothing to save.
        val bitmap = (mViewBinding.ivMyCoachWechatCode.drawable as? BitmapDrawable)?.bitmap ?: return
        ClipboardUtils.saveBitmap(baseContext, bitmap)
        showToast(getString(R.string.my_coach_wechat_save_picture_success))
    }
}
