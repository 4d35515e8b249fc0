/*
 * Parcelable sport entry whose tag defaults to a fixed Chinese label.
 */
package com.prirara.ball.sport.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class InterestSportBean(

    var name: String,

    var banner: String,

    var tag: String = "弹跳 协调"
) : Parcelable {
}
