package com.prirara.ball.sport.http

object UrlConstant {
    const val BASE_URL = "http://203.0.113.10/"
    const val BACKUP_URL = "http://203.0.113.10/"
}
