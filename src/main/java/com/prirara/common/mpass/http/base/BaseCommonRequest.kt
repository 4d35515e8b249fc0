package com.prirara.common.mpass.http.base

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Base of every RPC payload; a call with no parameters sends a bare one.
 */
@Keep
open class BaseCommonRequest : Serializable
