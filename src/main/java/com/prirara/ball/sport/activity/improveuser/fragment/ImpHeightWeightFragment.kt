package com.prirara.ball.sport.activity.improveuser.fragment

import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.prirara.ball.sport.R
import com.prirara.ball.sport.activity.improveuser.ImproveViewModel
import com.prirara.ball.sport.databinding.FragmentHeightWeightInfoBinding
import com.prirara.common.base.fragment.BaseFragment
import com.prirara.common.extension.showToastMessage
import com.prirara.common.utils.clickWithTrigger

/**
 * Height and weight information fragment to collect the user's height and weight using NumberPickers.
 *
 * @property index The index of this step, read from the fragment arguments.
 * @property viewModel The activity-scoped ViewModel shared by the improve-user steps.
 * @property minHeight The minimum height to be displayed.
 * @property maxHeight The maximum height to be displayed.
 * @property minWeight The minimum weight to be displayed.
 * @property maxWeight The maximum weight to be displayed.
 * @property heightOptions An array of string options for the height picker.
 * @property weightOptions An array of string options for the weight picker.
 */
@Route(path = "/imp/input_height_weight_info")
class ImpHeightWeightFragment : BaseFragment<FragmentHeightWeightInfoBinding>() {

    private val index by lazy { arguments?.getInt("index") }
    private val viewModel: ImproveViewModel by lazy {
        ViewModelProvider(activity!!)[ImproveViewModel::class.java]
    }
    /**
     * Heights in cm; 180 - 50 + 1 gives 131 picker entries.
     */
    private val minHeight = 50
    private val maxHeight = 180
    /**
     * Weights in kg; 80 - 4 + 1 gives 77 picker entries.
     */
    private val minWeight = 4
    private val maxWeight = 80

    private val heightOptions by lazy {
        Array(maxHeight - minHeight + 1) { "" }
    }
    private val weightOptions by lazy {
        Array(maxWeight - minWeight + 1) { "" }
    }

    /**
     * Initializes the number pickers with their value ranges and display values.
     */
    private fun initPickers() {
        // Entry i holds minHeight + i, for example index 0 is "50cm" and index 130 is "180cm".
        var height = minHeight
        // Stays 0 unless a stored height matches a value in 50..180.
        var defaultHeight = 0
        for (i in heightOptions.indices) {
            heightOptions[i] = "${height}cm"
            if (viewModel.updateUserInfoRequest.heigh.let { pre -> pre != null && height == pre }) {
                defaultHeight = height
            }
            if (height == maxHeight) {
                break
            }
            height++
        }

        binding.npHeight.apply {
            minValue = minHeight
            maxValue = maxHeight
            // NumberPicker shows displayedValues[value - minValue], so the array must cover the
            // whole min..max range.
            displayedValues = heightOptions
            value = defaultHeight
        }

        var weight = minWeight
        var defaultWeight = 0
        for (i in weightOptions.indices) {
            weightOptions[i] = "${weight}kg"
            if (viewModel.updateUserInfoRequest.weight.let { pre -> pre != null && weight == pre }) {
                defaultWeight = weight
            }
            if (weight == maxWeight) {
                break
            }
            weight++
        }
        binding.npWeight.apply {
            minValue = minWeight
            maxValue = maxWeight
            displayedValues = weightOptions
            value = defaultWeight
        }
    }

    override fun initView() {
        initPickers()
    }

    override fun initData() {
        binding.run {
            // Next button click listener
            btnNext.clickWithTrigger {
                // Values are stored only by the change listeners below, so a picker the user never
                // moved counts as unset unless an earlier value exists.
                if (viewModel.updateUserInfoRequest.weight != null && viewModel.updateUserInfoRequest.heigh != null) {
                    index?.let { viewModel.setChooseIndexFragment(it.plus(1)) }
                } else {
                    showToastMessage(getString(R.string.improve_weight_heigh_is_not_empty))
                }
            }

            // newVal is the height in cm, not an array index, because the picker range is 50..180.
            binding.npHeight.setOnValueChangedListener { _, oldVal, newVal ->
                viewModel.updateUserInfoRequest.apply {
                    heigh = newVal
                    viewModel.updateUserInfoRequest = this
                }
            }

            binding.npWeight.setOnValueChangedListener { _, _, newVal ->
                viewModel.updateUserInfoRequest.apply {
                    weight = newVal
                    viewModel.updateUserInfoRequest = this
                }
            }

        }
    }
}
