/*
 * Shows a fixed contact handle and phone number, lets the user copy either one, and saves the
 * image in the code view when the user long-presses it. A copy tap goes straight to
 * ClipboardUtils. A long press first checks the write-storage permission, then either saves at
 * once or requests the permission and sends the result through onWritePermissionResult to the same
 * save step.
 */
package com.prirara.ball.sport.activity

import android.graphics.drawable.BitmapDrawable
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.prirara.ball.sport.R
import com.prirara.ball.sport.databinding.ActivityMyAccountLogoutBinding
import com.prirara.common.base.activity.BaseActivity
import com.prirara.common.utils.ClipboardUtils
import com.qmuiteam.qmui.kotlin.onClick
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers

@Route(path = "/setting/my_account_logout_activity")
class MyAccountLogoutActivity : BaseActivity<ActivityMyAccountLogoutBinding>() {

    /**
     * Created on the first long press and reused for each later permission check and request.
     */
    private val rxPermission: RxPermissions by lazy {
        RxPermissions(this)
    }

    override fun createImmersionBar(): ImmersionBar =
            super.createImmersionBar().statusBarColor(R.color.common_color_ffffff)

    override fun hasTitleBar(): Boolean = true

    override fun initData() {

        // Copies whatever the text view shows at tap time, so it follows the values set in
        // initView.
        mViewBinding.tvCopy.onClick {
            ClipboardUtils.copyText(this, mViewBinding.tvWechatCoachCode.text.toString())
            showToast(getString(R.string.my_coach_wechat_copy_success))
        }

        mViewBinding.tvMobileCopy.onClick {
            ClipboardUtils.copyText(this, mViewBinding.tvMobile.text.toString())
            showToast(getString(R.string.my_coach_wechat_copy_success))
        }

        mViewBinding.ivMyCoachWechatCode.setOnLongClickListener {
            if (rxPermission.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
                saveWechatCodeImage()
            } else {
                // The request emits a Boolean. Observing it on the main thread keeps the toast and
                // the save on the UI thread.
                rxPermission.request("android.permission.WRITE_EXTERNAL_STORAGE")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { onWritePermissionResult(it) }
            }
            // Returning true marks the long press as consumed.
            return@setOnLongClickListener true
        }

    }

    private fun onWritePermissionResult(granted: Boolean) {
        if (granted) {
            saveWechatCodeImage()
        } else {
            showToast(getString(R.string.please_apply_need_write_permission))
        }
    }

    private fun saveWechatCodeImage() {
        // Requires the image view to hold a BitmapDrawable. Any other drawable, or none, fails the
        // cast.
        val drawable = mViewBinding.ivMyCoachWechatCode.drawable as BitmapDrawable
        ClipboardUtils.saveBitmap(this.baseContext, drawable.bitmap)
        showToast(getString(R.string.my_coach_wechat_save_picture_success))
    }

    override fun initView() {

        titleView?.setTitle(R.string.mine_account_logout)

        mViewBinding.tvWechatCoachCode.text = "example_coach"
        mViewBinding.tvMobile.text = "10000000000"

    }

}
