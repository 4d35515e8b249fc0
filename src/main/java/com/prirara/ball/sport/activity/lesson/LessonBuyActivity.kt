/*
 * Shows the pre-sale page of the course package whose plan id arrives in the intent, and lets the
 * user pay for it or claim it for free. initView asks the presenter for the package details, and
 * the presenter calls back showCourseDetail, which stores the bean that the pay button,
 * onPaySuccess and onThirdPayResult read later. The pay button does nothing until that bean
 * exists, and it sends logged-out users to login. Both the free claim and the third-party payment
 * event open the pay result page.
 */
package com.prirara.ball.sport.activity.lesson

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.prirara.ball.sport.R
import com.prirara.ball.sport.bean.CourseDetailBean
import com.prirara.ball.sport.bean.JumpPayPageBean
import com.prirara.ball.sport.databinding.ActivityLessonBuyBinding
import com.prirara.ball.sport.dialog.PayMoneyDialog
import com.prirara.ball.sport.eventbus.ReceiveLessonPackageSuccessEvent
import com.prirara.ball.sport.eventbus.ThirdPayResultEvent
import com.prirara.ball.sport.instance.UserInstance
import com.prirara.ball.sport.mpass.request.CoursePackagePreSaleInfoRequest
import com.prirara.ball.sport.mpass.request.FreeGoodsRequest
import com.prirara.common.base.activity.BaseMvpActivity
import com.prirara.common.extension.routeToPath
import com.prirara.common.utils.ARouterUtil
import com.qmuiteam.qmui.kotlin.onClick
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/lesson/lesson_buy_activity")
class LessonBuyActivity : BaseMvpActivity<ActivityLessonBuyBinding, LessonBuyContract.LessonView, LessonBuyPresenter>(),
    LessonBuyContract.LessonView {


    /**
     * Read on first use and then kept; if the extra is missing it is 0, and that 0 is still sent
     * in both requests.
     */
    private val trainingPlanId by lazy {
        intent.getLongExtra("trainingPlanId", 0)
    }

    /**
     * Set on every showCourseDetail, even to null; while it is null, pay clicks are ignored and
     * the result page gets a null course.
     */
    private var courseDetail: CourseDetailBean? = null

    /**
     * Created on the first paid click and then reused, so onThirdPayResult can dismiss the same
     * instance.
     */
    private var payMoneyDialog: PayMoneyDialog? = null
    private val introduceUrls = ArrayList<String>()
    /**
     * The adapter is built over this list, and showCourseDetail refills it through the adapter's
     * data rather than through this field.
     */
    private val introduceAdapter = LessonIntroduceAdapter(introduceUrls)

    override var presenter = LessonBuyPresenter()

    /**
     * Returns true so that the subscriber below, onThirdPayResult, can receive
     * ThirdPayResultEvent.
     */
    override fun useEventBus(): Boolean = true

    override fun hasTitleBar() = true

    override fun createImmersionBar(): ImmersionBar {
        return super.createImmersionBar()
            .statusBarColor(R.color.common_color_ffffff)
    }


    override fun initView() {
        setupRecyclerView()
        loadPreSaleInfo()
    }

    private fun setupRecyclerView() {
        mViewBinding.rvLessonPackageDetail.layoutManager = LinearLayoutManager(this)
    }

    private fun loadPreSaleInfo() {
        val params = CoursePackagePreSaleInfoRequest(trainingPlanId)
        presenter.requestCoursePackagePreSaleInfo(params)
    }



    override fun initData() {
        mViewBinding.btnPay.onClick {
            // A click before the first load succeeds, or after a load that returned null data,
            // does nothing.
            courseDetail?.apply {
                // 登录
                if (!UserInstance.isLoggedIn()) {
                    routeToPath("/login/login_activity")
                    return@onClick
                }
                // 0 opens the payment dialog and 1 claims the package for free; any other value,
                // including 2, which also disables the button, falls through silently.
                when (buttonType) {
                    0 -> {
                        // 需要付款
                        if (payMoneyDialog == null) {
                            payMoneyDialog = PayMoneyDialog(supportFragmentManager)
                        }
                        // The latest bean is passed on every click, so a reused dialog shows data
                        // from the most recent refresh.
                        payMoneyDialog?.setCourseDetailBean(courseDetail)
                        payMoneyDialog?.showDialog()
                    }

                    1 -> {
                        val params = FreeGoodsRequest(trainingPlanId)
                        presenter.requestFreeGoods(params)
                    }
                }
            }
        }
        mViewBinding.swipeRefresh.setOnRefreshListener {
            loadPreSaleInfo()
        }
    }


    override fun showCourseDetail(courseDetail: CourseDetailBean?) {
        this.courseDetail = courseDetail
        // The spinner stops and the bottom bar appears even when the data is null; only the field
        // updates below are skipped.
        mViewBinding.swipeRefresh.isRefreshing = false
        mViewBinding.clBottom.visibility = View.VISIBLE
        courseDetail ?: return
        with(mViewBinding) {
            courseDetail.coursePackageSalePageTitle?.apply {
                titleView?.setTitle(this)
            }
            tvPayMoney.text = courseDetail.price
            btnPay.text = courseDetail.buttonText
            btnPay.isEnabled = courseDetail.buttonType != 2
            // The old images are cleared first, so a pull-to-refresh replaces the list instead of
            // appending to it.
            introduceAdapter.data.clear()
            courseDetail.linkUrls?.apply {
                introduceAdapter.addData(this)
            }
            rvLessonPackageDetail.adapter = introduceAdapter
            // The check compares text, so only an empty value or exactly "0" hides the
            // struck-through price and the promotion tag.
            if (TextUtils.isEmpty(courseDetail.originalPrice) || courseDetail.originalPrice == "0") {
                tvOriginalPrice.visibility = View.GONE
                tvPayTag.visibility = View.GONE
            } else {
                tvOriginalPrice.visibility = View.VISIBLE
                // This replaces all paint flags with strike-through alone rather than adding that
                // flag to the existing ones.
                tvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                tvOriginalPrice.text = courseDetail.originalPrice
                tvPayTag.visibility = View.VISIBLE
                courseDetail.promotionText?.apply {
                    tvPayTag.text = this
                }
            }
        }
    }

    override fun hideRefresh() {
        mViewBinding.swipeRefresh.isRefreshing = false
    }

    /**
     * Called only after a successful free claim; both flags are true here, whereas the third-party
     * path passes the payment result and false.
     */
    override fun onPaySuccess() {
        val jumpPayPageBean = JumpPayPageBean(true, true, courseDetail)
        ARouterUtil.navigate(
            "/pay/pay_result_activity", "jumpPayPageBean"
            , jumpPayPageBean
        )
        EventBus.getDefault().post(ReceiveLessonPackageSuccessEvent())
        finish()
    }


    /**
     * On failure the result page still opens, but this screen and its dialog stay open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThirdPayResult(resultEvent: ThirdPayResultEvent) {
        val jumpPayPageBean = JumpPayPageBean(resultEvent.paySuccess, false, courseDetail)
        ARouterUtil.navigate(
            "/pay/pay_result_activity",
            "jumpPayPageBean", jumpPayPageBean
        )
        if (resultEvent.paySuccess) {
            // finish() does not end this method, so the dismiss below still runs.
            finish()
            payMoneyDialog?.dismiss()
        }
    }


}
