/*
 * Handles the gender step of the profile-completion flow. It writes 1 for boy or 2 for girl into
 * the shared `updateUserInfoRequest` of the activity-scoped `ImproveViewModel`. `initView`
 * preselects a radio button from `isBody`, and `initData` wires navigation: next moves to `index +
 * 1`, back closes the activity, and skip raises the jump flag.
 */
package com.prirara.ball.sport.activity.improveuser.fragment

import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.prirara.ball.sport.R
import com.prirara.ball.sport.activity.improveuser.ImproveViewModel
import com.prirara.ball.sport.databinding.FragmentSexInfoBinding
import com.prirara.common.base.fragment.BaseFragment
import com.prirara.common.utils.clickWithTrigger

/**
 * 填写性别
 */
@Route(path = "/imp/input_sex_info")
class ImpSexInfoFragment : BaseFragment<FragmentSexInfoBinding>() {

    private val index by lazy { arguments?.getInt("index") }
    private val viewModel by lazy { ViewModelProvider(activity!!)[ImproveViewModel::class.java] }

    override fun initData() {
        binding.ivBack.setOnClickListener {
            // Back from this step closes the whole activity rather than moving to a lower index.
            activity?.finish()
        }
        binding.btnNext.clickWithTrigger {
            index?.let {
                viewModel.setChooseIndexFragment(it + 1)
            }
        }
        binding.rgSex.setOnCheckedChangeListener { _, checkedId ->
            viewModel.updateUserInfoRequest.apply {
                // Any other checked id leaves `gender` as it was, but the request is still
                // republished.
                when (checkedId) {
                    R.id.rb_boy -> {
                        gender = 1
                    }
                    R.id.rb_girl -> {
                        gender = 2
                    }
                }
                // Each change hands the same request to userInfoRequestLiveData.
                viewModel.setUserInfoRequestLiveData(this)
            }
        }
        binding.tvJump.clickWithTrigger {
            viewModel.setJumpLiveDataBoolean(true)
        }
    }

    /**
     * The selection is derived only from `isBody`, so an earlier girl choice shows as girl only
     * when `isBody` is false.
     */
    override fun initView() {
        viewModel.updateUserInfoRequest.let {
            if (it.isBody) {
                binding.rbBoy
            } else {
                binding.rbGirl
            }.isChecked = true
            // Boy is the default only while no gender was chosen; an earlier girl stays.
            if (it.isBody) it.gender = 1
            binding.rgSex.check(if (it.isBody) R.id.rb_boy else R.id.rb_girl)
        }
    }
}
