/*
 * Process-wide holder for the Application, debug flag, channel, token and session id. init must
 * run before application is read, because reading an unset lateinit throws.
 */
package com.prirara.common.other

import android.app.Application
import android.text.TextUtils

object AppConfig {
    lateinit var application: Application
    var isDebuggable = false
    var token: String? = null
    var channel: String? = null
    var sessionId: String? = null

    fun init(application: Application, isDebuggable: Boolean, channel: String?) {
        this.application = application
        this.isDebuggable = isDebuggable
        this.channel = channel
        // A null or empty channel is stored as "local".
        if (TextUtils.isEmpty(channel)) {
            this.channel = "local"
        }
    }
}
