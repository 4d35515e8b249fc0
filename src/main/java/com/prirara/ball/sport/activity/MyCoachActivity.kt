/*
 * Shows the user's assigned contact handle and QR image from the cached user info, with a copy
 * action and a save action. initView fills in the handle text and loads the QR URL, and skips
 * whichever field is null. A copy tap reads the handle again from the user info rather than from
 * the text view. A long press on the image checks the permission and requests it if needed, and
 * both paths end in the same save step.
 */
package com.prirara.ball.sport.activity

import android.graphics.drawable.BitmapDrawable
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.prirara.ball.sport.R
import com.prirara.ball.sport.databinding.ActivityMyCoachBinding
import com.prirara.ball.sport.instance.UserInstance
import com.prirara.common.base.activity.BaseActivity
import com.prirara.common.extension.loadImage
import com.prirara.common.utils.ClipboardUtils
import com.qmuiteam.qmui.kotlin.onClick
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers

@Route(path = "/setting/my_coach_activity")
class MyCoachActivity : BaseActivity<ActivityMyCoachBinding>() {

    private val rxPermission: RxPermissions by lazy {
        RxPermissions(this)
    }

    override fun createImmersionBar(): ImmersionBar =
            super.createImmersionBar().statusBarColor(R.color.common_color_ffffff)

    override fun hasTitleBar(): Boolean = true

    override fun initData() {

        mViewBinding.tvCopy.onClick {
            // If the user info or the handle is null, nothing is copied and no toast appears.
            UserInstance.getUserInfo()?.exclusiveCustomerServiceWxId?.let { code ->
                ClipboardUtils.copyText(this, code)
                showToast(getString(R.string.my_coach_wechat_copy_success))
            }
        }

        mViewBinding.ivMyCoachWechatCode.setOnLongClickListener {
            if (rxPermission.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
                saveWechatCodeImage()
            } else {
                // The permission result arrives on the main thread and goes to
                // onWritePermissionResult. A denial only shows a toast.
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
        // The image view must already hold a BitmapDrawable, such as the loaded QR image.
        // Otherwise the cast fails.
        val drawable = mViewBinding.ivMyCoachWechatCode.drawable as BitmapDrawable
        ClipboardUtils.saveBitmap(this.baseContext, drawable.bitmap)
        showToast(getString(R.string.my_coach_wechat_save_picture_success))
    }

    override fun initView() {

        titleView?.setTitle(R.string.mine_my_coach)

        UserInstance.getUserInfo()?.let { userInfo ->
            userInfo.exclusiveCustomerServiceWxId?.let { code ->
                mViewBinding.tvWechatCoachCode.text = code
            }
            userInfo.exclusiveCustomerServiceWxQrUrl?.let { url ->
                mViewBinding.ivMyCoachWechatCode.loadImage(url)
            }
        }
    }

}
