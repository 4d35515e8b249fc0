/*
 * Receives the callback the WeChat SDK sends back to this app and turns an approved login into an
 * event carrying the user's unionid. onCreate and onNewIntent give the intent to the shared API
 * object from WechatManager, which calls onResp. For an approved login, onResp passes the auth
 * code to requestAccessToken. Its OkHttp callback passes the token and openid to fetchUserInfo,
 * whose callback posts WechatLoginGetOpenIdEvent on the default EventBus and finishes. Both
 * requests go to weChatApiUrl, which is read from the manifest metadata the first time it is used.
 */
package com.prirara.ball.sport.wxapi

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import com.prirara.ball.sport.eventbus.WechatLoginGetOpenIdEvent
import com.prirara.ball.sport.manager.WechatManager
import com.prirara.common.mpass.buypoint.BuyPointUtil
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import java.io.IOException
import java.util.HashMap
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * Passing zero for both animations removes the transition, so this callback screen closes
     * without any visible animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val wxApi = WechatManager.getOrCreate()!!.getApi()
        // handleIntent reads the SDK's extras from the intent and dispatches the result to onReq
        // or onResp on this handler.
        wxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Runs when a result arrives while this instance is still alive. The new intent is handled
        // directly and is not stored with setIntent.
        val wxApi = WechatManager.getOrCreate()!!.getApi()
        wxApi.handleIntent(intent, this)
    }

    /**
     * WeChat's open API host; the manifest's "wechat.api.url" may point it at another server.
     */
    private val weChatApiUrl: String by lazy {
        packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
            ?.getString("wechat.api.url") ?: "https://api.weixin.qq.com"
    }

    /**
     * Requests started from WeChat are ignored; only responses are acted on.
     */
    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        // Only these three codes take a branch of their own. Any other code, or ERR_OK with another
        // response type, just finishes.
        when (resp.errCode) {

            // Cancel and denial report the same result, right after finishing.
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                finish()
                reportLoginResult()
            }

            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                finish()
                reportLoginResult()
            }

            BaseResp.ErrCode.ERR_OK -> {
                if (resp is SendAuth.Resp) {
                    // A login stays open after this. It finishes when the user-info response
                    // arrives or a request fails.
                    requestAccessToken(resp.code)
                } else if (resp is SendMessageToWX.Resp) {
                    //分享成功
                    finish()
                } else {
                    finish()
                }
            }

            else -> finish()
        }
    }

    /**
     * Exchanges the one-time auth code for an access token and openid. enqueue runs the call
     * asynchronously, so this returns at once, and the activity stays open until one of the
     * callbacks finishes it.
     */
    private fun requestAccessToken(code: String) {
        val url =
            "$weChatApiUrl/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=$code&grant_type=authorization_code"
        val request = Request.Builder()
            .url(url)
            .get()
            .build()
        val httpClient = OkHttpClient()
        val call = httpClient.newCall(request)
        call.enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                val json = response.body()?.string()
                // A null body ends the chain silently. getString throws JSONException if either
                // key is missing (an error answer), and that finishes the activity.
                json?.let {
                    try {
                        val obj = JSONObject(it)
                        val accessToken = obj.getString("access_token")
                        val openId = obj.getString("openid")
                        // The next request starts from inside this callback, so the two requests
                        // always run one after the other.
                        fetchUserInfo(accessToken, openId)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        finish()
                    }
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                finish()
            }
        })
    }

    /**
     * Fetches the profile for the token and openid, and reads only unionid from it. A null body,
     * malformed JSON or a missing unionid key all land in the catch, which finishes without
     * posting anything.
     */
    private fun fetchUserInfo(accessToken: String, openId: String) {
        val url = "$weChatApiUrl/sns/userinfo?access_token=$accessToken&openid=$openId"
        val request = Request.Builder()
            .url(url)
            .get()
            .build()
        val okHttpClient = OkHttpClient()
        val call = okHttpClient.newCall(request)
        call.enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                try {
                    val json = response.body()?.string()
                    val obj = JSONObject(json)
                    val unionId = obj.getString("unionid")
                    // Only a response that contains a unionid reaches this post, and the event
                    // goes to whatever subscribers are registered on the default EventBus.
                    EventBus.getDefault().post(WechatLoginGetOpenIdEvent(unionId))
                    finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                    finish()
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                finish()
            }
        })
    }

    /**
     * Reports weLogResult with result 1. onResp calls this for both cancel and denial, so the
     * report cannot tell the two apart.
     */
    private fun reportLoginResult() {
        val params = HashMap<String, String>()
        params["result"] = "1"
        BuyPointUtil.reportEvent("weLogResult", params = params)
    }
}
