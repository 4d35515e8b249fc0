/*
 * Holds training statistics: an exercise level, seven ability ratings kept as strings, and day and
 * duration totals as integers.
 */
package com.prirara.ball.sport.bean

/**
 * description：训练统计数据
 */
class TrainStatisticInfoBean {
    var aiExerciseLevel: String? = null
    var agile: String? = null
    var pliable: String? = null
    var speed: String? = null
    var stamina: String? = null
    var power: String? = null
    var coordinate: String? = null
    var balance: String? = null
    var exerciseDays: Int? = null
    var exerciseDuration: Int? = null
}
