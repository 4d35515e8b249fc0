/*
 * Shows a photo-source chooser as a full-screen dialog, using the activity's
 * supportFragmentManager. Each of the three buttons dismisses the dialog and then calls the
 * matching method on the listener. The listener stays null until setOnTakePhotoClickListener is
 * called. show adds the dialog under the class's simple name as its tag.
 */
package com.prirara.ball.sport.dialog

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.prirara.ball.sport.databinding.DialogTakePhotoBinding
import com.prirara.common.base.dialog.BaseDialogFragment
import com.qmuiteam.qmui.kotlin.onClick

class ChooseTakePhotoDialog(appCompatActivity: AppCompatActivity) :
    BaseDialogFragment<DialogTakePhotoBinding>(appCompatActivity.supportFragmentManager) {

    companion object {
        private val TAG: String = ChooseTakePhotoDialog::class.java.simpleName

        fun getTag() = TAG
    }

    var listener: OnTakePhotoClickListener? = null
        private set

    override fun onStart() {
        super.onStart()
        var dialog = dialog
        if (dialog != null) {
            // Both width and height are MATCH_PARENT. This runs in onStart because the
            // window exists only after the dialog is created. The full-size window lets the root
            // catch taps.
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun initData() {}
    override fun initView() {
        // dismiss is called before the listener, so the dialog still closes when no listener is
        // set.
        mViewBinding.btnPhoto.onClick {
            dismiss()
            listener?.onPhotoClick()
        }
        mViewBinding.btnCamera.onClick {
            dismiss()
            listener?.onCameraClick()
        }
        mViewBinding.btnCancel.onClick {
            dismiss()
            listener?.onCancelClick()
        }

        // A tap on the full-screen root closes the dialog without any listener call, unlike
        // btnCancel, which also reports onCancelClick.
        mViewBinding.root.onClick {
            dismiss()
        }
    }

    fun setOnTakePhotoClickListener(listener: OnTakePhotoClickListener?) {
        this.listener = listener
    }

    interface OnTakePhotoClickListener {
        fun onCancelClick()
        fun onCameraClick()
        fun onPhotoClick()
    }

    fun show() {
        showDialog(TAG)
    }
}
