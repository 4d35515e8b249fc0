package com.prirara.ball.sport.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * getConfigs result, cached in MMKV (which keeps only Parcelable objects). Parcelable is written
 * by hand so it does not depend on the parcelize compiler plugin. Every field may be null.
 */
class AppConfigBean() : Parcelable {
    //投屏教程视频
    var projectionTutorialUrl: String? = null
    //手机摆放教程视频
    var placementTutorialUrl: String? = null
    //用户协议
    var userProtocolUrl: String? = null
    //隐私政策
    var privacyProtocolUrl: String? = null
    //儿童隐私政策
    var childrenPrivacyProtocolUrl: String? = null

    constructor(parcel: Parcel) : this() {
        projectionTutorialUrl = parcel.readString()
        placementTutorialUrl = parcel.readString()
        userProtocolUrl = parcel.readString()
        privacyProtocolUrl = parcel.readString()
        childrenPrivacyProtocolUrl = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(projectionTutorialUrl)
        parcel.writeString(placementTutorialUrl)
        parcel.writeString(userProtocolUrl)
        parcel.writeString(privacyProtocolUrl)
        parcel.writeString(childrenPrivacyProtocolUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AppConfigBean> {
        override fun createFromParcel(parcel: Parcel): AppConfigBean = AppConfigBean(parcel)

        override fun newArray(size: Int): Array<AppConfigBean?> = arrayOfNulls(size)
    }
}
