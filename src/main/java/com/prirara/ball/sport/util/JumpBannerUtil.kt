/*
 * Routes a tapped home-page banner to its destination and logs a homepage_Banner event for the two
 * navigating cases. A non-empty linkUrl wins and opens the web view. Otherwise linkCode chooses
 * between the training-plan detail screen, whose id is read from the linkParam JSON, and a
 * GoTrainingPageEvent posted on the default EventBus. Any exception, such as malformed JSON, is
 * printed and swallowed, so a bad banner does nothing.
 */
package com.prirara.ball.sport.util

import android.text.TextUtils

import com.prirara.ball.sport.bean.BannerBean
import com.prirara.ball.sport.eventbus.GoTrainingPageEvent
import com.prirara.common.mpass.buypoint.BuyPointUtil
import com.prirara.common.utils.ARouterUtil

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Description : banner跳转链接
 */
object JumpBannerUtil {

    /**
     * 链接类型:1 训练课程包
     */
    const val TRAINING_PLAN_LINK_CODE = 1

    /**
     * 链接类型:2 首页跳转我的训练模块
     */
    const val TRAINING_PAGE_LINK_CODE = 2


    /**
     * 点击Banner处理逻辑
     */
    fun jumpByBanner(bannerBean: BannerBean) {
        try {
            // The map is filled inside the branch that runs, so each reported event carries only
            // that branch's keys.
            val params = HashMap<String, String>()
            if (!TextUtils.isEmpty(bannerBean.linkUrl)) {
                params["type"] = "h5"
                BuyPointUtil.reportEvent("homepage_Banner", params = params)
                //跳转H5
                ARouterUtil.navigate("/webview/webview_activity", "loadUrl", bannerBean.linkUrl!!)
            } else if (!TextUtils.isEmpty(bannerBean.linkParam)) {
                // Code 1 needs linkParam to carry the plan id; any other code except 2 leads
                // nowhere.
                if (bannerBean.linkCode != null && bannerBean.linkCode == TRAINING_PLAN_LINK_CODE) {
                    //通过linkParam获取{"trainingPlanId":1}
                    val jsonObj = JSONObject(bannerBean.linkParam)
                    // getLong throws when the key is missing or not numeric, which jumps to the
                    // catch before any event is logged or any screen opens; for example,
                    // {"trainingPlanId":1} gives 1.
                    val trainingPlanId = jsonObj.getLong("trainingPlanId")
                    params["type"] = "1"
                    params["packageId"] = trainingPlanId.toString()
                    BuyPointUtil.reportEvent("homepage_Banner", params = params)
                    //点击跳转课程包详情
                    ARouterUtil.navigate(
                        "/lesson/lesson_buy_activity", "trainingPlanId",
                        trainingPlanId
                    )
                } else if (bannerBean.linkCode != null && bannerBean.linkCode == TRAINING_PAGE_LINK_CODE) {
                    EventBus.getDefault().post(GoTrainingPageEvent())
                }

            } else {
                // With no URL and no parameter, only the training-page code still acts; code 1 is
                // ignored here because it has no id to open.
                if (bannerBean.linkCode != null && bannerBean.linkCode == TRAINING_PAGE_LINK_CODE) {
                    EventBus.getDefault().post(GoTrainingPageEvent())
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
