/*
 * Wraps the WeChat OpenSDK for login, text and web-page sharing, and image sharing. getOrCreate
 * builds one lazily cached instance, whose constructor stores the application context and creates
 * the IWXAPI for APP_ID; every request then goes out through that api. Each share builds a
 * WXMediaMessage and wraps it in a SendMessageToWX.Req with a transaction id and a scene, timeline
 * when isTimeline is true and chat otherwise, before sending it. Image sharing runs on a
 * ShareImageThread that checks readiness, decodes the image into a thumbnail and then calls
 * sendImage.
 */
package com.prirara.ball.sport.manager

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Looper
import com.prirara.ball.sport.R
import com.prirara.common.other.AppConfig
import com.prirara.common.utils.CurrentTimeUtil
import com.prirara.common.utils.ToastUtil
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream

/**
 * @description: 微信
 */
class WechatManager {

    private val api: IWXAPI

    constructor() {
        appContext = AppConfig.application
        // The final true asks the SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(appContext, APP_ID, true)
    }

    fun getApi(): IWXAPI {
        return api
    }

    /**
     * PNG is lossless, so the quality of 100 has no effect. The bitmap is recycled only after its
     * bytes are written, and a failed close is just printed.
     */
    private fun compressPng(bitmap: Bitmap, isRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (isRecycle) {
            bitmap.recycle()
        }
        val result = output.toByteArray()
        try {
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    /**
     * Prefixes the current time with type, e.g. "text" and time 12345 give "text12345"; a null
     * type gives just "12345".
     */
    private fun createTransaction(type: String?): String {
        val time = CurrentTimeUtil.getCurrentTime()
        return if (type == null) time.toString() else type + time
    }

    /**
     * True when there is no data or WeChat is missing; the missing case shows a toast through a
     * Looper on the calling thread, where Looper.loop blocks until the loop quits.
     */
    private fun checkNotReady(obj: Any?): Boolean {
        if (obj == null) {
            return true
        }

        if (!api.isWXAppInstalled()) {
            Looper.prepare()
            ToastUtil.showShort(R.string.please_install_wechat)
            Looper.loop()
            return true
        }
        return false
    }

    /**
     * Asks WeChat for authorization with profile scope; the state string comes back with the
     * response so it can be matched.
     */
    fun sendLogin() {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_small_small_sport"
        api.sendReq(req)
    }

    fun shareText(text: String?, isTimeline: Boolean) {
        val obj = WXTextObject()
        obj.text = text
        val msg = WXMediaMessage()
        msg.mediaObject = obj
        msg.description = text
        val req = SendMessageToWX.Req()
        req.transaction = createTransaction("text")
        req.message = msg
        req.scene =
            if (isTimeline) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        api.sendReq(req)
    }

    fun shareWebpage(title: String?, body: String?, url: String?, isTimeline: Boolean) {
        val obj = WXWebpageObject()
        obj.webpageUrl = url

        val msg = WXMediaMessage(obj)
        msg.title = title
        msg.description = body

        val req = SendMessageToWX.Req()
        req.transaction = createTransaction("webpage")
        req.message = msg
        req.scene =
            if (isTimeline) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        api.sendReq(req)
    }

    fun shareWebpageWithThumb(
        isTimeline: Boolean,
        url: String?,
        bitmap: Bitmap?,
        title: String?,
        body: String?
    ) {
        val webpage = WXWebpageObject()
        webpage.webpageUrl = url
        val msg = WXMediaMessage(webpage)
        msg.title = title
        msg.description = body
        msg.setThumbImage(bitmap)
        val req = SendMessageToWX.Req()
        // Uses the raw millisecond time, without the type prefix that createTransaction adds.
        req.transaction = System.currentTimeMillis().toString()
        req.message = msg
        req.scene =
            if (isTimeline) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        api.sendReq(req)
    }

    /**
     * data must be a String path for TYPE_FILE_PATH or a ByteArray for TYPE_BYTES, otherwise the
     * cast throws; any other datatype sends nothing.
     */
    fun shareImageAsync(data: Any, datatype: String, isTimeline: Boolean) {
        val thread = ShareImageThread(data, datatype, isTimeline)
        thread.start()
    }

    private fun sendImage(obj: WXImageObject?, thumbmapBmp: Bitmap?, isTimeline: Boolean) {
        val msg = WXMediaMessage()
        // A null image object, which comes from an unknown data type, sends nothing.
        if (obj != null) {
            msg.mediaObject = obj
            if (thumbmapBmp != null) {
                val thumbData = compressPng(thumbmapBmp, true)
                msg.thumbData = thumbData
            }
            val req = SendMessageToWX.Req()
            req.transaction = createTransaction("imgshareappdata")
            req.message = msg
            req.scene =
                if (isTimeline) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
            api.sendReq(req)
        }
    }

    inner class ShareImageThread(
        private val data: Any,
        private val dataType: String,
        private val isTimeline: Boolean
    ) :
        Thread() {
        override fun run() {
            super.run()

            if (checkNotReady(this.data)) {
                return
            }

            val options = BitmapFactory.Options()
            // Decodes files at a quarter of their width and height, e.g. 4000x3000 becomes
            // 1000x750, while the byte path decodes at full size. Both are then squeezed into a
            // square thumbnail of 150 or 100 pixels.
            options.inSampleSize = 4
            var image: WXImageObject? = null
            var thumbBmp: Bitmap? = null
            if (dataType == TYPE_FILE_PATH) {
                image = WXImageObject()
                image.setImagePath(this.data as String)
                val original = BitmapFactory.decodeFile(this.data, options)
                thumbBmp = Bitmap.createScaledBitmap(original, 150, 150, true)
            } else if (dataType == TYPE_BYTES) {
                image = WXImageObject()
                val bytes = this.data as ByteArray
                image.imageData = bytes
                val original = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                thumbBmp = Bitmap.createScaledBitmap(original, 100, 100, true)
            }
            sendImage(image, thumbBmp, this.isTimeline)
        }
    }

    companion object {

        private const val APP_ID = "YOUR_WECHAT_APP_ID"
        const val TYPE_FILE_PATH = "0"
        const val TYPE_BYTES = "1"

        private var instance: WechatManager? = null
        private lateinit var appContext: Context
        /**
         * Creates the instance on the first call and returns the cached one afterwards, so it
         * never actually returns null.
         */
        fun getOrCreate(): WechatManager? {
            if (instance == null) {
                instance = WechatManager()
            }
            return instance
        }

    }
}
