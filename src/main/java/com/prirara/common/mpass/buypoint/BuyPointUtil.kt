/*
 * Sends analytics events and the signed-in user id to the mPaaS logger. When no business type is
 * given, the event id is used as the business type.
 */
package com.prirara.common.mpass.buypoint

import com.mpaas.mas.adapter.api.MPLogger

object BuyPointUtil {
    fun reportEvent(logId: String, bizType: String? = null) {
        MPLogger.event(logId, bizType ?: logId)
    }

    fun reportEvent(logId: String, bizType: String? = null, params: Map<String, String>? = null) {
        MPLogger.event(logId, bizType ?: logId, params)
    }

    fun reportUserLogin(userId: String?) {
        MPLogger.setUserId(userId)
    }
}
