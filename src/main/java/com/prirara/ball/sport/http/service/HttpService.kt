/*
 * Declares the Retrofit endpoints for sending an SMS code, logging in with that code and saving
 * profile changes. Each endpoint posts its request object as the body to a path relative to the
 * client's base URL. Every method returns an unexecuted Call whose result is wrapped in
 * BaseHttpResponse, so the caller must execute or enqueue it.
 */
package com.prirara.ball.sport.http.service

import com.prirara.ball.sport.bean.UserInfoBean
import com.prirara.ball.sport.bean.UserLoginBean
import com.prirara.ball.sport.mpass.request.CheckCodeRequest
import com.prirara.ball.sport.mpass.request.LoginInfoRequest
import com.prirara.ball.sport.mpass.request.UpdateUserInfoRequest
import com.prirara.common.mpass.http.base.BaseHttpResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface HttpService {

    /**
     * 发送短信
     * */
    @POST("user/sendSmsCode")
    fun sendSmsCode(@Body body: LoginInfoRequest): Call<BaseHttpResponse<UserLoginBean>>

    /**
     * 短信验证码登录
     * */
    @POST("user/loginBySmsCode")
    fun loginBySmsCode(@Body body: CheckCodeRequest): Call<BaseHttpResponse<UserInfoBean>>

    /**
     * 更新用户信息
     * */
    @POST("user/saveUserInfo")
    fun saveUserInfo(@Body body: UpdateUserInfoRequest): Call<BaseHttpResponse<UserInfoBean>>

}
