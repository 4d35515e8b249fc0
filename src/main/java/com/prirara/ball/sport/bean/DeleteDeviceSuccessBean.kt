/*
 * Records which device ids a deletion covered and whether it succeeded.
 */
package com.prirara.ball.sport.bean

class DeleteDeviceSuccessBean {
    var deviceIds: String? = null
    var isSuccess: Boolean? = null
}
