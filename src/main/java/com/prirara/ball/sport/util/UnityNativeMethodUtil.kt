/*
 * Forwards app events to the Unity player as named method calls on one Unity game object, each
 * with a single string argument. Every public method funnels into sendUnityMessage; the ones that
 * carry data build a JSON text first, and the others send an empty string.
 */
package com.prirara.ball.sport.util

import android.text.TextUtils
import com.elvishew.xlog.XLog
import com.unity3d.player.UnityPlayer
import org.json.JSONObject

object UnityNativeMethodUtil {
    private const val SDK_GAME_OBJECT = "[SDK]"

    /**
     * native调用unity方法
     * @param method 方法名
     * @param param 参数
     */
    private fun sendUnityMessage(method: String, param: String) {
        // Unity finds the game object by this name and calls the named method on it. The strings
        // passed in therefore have to match the Unity-side method names, not the names of these
        // Kotlin functions.
        UnityPlayer.UnitySendMessage(SDK_GAME_OBJECT, method, param)
    }

    /**
     * 返回中场
     */
    fun backToCameraArea() {
        sendUnityMessage("backToCameraArea", "")
    }

    /**
     * 发送游戏结算数据
     */
    fun showGameActionResult(param: String) {
        sendUnityMessage("showGameActionResult", param)
    }

    /**
     * 发送检测到的人体平坐标集合
     */
    fun sendHumanSkeletonCoordinate(param: String) {
        sendUnityMessage("humanSkeletonCoordinate", param)
    }

    /**
     * 加载游戏
     * @param gameId 游戏id
     * @param resourceUrl 游戏资源的下载路径
     */
    fun initGame(gameId: Long?, resourceUrl: String?) {
        try {
            val json = JSONObject()
            // A null gameId becomes the text "null" because toString is called on the nullable
            // value. A null resourceUrl makes put drop that key.
            json.put("gameId", gameId.toString())
            json.put("resourceUrl", resourceUrl)
            val param = json.toString()
            sendUnityMessage("initGame", param)
        } catch (e: Exception) {
            // On a JSON error the stack trace is printed and no message reaches Unity.
            e.printStackTrace()
        }
    }

    /**
     * 当画面上没有人时，通知游戏显示提示
     */
    fun showNobodyTips() {
        sendUnityMessage("showNobodyTips", "")
    }

    /**
     * 当成功识别到动作,通知游戏
     */
    fun notifyDetectedCorrectPose(
        stepId: String,
        poseId: Int,
        poseValue: Float,
        targetValue: Int,
        score: String?,
        isLeft: Int = -1
    ) {
        val json = JSONObject()
        json.put("stepId", stepId)
        json.put("poseId", poseId)
        json.put("poseValue", poseValue)
        json.put("targetValue", targetValue)
        json.put("isLeft", isLeft)
        XLog.d("notificationActionCount $poseValue")
        // The score key is present only for a non-empty score, and it is sent as a number parsed
        // from that text.
        if (!TextUtils.isEmpty(score)) {
            json.put("score", score?.toInt())
        }
        val param = json.toString()
        sendUnityMessage("didDetectCorrectPose", param)
    }
}
