/*
 * Makes the two network calls for the purchase screen through the base class's request helper,
 * passing it a call block, a response handler and an error handler. Each call wraps its request in
 * BaseHttpRequest, shows loading first, and dismisses loading on every path. A response counts as
 * success only when success is exactly true, so null is treated like false, and errorMessage is
 * shown as a toast if it is present. A successful pre-sale load hands its data to
 * showCourseDetail, and both of its failure paths call hideRefresh.
 */
package com.prirara.ball.sport.activity.lesson

import client.yalantis.com.githubclient.mvp.BaseMvpPresenterImpl
import com.prirara.ball.sport.bean.CourseDetailBean
import com.prirara.ball.sport.mpass.HttpRequestService
import com.prirara.ball.sport.mpass.request.CoursePackagePreSaleInfoRequest
import com.prirara.ball.sport.mpass.request.FreeGoodsRequest
import com.prirara.common.mpass.http.base.BaseHttpRequest
import com.prirara.common.mpass.http.base.BaseHttpResponse

class LessonBuyPresenter: BaseMvpPresenterImpl<LessonBuyContract.LessonView, HttpRequestService>(),LessonBuyContract.ILessonPresenter {
    override fun requestCoursePackagePreSaleInfo(coursePackagePreSaleInfoRequest: CoursePackagePreSaleInfoRequest) {

        getView()?.showLoading()
        request(
            {
                service.getCoursePackagePreSaleInfo(BaseHttpRequest(coursePackagePreSaleInfoRequest))
            },
            { response: BaseHttpResponse<CourseDetailBean> ->
                getView()?.dismissLoading()
                if (response.success == true) {
                    getView()?.showCourseDetail(response.data)
                } else {
                    getView()?.hideRefresh()
                    response.errorMessage?.let { getView()?.showToast(it) }
                }
            },
            {
                getView()?.hideRefresh()
                getView()?.dismissLoading()
                it.message?.let { message -> getView()?.showToast(message) }
            }
        )
    }

    /**
     * The Boolean body is never read; only the success flag decides whether onPaySuccess runs, and
     * failures here leave the refresh state untouched.
     */
    override fun requestFreeGoods(freeGoodsRequest: FreeGoodsRequest) {
        getView()?.showLoading()
        request(
            {
                service.getFreeGoods(BaseHttpRequest(freeGoodsRequest))
            },
            { response: BaseHttpResponse<Boolean> ->
                getView()?.dismissLoading()
                if (response.success == true) {
                    getView()?.onPaySuccess()
                } else {
                    response.errorMessage?.let { getView()?.showToast(it) }
                }
            },
            {
                getView()?.dismissLoading()
                it.message?.let { message -> getView()?.showToast(message) }
            }
        )
    }

}
