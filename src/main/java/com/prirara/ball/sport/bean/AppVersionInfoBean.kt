/*
 * Serializable holder for a version-check result; every field starts null, so readers must handle
 * any value the source never filled.
 */
package com.prirara.ball.sport.bean

import java.io.Serializable

class AppVersionInfoBean : Serializable {
    //是否有新版本
    var hasNewVersion: Boolean? = null
    //app版本号
    var version: String? = null
    //下载链接
    var downloadLink: String? = null
    //更新日志
    var updateLog: String? = null
    //升级策略
    var upgradeStrategy: Int? = null
    //下载渠道
    var downloadChannel: String? = null
}
