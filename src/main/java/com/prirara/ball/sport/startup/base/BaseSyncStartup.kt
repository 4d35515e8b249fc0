/*
 * Base for startup tasks whose create step runs off the main thread, without the main thread
 * waiting for them.
 */
package com.prirara.ball.sport.startup.base

import com.rousetime.android_startup.AndroidStartup

/**
 * Description : 抽象一些共用的配置
 */
abstract class BaseSyncStartup<T> : AndroidStartup<T>() {

    override fun callCreateOnMainThread(): Boolean {
        return false
    }

    override fun waitOnMainThread(): Boolean {
        return false
    }
}
