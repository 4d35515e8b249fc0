package com.prirara.common.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * 《流-倒计时》
 */
object FlowCountDown {
    /**
     * @param total 倒数时间（秒）
     * @param scope 倒数所在的生命周期
     * @param onTick 每个数值的回调
     * @param onStart 开始倒数的回调
     * @param onFinish 结束倒数的回调
     */
    fun countDownCoroutines(
        total: Int,
        scope: CoroutineScope,
        onTick: (Int) -> Unit,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null
    ): Job =
        //创建倒计时
        flow {
            //重复调度
            (total downTo 0).forEach { time ->
                //发送
                emit(time)
                //挂起
                delay(1000)
            }
        }
            //flow的代码执行块执行所在的线程环境为IO
           .flowOn(Dispatchers.IO)

            //开始倒计时,回调
            .onStart { onStart?.invoke() }
            //结束倒计时,回调
            .onCompletion { onFinish?.invoke() }
            //每个数值项回调
            .onEach { onTick(it) }

            //在给定的作用域中启动此flow并且在收集数据。
            .launchIn(scope)

}
