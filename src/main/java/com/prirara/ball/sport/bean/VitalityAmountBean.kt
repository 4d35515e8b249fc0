/*
 * Holds a vitality count and its last modification time, both nullable.
 */
package com.prirara.ball.sport.bean

/**
 * description：每次训练活力值和更新时间
 */
class VitalityAmountBean {
    var vitalityCount: Int? = null
    var gmtModified: Long? = null
}
