/*
 * Drives the settings screen: initView fills in the cache size, the version label and the rows
 * that depend on login, then starts a silent version check, while initData wires each row's click
 * handler. The version check stores its result in versionInfo, and the check-version row reuses
 * it, so a later tap shows the dialog without a new request. If nothing was stored, the tap
 * requests again and opens the dialog when the answer arrives. Logout goes through one confirm
 * dialog, built on first use, that clears the user, posts a refresh event and closes the screen.
 */
package com.prirara.ball.sport.activity.setting

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.prirara.ball.sport.R
import com.prirara.ball.sport.bean.AppVersionInfoBean
import com.prirara.ball.sport.databinding.ActivitySettingBinding
import com.prirara.ball.sport.dialog.ConfirmExitDialog
import com.prirara.ball.sport.eventbus.RefreshUserInfoEvent
import com.prirara.ball.sport.eventbus.ShowAppVersionDialogEvent
import com.prirara.ball.sport.instance.UserInstance
import com.prirara.ball.sport.mpass.HttpRequestService
import com.prirara.common.base.activity.BaseActivity
import com.prirara.common.extension.reportActivityEvent
import com.prirara.common.extension.requestData
import com.prirara.common.mpass.http.RequestUtil
import com.prirara.common.mpass.http.base.BaseCommonRequest
import com.prirara.common.mpass.http.base.BaseHttpRequest
import com.prirara.common.mpass.http.base.BaseHttpResponse
import com.prirara.common.utils.ARouterUtil
import com.prirara.common.utils.DataCleanUtil
import com.prirara.common.utils.VersionUtil
import com.qmuiteam.qmui.kotlin.onClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

@Route(path = "/setting/settingactivity")
class SettingActivity : BaseActivity<ActivitySettingBinding>() {
    /**
     * Built on the first logout tap and reused afterwards, so its listener is attached only once.
     */
    private var exitDialog: ConfirmExitDialog? = null
    /**
     * Stays null until a version response succeeds with data; while null, the check-version row
     * makes a fresh request.
     */
    private var versionInfo: AppVersionInfoBean? = null

    override fun createImmersionBar(): ImmersionBar = super.createImmersionBar().statusBarColor(R.color.common_color_ffffff)

    override fun initData() {
        mViewBinding.btnOutLogout.onClick {
            if (null == exitDialog) {
                exitDialog = ConfirmExitDialog(supportFragmentManager)
                exitDialog?.setOnClickListener(object : ConfirmExitDialog.OnClickListener {
                    override fun onConfirm() {
                        // Runs before the event is posted, so any subscriber that reads
                        // UserInstance while handling it finds the user already cleared.
                        UserInstance.clear()
                        EventBus.getDefault().post(RefreshUserInfoEvent())
                        finish()
                    }

                    override fun onCancel() {
                        exitDialog?.dismiss()
                    }

                })
            } else {
                // On later taps the existing dialog is dismissed first, then shown again by the
                // call below.
                exitDialog?.dismiss()
            }
            exitDialog?.show()
        }
        mViewBinding.llUserAgreement.onClick {
            ARouterUtil.navigate("/webview/webview_activity", "loadUrl", "https://sportapp.example/user_protocol.html")
        }
        mViewBinding.llAgreementPrivacyRoot.onClick {
            ARouterUtil.navigate("/webview/webview_activity", "loadUrl", "https://sportapp.example/privacy_protocol.html")
        }
        mViewBinding.llChildProtectInfo.onClick {
            ARouterUtil.navigate("/webview/webview_activity", "loadUrl", "https://sportapp.example/children_privacy_protocol.html")
        }
        mViewBinding.llClearCache.onClick {
            // Deletion runs on the IO dispatcher, and the toast and label update switch to Main
            // because they touch views. The work is tied to lifecycleScope, so it is cancelled if
            // the activity is destroyed.
            lifecycleScope.launch(Dispatchers.IO) {
                DataCleanUtil.clearAllCache(this@SettingActivity)
                withContext(Dispatchers.Main) {
                    showToast(getString(R.string.setting_clear_cache_success_toast))
                    // Re-reads the size after clearing rather than writing a fixed value, so the
                    // label reflects what is actually left.
                    mViewBinding.tvAppCacheSize.text = DataCleanUtil.getTotalCacheSize(this@SettingActivity)
                }
            }
        }
        mViewBinding.llCheckNewVersion.onClick {
            reportActivityEvent("resetPage_update")
            // A result stored by the silent check in initView is reused; otherwise a new request
            // is made with isClickRequest true, so the dialog opens when the response returns.
            if (null != versionInfo) {
                showVersionDialog()
            } else {
                checkNewVersion(true)
            }
        }
        mViewBinding.llFeedback.onClick {
            reportActivityEvent("advisePage_sub")
            ARouterUtil.navigate("/setting/feed_back")
        }
        mViewBinding.llDeviceManager.onClick {
            ARouterUtil.navigate("/setting/device_manager_activity")
        }
        mViewBinding.llClearAccount.onClick {
            ARouterUtil.navigate("/setting/my_account_logout_activity")
        }
    }

    override fun initView() {
        titleView?.setTitle(R.string.mine_setting)
        reportActivityEvent("resetPageview")
        mViewBinding.tvAppCacheSize.text = DataCleanUtil.getTotalCacheSize(this@SettingActivity)
        // Logout, feedback and account-removal rows are shown only for a logged-in user, as
        // checked when initView runs.
        mViewBinding.btnOutLogout.visibility = if (!UserInstance.isLoggedIn()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        mViewBinding.tvCurrentVersion.text = "V" + VersionUtil.versionName
        mViewBinding.llFeedback.visibility = if (!UserInstance.isLoggedIn()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // Device management stays hidden in both cases
        mViewBinding.llDeviceManager.visibility = if (!UserInstance.isLoggedIn()) {
            View.GONE
        } else {
            View.GONE
        }
        mViewBinding.llClearAccount.visibility = if (!UserInstance.isLoggedIn()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // Passing false keeps this startup check from opening a dialog; it only updates the label
        // and caches versionInfo.
        checkNewVersion(false)
    }

    override fun hasTitleBar() = true

    private fun checkNewVersion(isClickRequest: Boolean) {
        requestData({ RequestUtil.getRpcProxy(HttpRequestService::class.java).getAppVersionInfo(BaseHttpRequest(BaseCommonRequest())) },
            { response: BaseHttpResponse<AppVersionInfoBean> ->
                if (true == response.success) {
                    val data = response.data
                    if (null != data) {
                        versionInfo = data
                        mViewBinding.tvNewVersionDisplay.visibility = View.VISIBLE
                        // Strategy 1 or 2 shows the new-version text with a drawable at its end.
                        // Any other value, such as 0, shows the already-current text and removes
                        // that drawable.
                        if (data.upgradeStrategy == 2 || data.upgradeStrategy == 1) {
                            mViewBinding.tvNewVersionDisplay.setText(R.string.setting_app_check_new_version)
                            val drawable = resources.getDrawable(R.drawable.color_ef4c2b_circle_bg_shape)
                            // setCompoundDrawables uses the bounds exactly as given, so without
                            // this the drawable would keep zero-size bounds and not appear.
                            drawable.setBounds(
                                0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight
                            )
                            mViewBinding.tvNewVersionDisplay.setCompoundDrawables(null, null, drawable, null)
                        } else {
                            mViewBinding.tvNewVersionDisplay.setText(R.string.setting_app_current_new_version)
                            mViewBinding.tvNewVersionDisplay.setCompoundDrawables(null, null, null, null)
                        }
                        if (isClickRequest) {
                            showVersionDialog()
                        }
                    }
                }
            })
    }

    private fun showVersionDialog() {
        // Only called once versionInfo is non-null. Strategy 0 just shows a toast; any other
        // value, including 1 or 2, is posted as a ShowAppVersionDialogEvent that carries the whole
        // bean.
        if (versionInfo?.upgradeStrategy == 0) {
            showToast(getString(R.string.setting_your_app_version_is_newer))
        } else {
            EventBus.getDefault().post(ShowAppVersionDialogEvent(versionInfo))
        }
    }

}
