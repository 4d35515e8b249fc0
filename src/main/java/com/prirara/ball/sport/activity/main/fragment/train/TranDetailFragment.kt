/*
 * Lists a fixed set of exercise items in a refreshable RecyclerView and opens the skeleton test
 * screen for the tapped item. The list lives in datas, which loadData empties and refills in place
 * before notifying the adapter built from it. initView sets up the list and loads it once.
 * initData wires the item click, which passes the bean at the tapped position, and
 * pull-to-refresh, which waits a second, closes the header and reloads.
 */
package com.prirara.ball.sport.activity.main.fragment.train

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.prirara.ball.sport.activity.main.fragment.train.adapter.TrainDetailAdapter
import com.prirara.ball.sport.bean.SportChooseItemBean
import com.prirara.ball.sport.databinding.FragmentTrainDetailBinding
import com.prirara.common.base.fragment.BaseFragment
import com.prirara.common.utils.ARouterUtil
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = "/main/train_detail")
class TranDetailFragment : BaseFragment<FragmentTrainDetailBinding>() {

    /**
     * Refilled in place and never reassigned, so click positions index the same list that loadData
     * rebuilt.
     */
    var datas = ArrayList<SportChooseItemBean>()
    var adapter = TrainDetailAdapter(datas)

    override fun initData() {

        // The position indexes datas directly: tapping the third row sends the entry with id 2
        // under the key sportBean.
        adapter.setOnItemClickListener { _, _, position ->
            ARouterUtil.navigate(
                "/sport/skeleton_test_activity",
                "sportBean",
                datas[position]
            )
        }

        binding.stateLayout.setOnRefreshListener {
            // lifecycleScope cancels the coroutine when the fragment's lifecycle is destroyed, so
            // the delayed reload does not run after that.
            lifecycleScope.launch {
                delay(1000)
                // The refresh is reported successful before the data is reloaded; loadData then
                // replaces the list regardless.
                binding.stateLayout.finishRefresh(true)
                loadData()
            }
        }
    }

    override fun initView() {
        binding.rvTrainDetail.layoutManager = LinearLayoutManager(activity)
        // The header drives pull-to-refresh; the footer is the one that loadData switches to its
        // no-more-data state.
        binding.stateLayout.setRefreshHeader(ClassicsHeader(activity))
        binding.stateLayout.setRefreshFooter(ClassicsFooter(activity))
        binding.rvTrainDetail.adapter = adapter
        // Initial fill; later fills come only from the refresh listener.
        loadData()
    }


    /**
     * Clears first, so repeated calls rebuild the same eight entries, ids 0 to 7, without
     * duplicates; each entry's id equals its index in the list.
     */
    private fun loadData() {
        datas.clear()
        datas.add(
            SportChooseItemBean(
                "预备动作",
                0,
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Finews.gtimg.com%2Fnewsapp_bt" +
                        "%2F0%2F13858229781%2F1000&refer=http%3A%2F%2Finews.gtimg.com&app=2002&size=f9999,10000&q" +
                        "=a80&n=0&g=0n&fmt=jpeg?sec=1633772617&t=45d1a05c5cf07d6a96eb4f7ea75389d8"
            )
        )

        datas.add(
            SportChooseItemBean(
                "交替出拳高抬腿",
                1,
                "https://img0.baidu.com/it/u=1607926339,3376783242&fm=15&fmt=auto&gp=0.jpg"
            )
        )

        datas.add(
            SportChooseItemBean(
                "原地高抬腿",
                2,
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2F5b0988e595225.cdn.sohucs.com%2Fimages%2F20200408%2F5b9a4dfa3a424e03adc0190838fb6802" +
                        ".jpeg&refer=http%3A%2F%2F5b0988e595225.cdn.sohucs.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1633772733&t=4f91957b67f5a84b4c853800fb8dbd5e"
            )
        )

        datas.add(
            SportChooseItemBean(
                "双臂交替肩上推举",
                3,
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fp2.itc.cn%2Fimages01%2F20200704%2F74a21af795984e5f925b51100971ed2d" +
                        ".jpeg&refer=http%3A%2F%2Fp2.itc.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1633772747&t=2f32131cc143fdde1dbed1f3f538414a"
            )
        )

        // From here the arguments are named, showing the fields as name, id and the image URL in
        // bg.
        datas.add(
            SportChooseItemBean(
                name = "横移双臂前平举",
                id = 4,
                bg = "https://img1.baidu.com/it/u=2443155862,1865083238&fm=253&fmt=auto&app=120&f=JPG?w=287&h=345"
            )
        )

        datas.add(
            SportChooseItemBean(
                name = "双臂过头举深蹲",
                id = 5,
                bg = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2F5b0988e595225.cdn.sohucs.com%2Fimages%2F20180918%2Fd87944f2c24a4232a205e3548a425041.jpeg&refer=http%3A%2F%2F5b0988e595225.cdn.sohucs.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1633772793&t=76dfc16196968bdb87c22db6a5590f77"
            )
        )

        datas.add(
            SportChooseItemBean(
                name = "坐姿体前屈",
                id = 6,
                bg = "https://img1.baidu.com/it/u=1855449032,882629747&fm=26&fmt=auto&gp=0.jpg"
            )
        )

        datas.add(
            SportChooseItemBean(
                name = "跪姿后仰",
                id = 7,
                bg = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fjyj.xiangyang.gov.cn%2Fzxzx%2Fjydt%2F202003%2FW020200317374889839733.jpg&refer=http%3A%2F%2Fjyj.xiangyang.gov.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1633772817&t=d50d3d9806a0c50b8e5c902b61faf664"
            )
        )

        // One full-list notification after all eight adds, since every row may have changed.
        adapter.notifyDataSetChanged()
        // The list is complete after every load, so the footer shows no more data and load-more
        // stops.
        binding.stateLayout.finishLoadMoreWithNoMoreData()
    }

}
