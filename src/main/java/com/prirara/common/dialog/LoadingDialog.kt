/*
 * Dialog that shows a loading indicator: initView starts the indicator, hideLoadingIndicator stops
 * it before the base class continues, and showWithTag shows the dialog under the class's simple
 * name.
 */
package com.prirara.common.dialog

import androidx.fragment.app.FragmentManager
import com.prirara.common.base.dialog.BaseDialogFragment
import com.prirara.common.databinding.CommonStateViewLoadingBinding

class LoadingDialog(
    var manager: FragmentManager
) : BaseDialogFragment<CommonStateViewLoadingBinding>(manager) {

    companion object {
        /**
         * Evaluates to "LoadingDialog", so every instance is shown under the same tag.
         */
        val TAG: String = LoadingDialog::class.java.simpleName
    }

    override fun hideLoadingIndicator() {
        binding.indicatorView.hide()
        super.hideLoadingIndicator()
    }

    override fun initView() {
        binding.indicatorView.show()
    }

    override fun initData() {

    }

    fun showWithTag() {
        super.showDialog(TAG)
    }
}
