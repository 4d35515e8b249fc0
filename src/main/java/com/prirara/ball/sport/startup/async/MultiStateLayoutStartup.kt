/*
 * Sets up the shared MultiStateLayout templates once XLog is ready: loading, empty, error and
 * no-network states, plus two custom states.
 */
package com.prirara.ball.sport.startup.async

import android.content.Context
import com.app.collections.util.CollectionUtils
import com.elvishew.xlog.XLog
import com.lorvalin.multistatelayout.MultiStateLayout
import com.prirara.ball.sport.R
import com.prirara.ball.sport.startup.base.BaseAsyncStartup
import com.rousetime.android_startup.Startup

class MultiStateLayoutStartup : BaseAsyncStartup<Boolean>() {
    override fun dependencies(): MutableList<Class<out Startup<*>>>? =
        CollectionUtils.listOf(
            XLogStartup::class.java
        )

    override fun create(context: Context): Boolean? {
        // createLayout starts a builder, and each with call binds a state to its layout and, where
        // given, the id of its text view or retry button. The error and network states pass their
        // button id in two positions with null between them.
        MultiStateLayout.createLayout()
            .withLoadingLayout(R.layout.common_state_view_loading)//loading
            .withEmptyLayout(R.layout.common_state_view_empty, R.id.tvEmpty)//描述
            .withErrorLayout(R.layout.common_state_view_error, R.id.btnError, null, R.id.btnError)//点击重试
            .withNetworkLayout(R.layout.common_state_view_no_network, R.id.btnNoNetwork, null, R.id.btnNoNetwork)//点击重试
            .addCustomState(100, R.layout.common_state_view_need_login, R.id.btnLogin)//点击登陆
            .addCustomState(200, R.layout.common_state_view_no_coupon)//无优惠卷
        XLog.d("MultiStateLayoutInitializer init success")
        return true
    }
}
