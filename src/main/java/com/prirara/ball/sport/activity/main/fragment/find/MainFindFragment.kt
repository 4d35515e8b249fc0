/*
 * Shows the find screen: a banner carousel when the presenter returns banners, and a vertical list
 * of interest items built from fixed local entries. initView sets up the list and refresh layout,
 * fills the list, and then asks the presenter for banners. The presenter answers through
 * showBanners or showEmptyBanner. Either path chooses which view goes to setTitleBar: the banner
 * root when banners exist, otherwise the interest icon. The adapter holds the same interestList
 * instance, so list changes appear only after notifyDataSetChanged.
 */
package com.prirara.ball.sport.activity.main.fragment.find

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prirara.ball.sport.R
import com.prirara.ball.sport.activity.main.fragment.find.MainFindContract.FindView
import com.prirara.ball.sport.activity.main.fragment.find.adapter.InterestSportDetailAdapter
import com.prirara.ball.sport.bean.BannerBean
import com.prirara.ball.sport.bean.InterestSportBean
import com.prirara.ball.sport.databinding.FragmentMainFindBinding
import com.prirara.ball.sport.mpass.response.MainBannerResponse
import com.prirara.ball.sport.util.JumpBannerUtil
import com.prirara.common.base.fragment.BaseMvpFragment
import com.prirara.common.extension.getDimenPixelOffset
import com.prirara.common.extension.loadImage
import com.qmuiteam.qmui.kotlin.onClick
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.stx.xhb.androidx.transformers.Transformer

/**
 * 发现页
 */
@Route(path = "/main/find")
class MainFindFragment : BaseMvpFragment<FragmentMainFindBinding, FindView, MainFindPresenter>(),
    FindView {

    /**
     * The adapter wraps this exact list instance, so entries must be changed in place; assigning a
     * new list here would leave the adapter on the old one.
     */
    var interestList: ArrayList<InterestSportBean> = arrayListOf()
    var adapter: InterestSportDetailAdapter = InterestSportDetailAdapter(interestList)


    override fun initData() {
        adapter.setOnItemClickListener(this::onItemClick)
    }

    override fun initView() {
        initViews()
        // Banners are requested after the list is built, and the answer comes back through
        // showBanners or showEmptyBanner.
        presenter.loadBanners()
    }

    override var presenter: MainFindPresenter = MainFindPresenter()


    override fun showEmptyBanner() {
        showInterestIcon()
    }

    override fun showBanners(response: MainBannerResponse?) {
        // A null response, a null banner list and an empty list all give size 0 and fall back to
        // the interest icon; for example, 3 banners take the banner branch.
        val size = response?.banners?.size ?: 0
        if (size > 0) {
            // The !! cannot throw here, because size > 0 already proved that banners is non-null.
            setupBanner(response?.banners!!)
            binding.llBannerRoot.visibility = View.VISIBLE
            // In this branch the visible banner root goes to setTitleBar; the other branch passes
            // the interest icon instead.
            setTitleBar(binding.llBannerRoot)
        } else {
            showInterestIcon()
        }

    }


    /**
     * Shared by both no-banner paths: it hides the banner root and hands the interest icon to
     * setTitleBar.
     */
    private fun showInterestIcon() {
        binding.llBannerRoot.visibility = View.GONE
        setTitleBar(binding.ivInterestIcon)
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    private fun initViews() {
        val manager = LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.VERTICAL

        binding.rvInterest.setLayoutManager(manager)


        binding.refreshLayout.setRefreshHeader(ClassicsHeader(activity))

        binding.refreshLayout.setRefreshFooter(ClassicsFooter(activity))

        binding.rvInterest.setAdapter(adapter)

        loadInterestData()
    }

    private fun loadInterestData() {
        // Clearing first makes a repeat call replace the entries instead of appending; seven fixed
        // entries are then added.
        interestList.clear()
        interestList.add(
            InterestSportBean(
                "传奇海盗",
                "https://img1.baidu.com/it/u=2578959709,57900209&fm=26&fmt=auto",
                "弹跳 协调"
            )
        )
        interestList.add(
            InterestSportBean(
                "天外飞仙",
                "https://img2.baidu.com/it/u=2794711876,96478711&fm=253&fmt=auto&app=138&f=JPEG?w=640&h=427",
                "力量"
            )
        )
        interestList.add(
            InterestSportBean(
                "传奇海盗",
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fi1.073img.com%2F160529%2F17598486_221936_1.png&refer=http%3A%2F%2Fi1.073img.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1643511048&t=3210dfd3af31fc3302d3f00664fbda16",
                "弹跳 协调"
            )
        )
        interestList.add(
            InterestSportBean(
                "天外飞仙",
                "https://img1.baidu.com/it/u=2578959709,57900209&fm=26&fmt=auto",
                "力量"
            )
        )
        interestList.add(
            InterestSportBean(
                "传奇海盗",
                "https://img1.baidu.com/it/u=2782463850,2440224212&fm=26&fmt=auto",
                "弹跳 协调"
            )
        )
        interestList.add(
            InterestSportBean(
                "天外飞仙",
                "https://img1.baidu.com/it/u=2018187968,3368930248&fm=26&fmt=auto",
                "力量"
            )
        )
        interestList.add(
            InterestSportBean(
                "传奇海盗",
                "https://img1.baidu.com/it/u=2578959709,57900209&fm=26&fmt=auto",
                "弹跳 协调"
            )
        )
        // One notification after all additions, because the adapter shares the list but is not
        // told about in-place changes.
        adapter.notifyDataSetChanged()
        // Marks the refresh layout as having no more data to load, since the whole list is built
        // locally.
        binding.refreshLayout.finishLoadMoreWithNoMoreData()
    }

    /**
     * Sets the carousel to default page transitions, autoplay with a time of 5000 and
     * clip-children mode, then binds each banner's image and click.
     */
    private fun setupBanner(bannerList: List<BannerBean>) {
        val xBanner = binding.xBanner
        xBanner.setPageTransformer(Transformer.Default)
        xBanner.setAutoPlayAble(true)
        xBanner.setIsClipChildrenMode(true)
        xBanner.setAutoPalyTime(5000)
        xBanner.setData(bannerList, null)
        xBanner.loadImage { banner, model, view, position ->
            (view as ImageView).run {
                // Models that are not BannerBean leave the view untouched. Each BannerBean loads
                // its cover URL with the dp20 dimension in pixels and the banner_default_image
                // drawable, and clicking it passes that same banner to JumpBannerUtil.
                if (model is BannerBean) {
                    loadImage(
                        model.bannerCoverUrl,
                        xBanner.context.getDimenPixelOffset(R.dimen.dp20),
                        R.drawable.banner_default_image
                    )
                    // 设置点击事件
                    onClick { JumpBannerUtil.jumpByBanner(model) }
                }
            }
        }
    }


}
