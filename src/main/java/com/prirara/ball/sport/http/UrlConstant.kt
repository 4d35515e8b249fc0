/*
 * Holds the primary and backup base addresses for the app's HTTP requests.
 */
package com.prirara.ball.sport.http

object UrlConstant {
    const val BASE_URL = "https://203.0.113.10/"
    const val BACKUP_URL = "https://203.0.113.10/"
}
