/*
 * Lists a fixed set of exercises in a vertical RecyclerView and opens the skeleton test screen for
 * the one tapped. initView builds the list, gives it to SportChooseAdapter, and uses the same
 * list, indexed by the clicked position, to pick the bean it sends. The bean goes under the key
 * "sportBean" to "/sport/skeleton_test_activity" through ARouterUtil. initData does nothing, so
 * this screen loads no remote data.
 */
package com.prirara.ball.sport.activity.sportchoose

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.prirara.ball.sport.bean.SportChooseItemBean
import com.prirara.ball.sport.databinding.ActivitySportChooseBinding
import com.prirara.common.base.activity.BaseActivity
import com.prirara.common.utils.ARouterUtil

/**
 * Description: 运动列表选择页
 */
@Route(path = "/sport/sport_choose_activity")
class SportChooseActivity :BaseActivity<ActivitySportChooseBinding>() {
    override fun hasTitleBar(): Boolean {
        return true
    }

    override fun initData() {

    }

    /**
     * The title is a literal string rather than a resource, unlike the pay result page.
     */
    override fun initView() {
        titleView?.apply {
            setTitle("运动选择")
        }
        mViewBinding.let {
            val linearLayoutManager = LinearLayoutManager(this@SportChooseActivity)
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            it.rvSportChoose.layoutManager = linearLayoutManager

            //mock数据
            val sportChooseList = mutableListOf<SportChooseItemBean>()
            // Each item gets a display name, a number and an image URL; the numbers run 0 to 7 in
            // insertion order, so each equals the item's list position.
            sportChooseList.add(SportChooseItemBean("预备动作",0,"https://gimg2.baidu.com/image_search/src=http%3A%2F%2Finews.gtimg.com%2Fnewsapp_bt%2F0%2F13858229781%2F1000&refer=http%3A%2F%2Finews.gtimg.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1633772617&t=45d1a05c5cf07d6a96eb4f7ea75389d8"))
            sportChooseList.add(SportChooseItemBean("交替出拳高抬腿",1,"https://img0.baidu.com/it/u=1607926339,3376783242&fm=15&fmt=auto&gp=0.jpg"))
            sportChooseList.add(SportChooseItemBean("原地高抬腿",2,"https://gimg2.baidu.com/image_search/src=http%3A%2F%2F5b0988e595225.cdn.sohucs.com%2Fimages%2F20200408%2F5b9a4dfa3a424e03adc0190838fb6802.jpeg&refer=http%3A%2F%2F5b0988e595225.cdn.sohucs.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1633772733&t=4f91957b67f5a84b4c853800fb8dbd5e"))
            sportChooseList.add(SportChooseItemBean("双臂交替肩上推举",3,"https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fp2.itc.cn%2Fimages01%2F20200704%2F74a21af795984e5f925b51100971ed2d.jpeg&refer=http%3A%2F%2Fp2.itc.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1633772747&t=2f32131cc143fdde1dbed1f3f538414a"))
            sportChooseList.add(SportChooseItemBean("横移双臂前平举",4,"https://img1.baidu.com/it/u=2443155862,1865083238&fm=253&fmt=auto&app=120&f=JPG?w=287&h=345"))
            sportChooseList.add(SportChooseItemBean("双臂过头举深蹲",5,"https://gimg2.baidu.com/image_search/src=http%3A%2F%2F5b0988e595225.cdn.sohucs.com%2Fimages%2F20180918%2Fd87944f2c24a4232a205e3548a425041.jpeg&refer=http%3A%2F%2F5b0988e595225.cdn.sohucs.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1633772793&t=76dfc16196968bdb87c22db6a5590f77"))
            sportChooseList.add(SportChooseItemBean("坐姿体前屈",6,"https://img1.baidu.com/it/u=1855449032,882629747&fm=26&fmt=auto&gp=0.jpg"))
            sportChooseList.add(SportChooseItemBean("跪姿后仰",7,"https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fjyj.xiangyang.gov.cn%2Fzxzx%2Fjydt%2F202003%2FW020200317374889839733.jpg&refer=http%3A%2F%2Fjyj.xiangyang.gov.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1633772817&t=d50d3d9806a0c50b8e5c902b61faf664"))

            // The adapter copies the list with toMutableList, so adding to sportChooseList later
            // would not change the rows shown.
            val sportChooseAdapter = SportChooseAdapter(sportChooseList)
            it.rvSportChoose.adapter = sportChooseAdapter

            // Position is the adapter row, used directly as an index into sportChooseList; tapping
            // the third row gives position 2 and sends the "原地高抬腿" bean. This holds only while
            // both lists keep the same order and length.
            sportChooseAdapter.setOnItemClickListener { _, _, position ->
                ARouterUtil.navigate(
                    "/sport/skeleton_test_activity",
                    "sportBean",
                    sportChooseList[position]
                )
            }
        }
    }

}
