/*
 * Parcelable pair of a nullable version name and a required, non-null local path.
 */
package com.prirara.ball.sport.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class DownLoadLocalAppInfo(

    // 版本号
    var versionName: String?,
    // 本地路径
    var localPath: String

) : Parcelable
