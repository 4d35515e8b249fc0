/*
 * Shows three tabbed pages, each a fragment got by routing to the same detail path and titled from
 * a parallel list. initView fills both lists, then gives the pager an adapter that reads them by
 * position, then binds the tab strip so the tabs use the adapter's titles.
 */
package com.prirara.ball.sport.activity.main.fragment.train

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.prirara.ball.sport.databinding.FragmentTrainBinding
import com.prirara.common.base.fragment.BaseFragment
import com.prirara.common.extension.navigateFragment

class MainTrainFragment : BaseFragment<FragmentTrainBinding>() {

    lateinit var fragmentList: ArrayList<Fragment>
    /**
     * Parallel to fragmentList, so index 1 gives the second page its second title. The sizes must
     * match, or getPageTitle goes out of bounds, since getCount uses fragmentList's size.
     */
    lateinit var titleList: ArrayList<String>

    override fun initView() {
        fragmentList = arrayListOf(
            navigateFragment("/main/train_detail"),
            navigateFragment("/main/train_detail"),
            navigateFragment("/main/train_detail"),
        )
        titleList = arrayListOf("全部", "AI训练", "增高计划")
        binding.vpTrain.adapter = TrainViewPagerAdapter(childFragmentManager)
        binding.tabLayoutTrain.setupWithViewPager(binding.vpTrain)

        setTitleBar(binding.clRoot)
    }

    override fun initData() {

    }


    /**
     * Only the visible page is resumed; the other pages stay at most started.
     */
    inner class TrainViewPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titleList[position]
        }

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }
    }
}
