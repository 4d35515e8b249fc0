/*
 * Defines the contract between the purchase screen and its presenter. The view can receive the
 * loaded package details, a signal to stop refreshing, or a success signal. The presenter accepts
 * the two requests that lead to those callbacks.
 */
package com.prirara.ball.sport.activity.lesson

import client.yalantis.com.githubclient.mvp.BaseMvpPresenter
import client.yalantis.com.githubclient.mvp.BaseMvpView
import com.prirara.ball.sport.bean.CourseDetailBean
import com.prirara.ball.sport.mpass.request.CoursePackagePreSaleInfoRequest
import com.prirara.ball.sport.mpass.request.FreeGoodsRequest

object LessonBuyContract {

    interface LessonView : BaseMvpView {

        fun onPaySuccess()

        fun hideRefresh()

        fun showCourseDetail(courseDetail: CourseDetailBean?)
    }

    interface ILessonPresenter : BaseMvpPresenter<LessonView> {
        fun requestCoursePackagePreSaleInfo(coursePackagePreSaleInfoRequest: CoursePackagePreSaleInfoRequest)

        fun requestFreeGoods(freeGoodsRequest: FreeGoodsRequest)
    }
}
