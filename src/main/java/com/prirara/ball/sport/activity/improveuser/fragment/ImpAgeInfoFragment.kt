package com.prirara.ball.sport.activity.improveuser.fragment

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.prirara.ball.sport.R
import com.prirara.ball.sport.activity.improveuser.ImproveViewModel
import com.prirara.ball.sport.databinding.FragmentAgeInfoBinding
import com.prirara.common.base.fragment.BaseFragment
import com.prirara.common.extension.getColorRes
import com.prirara.common.extension.showToastMessage
import com.prirara.common.utils.clickWithTrigger
import com.prirara.common.view.pickview.CustomTimePickerBuilder
import com.prirara.common.view.pickview.CustomTimePickerView
import java.util.Calendar
import java.util.Date

/**
 * Age information fragment to collect the user's birthday with a time picker.
 *
 * @property index The index of this step, read from the fragment arguments.
 * @property viewModel The activity-scoped ViewModel shared by the improve-user steps.
 * @property pvTime The time picker view for birthday selection.
 */
@Route(path = "/imp/input_age_info")
class ImpAgeInfoFragment : BaseFragment<FragmentAgeInfoBinding>() {

    /**
     * Null when the fragment has no arguments; the back and next actions then leave the step index
     * unchanged.
     */
    private val index by lazy { arguments?.getInt("index") }
    private val viewModel: ImproveViewModel by lazy {
        // Scoped to the host activity so every step reads and writes the same request; requires
        // the fragment to be attached.
        ViewModelProvider(activity!!)[ImproveViewModel::class.java]
    }
    private lateinit var pvTime: CustomTimePickerView

    override fun initView() {
        // Start from the stored birthday, or June 2015 when none is set yet.
        val selectedDate = Calendar.getInstance().apply {
            // Read as milliseconds since the epoch, as Date(Long) expects.
            val preBirthDayTs = viewModel.updateUserInfoRequest.birthday
            if (preBirthDayTs != null) {
                time = Date(preBirthDayTs)
            } else {
                set(Calendar.YEAR, 2015)
                set(Calendar.MONTH, 5)
            }
        }

        // Only the year is changed, so the earliest selectable date is today's month and day in
        // 1990.
        val startDate = Calendar.getInstance().apply {
            set(Calendar.YEAR, 1990)

        }
        // The current moment is the upper bound, so no future birthday can be picked.
        val endDate = Calendar.getInstance()
        // Create a custom time picker for selecting year, month and day.
        pvTime = CustomTimePickerBuilder(activity) { date: Date, v: View ->
            // The selection is read from the picker in saveBirthday().
        }.setType(
            booleanArrayOf(
                true,
                true,
                true,
                false,
                false,
                false
            )
        )// 此處可選擇年月日..hour分等的顯示隱藏.
            .setLabel("", "", "", "", "", "")
            .setSubmitColor(context!!.getColorRes(R.color.common_color_FF7E48))
            .setLayoutRes(R.layout.date_pick_custom_view) {
            }
            .setDate(selectedDate)
            .setRangDate(startDate, endDate) // 设置可选时间范围.
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(2.5f)
            .setDecorView(binding.frameDate) //附加选择器弹出的限制view
            .setGravity(0)
            .setCenterLabel(false)
            .setTouchEnable(false)
            .build()

        pvTime.apply {
            setOutSideCancelable(false) //点击外部取消
            setKeyBackCancelable(false) //返回按钮不取消.
        }
    }

    override fun initData() {
        binding.ivBack.setOnClickListener {
            // Steps back one position in the shared flow.
            index?.let { viewModel.setChooseIndexFragment(it.minus(1)) }
        }

        //下一頁
        binding.btnNext.clickWithTrigger {
            // Copies the picker value first, so the check below sees the current selection.
            saveBirthday()
            if (viewModel.updateUserInfoRequest.birthday != null) {
                index?.let { viewModel.setChooseIndexFragment(it.plus(1)) }
            } else {
                showToastMessage(getString(R.string.improve_age_is_not_empty))
            }
        }

        //直接跳過
        binding.tvJump.clickWithTrigger {
            // The picker's value is not saved when the step is skipped.
            viewModel.setJumpLiveDataBoolean(true)
        }
    }

    /**
     * Saves the selected birthday from the time picker to the ViewModel.
     */
    private fun saveBirthday() {
        // Writes the object back through the property, so any setter logic runs after the change.
        viewModel.updateUserInfoRequest.let {
            it.birthday = pvTime.getSelectedTime()
            viewModel.updateUserInfoRequest = it
        }
    }
}
