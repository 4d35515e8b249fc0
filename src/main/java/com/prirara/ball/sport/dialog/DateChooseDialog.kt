/*
 * Shows a full-screen dialog holding a date wheel picker and hands the chosen date, as epoch
 * milliseconds, to a callback. The caller sets the starting date and the callback before show.
 * initData builds the picker from the stored date inside frameDate. Tapping tvFinish reads the
 * picker's date back into selectedDate, passes it on and dismisses. tvCancel closes the dialog
 * without calling the callback.
 */
package com.prirara.ball.sport.dialog

import androidx.fragment.app.FragmentManager
import com.prirara.ball.sport.R
import com.prirara.ball.sport.databinding.DialogDateChooseBinding
import com.prirara.common.base.dialog.BaseDialogFragment
import com.prirara.common.extension.getColorRes
import com.prirara.common.view.pickview.CustomTimePickerBuilder
import com.prirara.common.view.pickview.CustomTimePickerView
import com.qmuiteam.qmui.kotlin.onClick
import java.util.Calendar
import java.util.Date
import android.view.View
import android.view.ViewGroup

class DateChooseDialog(fragmentManager: FragmentManager) :
    BaseDialogFragment<DialogDateChooseBinding>(fragmentManager) {

    companion object {
        private val TAG: String = DateChooseDialog::class.java.simpleName

        fun getTag() = TAG
    }

    /**
     * Epoch milliseconds, read by initData. Null means no preset date, and it is replaced by the
     * picker's value on finish.
     */
    private var selectedDate: Long? = null
    private var timeSelectListener: ((date: Long) -> Unit)? = null

    fun setSelectedDate(selectedDate: Long?) {
        this.selectedDate = selectedDate
    }

    fun getSelectedDate(): Long? {
        return selectedDate
    }

    fun setTimeSelectListener(timeSelectListener: ((date: Long) -> Unit)?) {
        this.timeSelectListener = timeSelectListener
    }

    fun getTimeSelectListener(): ((date: Long) -> Unit)? {
        return timeSelectListener
    }

    /**
     * Set only in initData, and tvFinish reads it, so a finish tap before initData has run would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var pvTime: CustomTimePickerView

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun initData() {
        val selectedDate = Calendar.getInstance()
        // A preset millisecond value opens the wheels on that day. With null, they open on year
        // 2015 and month index 5, which Calendar counts from zero as June, keeping today's day of
        // month.
        if (getSelectedDate() != null) {
            selectedDate.time = Date(getSelectedDate()!!)
        } else {
            selectedDate.set(Calendar.YEAR, 2015)
            selectedDate.set(Calendar.MONTH, 5)
        }
        // Both calendars start as now, so the range runs from the same month and day in 1990 up to
        // the current moment.
        val startDate = Calendar.getInstance()
        startDate.set(Calendar.YEAR, 1990)

        val endDate = Calendar.getInstance()

        pvTime = CustomTimePickerBuilder(activity, this::onTimeSelect)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("", "", "", "", "", "")
            .setTextColorCenter(context!!.getColorRes(R.color.common_color_FF7E48))
            .setLayoutRes(R.layout.date_pick_custom_view, this::onCustomLayout)
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(2.5f)
            .setDecorView(mViewBinding.frameDate)
            .setDividerColor(0)
            .setWeightEnable(false)
            .isAlphaGradient(false)
            .build()
        pvTime.setShowCurrentTime(false)
        pvTime.show(false)
    }

    private fun onTimeSelect(date: Date, view: View) {

    }

    override fun initView() {
        mViewBinding.tvFinish.onClick {
            // The date is taken from the picker when finish is tapped. If it comes back null, the
            // callback is skipped but the dialog still closes.
            setSelectedDate(pvTime.getSelectedTime())
            getSelectedDate()?.let { getTimeSelectListener()?.invoke(it) }
            dismiss()
        }
        mViewBinding.tvCancel.onClick {
            dismiss()
        }
    }

    private fun onCustomLayout(v: View) {
    }

    fun show() {
        showDialog(TAG)
    }
}
