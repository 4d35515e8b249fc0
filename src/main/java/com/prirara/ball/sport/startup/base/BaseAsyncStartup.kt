/*
 * Base for startup tasks whose create step runs on the main thread, with the main thread waiting
 * for it to finish.
 */
package com.prirara.ball.sport.startup.base

import com.rousetime.android_startup.AndroidStartup

/**
 * Description : 抽象一些共用的配置
 */
abstract class BaseAsyncStartup<T> : AndroidStartup<T>() {

    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }
}
