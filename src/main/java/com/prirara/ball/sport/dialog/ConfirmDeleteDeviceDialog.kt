/*
 * Asks the user to confirm removing a device and reports the answer through an OnClickListener set
 * with setOnClickListener. The buttons only forward to onConfirm or onCancel and do not dismiss.
 * Every dismissal, by whatever path, ends with onDismiss.
 */
package com.prirara.ball.sport.dialog

import android.content.DialogInterface
import androidx.fragment.app.FragmentManager
import com.prirara.ball.sport.databinding.DialogConfirmDeleteDeviceBinding
import com.prirara.common.base.dialog.BaseDialogFragment
import com.qmuiteam.qmui.kotlin.onClick

class ConfirmDeleteDeviceDialog(fragmentManager: FragmentManager) :
    BaseDialogFragment<DialogConfirmDeleteDeviceBinding>(fragmentManager) {

    companion object {
        private val TAG: String = ConfirmDeleteDeviceDialog::class.java.simpleName

        fun getTag() = TAG
    }

    var listener: OnClickListener? = null
        private set

    /**
     * Runs for each dismissal, including one the listener makes after onConfirm or onCancel, so
     * the listener then also gets onDismiss.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    override fun initData() {
    }

    override fun initView() {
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
        fun onDismiss()
    }

    fun show() {
        showDialog(TAG)
    }
}
