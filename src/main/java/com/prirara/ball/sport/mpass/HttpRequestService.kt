/*
 * Declares the remote calls the app makes to its backend through the mPaaS RPC framework. On each
 * method, the @OperationType string names the server operation to run, and @SignCheck marks the
 * call for request signing. A caller wraps its payload in a BaseHttpRequest, calls the method, and
 * reads the typed bean out of the returned BaseHttpResponse. The interface holds no state and the
 * code sets no order between calls, so any sequencing belongs to the callers.
 */
package com.prirara.ball.sport.mpass

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import com.prirara.ball.sport.bean.AppConfigBean
import com.prirara.ball.sport.bean.AppVersionInfoBean
import com.prirara.ball.sport.bean.CourseDetailBean
import com.prirara.ball.sport.bean.DeleteDeviceSuccessBean
import com.prirara.ball.sport.bean.MainAiBannerBean
import com.prirara.ball.sport.bean.PayInfoBean
import com.prirara.ball.sport.bean.TrainStatisticInfoBean
import com.prirara.ball.sport.bean.UserInfoBean
import com.prirara.ball.sport.bean.UserLoginBean
import com.prirara.ball.sport.bean.VitalityAmountBean
import com.prirara.ball.sport.mpass.response.DeviceManagerResponse
import com.prirara.ball.sport.mpass.response.MainBannerResponse
import com.prirara.ball.sport.mpass.response.MainLessonResponse
import com.prirara.ball.sport.mpass.response.MyOrderResponse
import com.prirara.ball.sport.mpass.response.TrainReportResponse
import com.prirara.common.mpass.http.base.BaseHttpRequest
import com.prirara.common.mpass.http.base.BaseHttpResponse

/**
 * Every parameter is a nullable BaseHttpRequest<*>, so the compiler does not tie a method to any
 * particular payload class, and the caller must supply the fields the named operation expects.
 * Only sendSmsCode declares a nullable response, so its callers must handle null. Every other
 * method returns BaseHttpResponse directly.
 */
interface HttpRequestService {


    // region 登录 需要的接口

    @OperationType("com.moqiu.slingstone.user.sendSmsCode")
    @SignCheck
    fun sendSmsCode(requestParam: BaseHttpRequest<*>?): BaseHttpResponse<UserLoginBean>?

    @OperationType("com.moqiu.slingstone.user.loginBySmsCode")
    @SignCheck
    fun checkCode(requestParam: BaseHttpRequest<*>?): BaseHttpResponse<UserInfoBean>

    /**
     * Returns UserInfoBean, like checkCode above and bindMobileAndLogin below. BindMobileRequest's
     * outAccType and outAccId fields use the same outside-account naming as this operation.
     */
    @OperationType("com.moqiu.slingstone.user.loginByOutAcc")
    @SignCheck
    fun loginByOutAcc(requestParam: BaseHttpRequest<*>?): BaseHttpResponse<UserInfoBean>

    /**
     * Shares the UserInfoBean response type with checkCode, loginByOutAcc, bindMobileAndLogin and
     * updateUserInfo, so the same bean class serves login and profile reads.
     */
    @OperationType("com.moqiu.slingstone.user.getUserInfo")
    @SignCheck
    fun getUserInfo(requestParam: BaseHttpRequest<*>?): BaseHttpResponse<UserInfoBean>

    /**
     * BindMobileRequest declares mobile, regionPrefix and smsCode (the same three fields as
     * CheckCodeRequest) plus outAccType and outAccId, which covers both the SMS login and the
     * outside-account login.
     */
    @OperationType("com.moqiu.slingstone.user.bindMobileAndLogin")
    @SignCheck
    fun bindMobileAndLogin(requestParam: BaseHttpRequest<*>?): BaseHttpResponse<UserInfoBean>

    /**
     * The Kotlin name differs from the operation name. The gateway receives the annotation string
     * saveUserInfo, not updateUserInfo, just as checkCode sends loginBySmsCode. Renaming the
     * method therefore leaves the server call unchanged, while editing the string changes which
     * operation runs.
     */
    @OperationType("com.moqiu.slingstone.user.saveUserInfo")
    @SignCheck
    fun updateUserInfo(requestParam: BaseHttpRequest<*>?): BaseHttpResponse<UserInfoBean>
    // endregion

    // region 主页 需要的接口
    @OperationType("com.moqiu.slingstone.operate.getBannerList")
    @SignCheck
    fun getBannerList(requestParam: BaseHttpRequest<*>?): BaseHttpResponse<MainBannerResponse>

    /**
     * This call sits in the home-page region but names an operation in the training namespace. Its
     * payload type is MainAiBannerBean, not the MainBannerResponse that getBannerList uses.
     */
    @OperationType("com.moqiu.slingstone.training.getAiTrainingCardInfo")
    @SignCheck
    fun getAiTrainingCardInfo(requestParam: BaseHttpRequest<*>?): BaseHttpResponse<MainAiBannerBean>

    // endregion

    // region 课程介绍页 需要接口
    @OperationType("com.moqiu.slingstone.course.getCoursePackagePreSaleInfo")
    @SignCheck
    fun getCoursePackagePreSaleInfo(requestParam: BaseHttpRequest<*>?): BaseHttpResponse<CourseDetailBean>


    // endregion

    // region 主页 课程列表

    @OperationType("com.moqiu.slingstone.training.getTrainingPage")
    @SignCheck
    fun getTrainingPage(requestParam: BaseHttpRequest<*>?): BaseHttpResponse<MainLessonResponse>

    // endregion

    // region DeviceManagerActivity
    @OperationType("com.moqiu.slingstone.device.getDeviceInfoList")
    @SignCheck
    fun getDeviceInfoList(requestParam: BaseHttpRequest<*>?): BaseHttpResponse<DeviceManagerResponse>

    // endregion

    // region AppConfig
    @OperationType("com.moqiu.slingstone.operate.getConfigs")
    @SignCheck
    fun getConfigs(requestParam: BaseHttpRequest<*>?): BaseHttpResponse<AppConfigBean>

    // endregion

    // region 订单接口
    @OperationType("com.moqiu.slingstone.order.getOrderList")
    @SignCheck
    fun getOrderList(requestParam: BaseHttpRequest<*>?): BaseHttpResponse<MyOrderResponse>

    /**
     * This is the only order call here that returns a bean, PayInfoBean. CreateOrderRequest
     * supplies goodsId, goodsType (0 unless given) and paymentChannel.
     */
    @OperationType("com.moqiu.slingstone.order.createOrder")
    @SignCheck
    fun createOrder(requestParam: BaseHttpRequest<*>?): BaseHttpResponse<PayInfoBean>

    /**
     * FreeGoodsRequest carries the same goodsId and goodsType pair as CreateOrderRequest, but no
     * payment channel. Only a Boolean comes back, not a PayInfoBean.
     */
    @OperationType("com.moqiu.slingstone.order.getFreeGoods")
    @SignCheck
    fun getFreeGoods(requestParam: BaseHttpRequest<*>?): BaseHttpResponse<Boolean>

    /**
     * Answers with BaseHttpResponse<Boolean> only, so no order or payment details come back from
     * this call.
     */
    @OperationType("com.moqiu.slingstone.order.paySuccess")
    @SignCheck
    fun paySuccess(requestParam: BaseHttpRequest<*>?): BaseHttpResponse<Boolean>


    // endregion

    // region 设备管理 删除设备
    @OperationType("com.moqiu.slingstone.device.delDeviceInfo")
    @SignCheck
    fun delDeviceInfo(requestParam: BaseHttpRequest<*>?): BaseHttpResponse<DeleteDeviceSuccessBean>
    // endregion

    // region 统计数据
    @OperationType("com.moqiu.slingstone.user.getUserTrainingStatisticInfo")
    @SignCheck
    fun getUserTrainingStatisticInfo(requestParam: BaseHttpRequest<*>?): BaseHttpResponse<TrainStatisticInfoBean>

    // endregion

    // region 获取app版本信息
    @OperationType("com.moqiu.slingstone.operate.getAppVersionInfo")
    @SignCheck
    fun getAppVersionInfo(requestParam: BaseHttpRequest<*>?): BaseHttpResponse<AppVersionInfoBean>

    // endregion

    // region 获取活力值
    @OperationType("com.moqiu.slingstone.vitality.getUserVitality")
    @SignCheck
    fun getUserVitality(requestParam: BaseHttpRequest<*>?): BaseHttpResponse<VitalityAmountBean>

    /**
     * This call sits in the vitality region but names an operation in the training namespace. Like
     * the other update and save calls, it answers with a Boolean only.
     */
    @OperationType("com.moqiu.slingstone.training.updateUserTrainingDay")
    @SignCheck
    fun updateUserTrainingDay(requestParam: BaseHttpRequest<*>?): BaseHttpResponse<Boolean>

    /**
     * FeedBackRequest lets both text and picture url be null, so its type does not stop an empty
     * submission. Any check for empty input has to happen before this call.
     */
    @OperationType("com.moqiu.slingstone.operate.feedBack")
    @SignCheck
    fun feedBack(requestParam: BaseHttpRequest<*>?): BaseHttpResponse<Boolean>

    // endregion

    // region 获取训练课程进度
    @OperationType("com.moqiu.slingstone.training.getTrainingLogPage")
    @SignCheck
    fun getTrainingLogPage(requestParam: BaseHttpRequest<*>?): BaseHttpResponse<TrainReportResponse>

    // endregion

    // region 记录训练数据
    @OperationType("com.moqiu.slingstone.training.saveTrainingLog")
    @SignCheck
    fun saveTrainingLog(requestParam: BaseHttpRequest<*>?): BaseHttpResponse<Boolean>

    // endregion

    // region 记录每次获得的钻石数量
    @OperationType("com.moqiu.slingstone.training.saveVitality")
    @SignCheck
    fun saveVitality(requestParam: BaseHttpRequest<*>?): BaseHttpResponse<Boolean>

    // endregion
}
