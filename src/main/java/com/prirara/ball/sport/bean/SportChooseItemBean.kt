package com.prirara.ball.sport.bean

import java.io.Serializable

/***
 *  运动选项Bean
 */
class SportChooseItemBean(
    var name: String, var id: Int, var bg: String
) : Serializable
