/*
 * Sends a broadcast on a fixed action that carries an integer command and, when one is given, a
 * string parameter.
 */
package com.prirara.ball.sport.activity.unity.util

import android.content.Context
import android.content.Intent

object UnityAppCommandUtil {

    /**
     * 发送指定的广播
     *
     * @param context    上下文
     * @param command    命令的ID
     * @param param      命令参数，不需要则不传参数，由命令解析决定
     */
    fun sendCommand(context:Context, command:Int, param: String? = null){
        val intent = Intent("com.unity.notification.app")
        intent.putExtra("unity_broadcast_command_key", command)
        param?.let { intent.putExtra("unity_broadcast_param_key", param) }
        // Limits delivery to receivers in this app's own package.
        intent.setPackage(context.packageName)
        context.sendBroadcast(intent)
    }
}
