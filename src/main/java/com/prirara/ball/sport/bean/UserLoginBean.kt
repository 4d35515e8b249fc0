package com.prirara.ball.sport.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * description：登陆成功后Bean
 */
@Parcelize
class UserLoginBean(
    var mobile: String? = null,
    var regionPrefix: String? = null,
    /**
     * Stays null when the response omits it; no unit is fixed here.
     */
    var smsCodeValidTime: Int? = null
) : Parcelable
