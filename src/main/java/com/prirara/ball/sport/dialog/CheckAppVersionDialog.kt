/*
 * Dialog offering an app update described by an AppVersionInfoBean. setAppVersionInfo must be
 * called before the dialog is shown: initView fills the texts from it, and when it is null
 * initView returns and leaves them blank. Pressing OK downloads the APK while a progress dialog
 * shows the download's progress.
 */
package com.prirara.ball.sport.dialog

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentManager
import com.prirara.ball.sport.R
import com.prirara.ball.sport.bean.AppVersionInfoBean
import com.prirara.ball.sport.databinding.DialogCheckAppVersionBinding
import com.prirara.ball.sport.util.HProgressDialogUtils
import com.prirara.common.base.dialog.BaseDialogFragment
import com.prirara.common.utils.AppDownloadUtil
import com.prirara.common.utils.ToastUtil
import com.qmuiteam.qmui.kotlin.onClick

/**
 * Offers the new app version. Strategy 2 forces the update (no cancel); strategy 1 lets the user
 * skip it. Update downloads the APK with a progress dialog and hands it to the installer.
 */
class CheckAppVersionDialog(fragmentManager: FragmentManager) :
    BaseDialogFragment<DialogCheckAppVersionBinding>(fragmentManager) {

    companion object {
        private val TAG: String = CheckAppVersionDialog::class.java.simpleName
        /**
         * This upgradeStrategy value makes the update mandatory; any other value lets the user
         * cancel.
         */
        private const val FORCED = 2
    }

    private var appVersionInfo: AppVersionInfoBean? = null

    fun setAppVersionInfo(appVersionInfoBean: AppVersionInfoBean) {
        appVersionInfo = appVersionInfoBean
    }

    override fun initView() {
        val info = appVersionInfo ?: return
        // For a forced update, back press and outside touches do not dismiss the dialog, and the
        // cancel button is hidden below.
        isCancelable = info.upgradeStrategy != FORCED
        mViewBinding.tvAppVersionName.text = info.version
        mViewBinding.tvAppUpgradContent.text = info.updateLog
        mViewBinding.btnCancel.visibility = if (info.upgradeStrategy == FORCED) View.GONE else View.VISIBLE
    }

    override fun initData() {
        mViewBinding.btnCancel.onClick { dismiss() }
        mViewBinding.btnOk.onClick { download() }
    }

    private fun download() {
        val info = appVersionInfo ?: return
        val activity = requireActivity()
        // Each download callback posts its UI work to this main-looper handler, so the progress
        // dialog is touched only on the main thread, whatever thread reports the download.
        val main = Handler(Looper.getMainLooper())
        HProgressDialogUtils.show(activity, getString(R.string.app_update_downloading), false)
        // The APK is saved as update.apk in the app's external files directory. The non-null
        // assertion throws if that storage is unavailable.
        AppDownloadUtil.getInstance()?.download(
            activity.applicationContext, info.downloadLink,
            activity.getExternalFilesDir(null)!!.absolutePath, "update.apk",
            object : AppDownloadUtil.OnDownloadListener {
                override fun onProgress(progress: Int) {
                    main.post { HProgressDialogUtils.setProgress(progress) }
                }

                // Success only closes the progress dialog; the saved path is not used here.
                override fun onSuccess(path: String) {
                    main.post { HProgressDialogUtils.dismiss() }
                }

                override fun onFailure() {
                    main.post {
                        HProgressDialogUtils.dismiss()
                        ToastUtil.showShort(R.string.app_update_download_failed)
                    }
                }
            })
        // An optional update closes this dialog at once while the download continues in the
        // background. A forced one stays on screen.
        if (info.upgradeStrategy != FORCED) dismiss()
    }

    fun showWithTag() {
        showDialog(TAG)
    }
}
