/*
 * Shows a dialog with two buttons. btnCancel dismisses and then runs the callback stored by
 * setConfirmCallback, while btnOk only dismisses.
 */
package com.prirara.ball.sport.dialog

import androidx.fragment.app.FragmentManager
import com.prirara.ball.sport.databinding.DialogPayDetainmentBinding
import com.prirara.common.base.dialog.BaseDialogFragment
import com.qmuiteam.qmui.kotlin.onClick

class PayDetainMentDialog(fragmentManager: FragmentManager) :
    BaseDialogFragment<DialogPayDetainmentBinding>(fragmentManager) {

    companion object {
        private val TAG: String = PayDetainMentDialog::class.java.simpleName

        fun getTag() = TAG
    }

    private var confirmCallback: (() -> Unit)? = null

    override fun initView() {
        mViewBinding.btnCancel.onClick {
            // dismiss comes before the callback, and a null callback leaves only the dismissal.
            // The callback is read at tap time, so one set after show still runs.
            dismiss()
             getConfirmCallback()?.invoke()
        }
        mViewBinding.btnOk.onClick {
            dismiss()
        }
    }

    override fun initData() {

    }

    fun getConfirmCallback(): (() -> Unit)? {
        return this.confirmCallback
    }

    fun setConfirmCallback(confirmCallback: (() -> Unit)?) {
        this.confirmCallback = confirmCallback
    }

    fun show() {
        showDialog(TAG)
    }
}
