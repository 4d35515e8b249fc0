package com.prirara.common.mpass.http.base

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The envelope every RPC call sends; the payload travels as _requestBody.
 */
@Keep
class BaseHttpRequest<T>(var _requestBody: T?) : Serializable
