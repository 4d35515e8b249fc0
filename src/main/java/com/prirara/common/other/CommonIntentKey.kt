/*
 * Shared string keys for intent extras carrying a token or other data.
 */
package com.prirara.common.other

object CommonIntentKey {
    const val tokenKey = "token"

    const val otherKey = "other"
}
