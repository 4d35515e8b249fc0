/*
 * An entry screen that makes opening the app depend on privacy consent stored in MMKV. When the
 * stored flag reads false, a dialog is shown. Agreeing saves the flag, opens the main screen and
 * then registers DeviceIdentifier; disagreeing exits the whole app. Otherwise the screen waits 500
 * ms and routes to the main screen. Each choice, and the page view itself, is reported as an
 * event.
 */
package com.prirara.ball.sport.activity

import androidx.lifecycle.lifecycleScope
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.gyf.immersionbar.ImmersionBar
import com.prirara.ball.sport.databinding.ActivitySplashBinding
import com.prirara.ball.sport.dialog.PrivacyAgreementDialog
import com.prirara.common.base.activity.BaseActivity
import com.prirara.common.extension.reportActivityEvent
import com.prirara.common.extension.routeToPath
import com.prirara.common.manager.CommonActivityManager
import com.prirara.common.utils.MMKVUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    override fun initData() {
    }

    override fun hasTitleBar(): Boolean {
        return false
    }

    override fun createImmersionBar(): ImmersionBar {
        return super.createImmersionBar().transparentStatusBar()
    }

    override fun useImmersionBar(): Boolean {
        return true
    }

    override fun initView() {
        reportActivityEvent("outsidepageview")
        // The dialog appears only when MMKVUtil returns false; any other result goes straight to
        // the delayed route.
        if (MMKVUtil.getBoolean("agree_user_privacy_dialog_key") == false) {
            val privacyAgreementDialog = PrivacyAgreementDialog(this)
            privacyAgreementDialog.buttonClickListener = (object : PrivacyAgreementDialog.OnButtonClickListener {
                override fun onDisagree() {
                    reportActivityEvent("outsidepage_no")
                    CommonActivityManager.getInstance()?.appExit()
                }

                override fun onAgree() {
                    reportActivityEvent("outsidepage_yes")
                    // The flag is saved before leaving, so the next launch skips the dialog.
                    MMKVUtil.put("agree_user_privacy_dialog_key", true)
                    privacyAgreementDialog.dismiss()
                    openMainActivity()
                    // Device identifier registration happens only after consent; finish() in
                    // openMainActivity does not stop this line from running.
                    DeviceIdentifier.register(application)
                }
            })
            privacyAgreementDialog.showDialog()
        } else {
            // Tied to lifecycleScope, so the delayed route is cancelled if the splash is destroyed
            // during the 500 ms wait.
            lifecycleScope.launch {
                delay(500L)
                openMainActivity()
            }
        }
    }

    /**
     * 在 finish 前启动 main activity
     */
    private fun openMainActivity() {
        // The route is issued before finish so that the splash is not left on the back stack.
        routeToPath("/main/main_activity")
        finish()
    }
}
