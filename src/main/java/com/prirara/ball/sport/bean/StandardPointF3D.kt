package com.prirara.ball.sport.bean

/**
 * One pose keypoint from the pose engine: x/y in pixels (of the analysed frame, later of the
 * view), z the relative depth (negative is closer to the camera), type the keypoint's index in
 * the engine's 33-point list. Every field has a default, so Gson gets a no-argument constructor.
 */
data class StandardPointF3D(
    var x: Float = 0f,
    var y: Float = 0f,
    var z: Float = 0f,
    var type: Int = 0
)
