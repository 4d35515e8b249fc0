/*
 * Keeps the signed-in user's profile and token in MMKV storage, caching the profile in memory and
 * mirroring the token into AppConfig.token. Both are loaded when the object is first used. After
 * that, getUserInfo, setUserInfo and clear re-read the profile from storage, while isLoggedIn
 * answers from the last loaded copy. Profiles are stored as JSON through GsonUtils.
 */
package com.prirara.ball.sport.instance

import com.prirara.ball.sport.bean.UserInfoBean
import com.prirara.common.other.AppConfig
import com.prirara.common.utils.GsonUtils
import com.prirara.common.utils.MMKVUtil

/**
 * @description: 用户信息
 */
object UserInstance {

    private const val KEY_USER_INFO = "user_info_key"
    private const val KEY_TOKEN = "user_token_key"

    private var cachedUserInfo: UserInfoBean? = null
    private var cachedToken: String? = null

    init {
        loadUserInfo()
        loadToken()
    }

    /**
     * 读取token
     */
    private fun loadToken() {
        cachedToken = MMKVUtil.getString(KEY_TOKEN)
        AppConfig.token = cachedToken
    }

    private fun loadUserInfo() {
        val json = MMKVUtil.getString(KEY_USER_INFO)
        // A removed user clears the cache too, so a logout is seen at once.
        cachedUserInfo = json?.let { GsonUtils.fromJson(it, UserInfoBean::class.java) }
    }

    /**
     * 是否登录
     */
    fun isLoggedIn(): Boolean = cachedUserInfo != null

    /**
     * 获取用户信息
     */
    fun getUserInfo(): UserInfoBean? {
        // Reloads first, so profile writes made since the last load are returned.
        loadUserInfo()
        return cachedUserInfo
    }

    fun setUserInfo(bean: UserInfoBean?) {
        MMKVUtil.put(KEY_USER_INFO, GsonUtils.toJson(bean))
        loadUserInfo()
    }

    fun clear() {
        MMKVUtil.remove(KEY_USER_INFO)
        MMKVUtil.remove(KEY_TOKEN)
        setToken("")
        loadUserInfo()
    }

    fun setToken(token: String?) {
        MMKVUtil.put(KEY_TOKEN, token)
        AppConfig.token = token
    }
}
