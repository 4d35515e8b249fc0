/*
 * Serializable envelope for server replies: a success flag, error code and message, a typed
 * payload and extra info.
 */
package com.prirara.common.mpass.http.base

import androidx.annotation.Keep
import java.io.Serializable

@Keep
@Suppress("unused")
class BaseHttpResponse<T> : Serializable {
    var errorCode: String? = null

    var success: Boolean? = null

    var errorMessage: String? = null

    var data: T? = null

    var extInfo: String? = null
}
