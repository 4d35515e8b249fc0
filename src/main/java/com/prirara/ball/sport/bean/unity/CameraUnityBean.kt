package com.prirara.ball.sport.bean.unity

/**
 * The calibration box Unity sends with calibratePose: x/y arrive as the box centre (the app moves
 * them to the corner), in screen pixels, and actionId is the calibration action to detect.
 */
class CameraUnityBean {
    var x: Double = 0.0
    var y: Double = 0.0
    var width: Double = 0.0
    var height: Double = 0.0
    var actionId: Int = 0
}
