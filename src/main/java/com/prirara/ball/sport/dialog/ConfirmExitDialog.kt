/*
 * Asks the user to confirm exiting and forwards btnOk and btnCancel taps to an OnClickListener set
 * through setOnClickListener.
 */
package com.prirara.ball.sport.dialog

import androidx.fragment.app.FragmentManager
import com.prirara.ball.sport.databinding.DialogConfirmExitBinding
import com.prirara.common.base.dialog.BaseDialogFragment
import com.qmuiteam.qmui.kotlin.onClick

class ConfirmExitDialog(fragmentManager: FragmentManager) :
    BaseDialogFragment<DialogConfirmExitBinding>(fragmentManager) {

    companion object {
        private val TAG: String = ConfirmExitDialog::class.java.simpleName

        fun getTag() = TAG
    }

    var listener: OnClickListener? = null
        private set

    override fun initView() {

    }

    /**
     * The button handlers are attached here rather than in initView, and neither calls dismiss
     * itself. With a null listener, a tap does nothing.
     */
    override fun initData() {
        mViewBinding.btnOk.onClick {
            listener?.onConfirm()
        }
        mViewBinding.btnCancel.onClick {
            listener?.onCancel()
        }
    }

    fun setOnClickListener(listener: OnClickListener?) {
        this.listener = listener
    }

    interface OnClickListener {
        fun onConfirm()
        fun onCancel()
    }

    fun show() {
        showDialog(TAG)
    }
}
