/*
 * Declares the callbacks the Unity game triggers in the native layer. They cover camera display,
 * pose detection with or without returning a score, calibration, action countdown, pause, restart
 * and end, result retrieval, sharing, tracking events and SDK initialisation. Most take a string
 * unityParam whose contents the implementation interprets.
 */
package com.prirara.ball.sport.activity.unity

interface UnityNativeCallBackListener {

    /**
     * 显示摄像头画面
     */
    fun showCamera()

    /**
     * 隐藏摄像头画面
     */
    fun hideCamera()

    /**
     * 开启人体检测
     */
    fun startDetectPose(unityParam: String)

    /**
     * 关闭人体检测
     */
    fun stopDetectPose()
    /**
     * 关闭人体检测(返回评分结果)
     */
    fun stopDetectPoseReturnScore(unityParam: String)

    /**
     * 校准姿势
     */
    fun calibratePose(unityParam: String)

    /**
     * 倒计时开始根据姿势进行动作
     */
    fun startActionCountDown()

    /**
     * 暂停游戏
     */
    fun pauseGame(pauseState: String)

    /**
     * 重新开始游戏
     */
    fun restartGame(unityParam: String)

    /**
     * 结束游戏
     */
    fun endGame(unityParam: String)

    /**
     * 获取游戏结果
     */
    fun getGameResult(unityParam: String)

    /**
     * 分享
     */
    fun nativeShare(unityParam: String)

    /**
     * 埋点
     */
    fun buryingPoint(unityParam: String)

    /**
     * 初始化MoreJoy SDK
     */
    fun initMoreJoySDK(unityParam: String)
}
