/*
 * Counts whole seconds on a java.util.Timer and reports each tick to an OnTimerListener until the
 * configured maximum is reached. startTimer lazily creates one Timer and one TimerTask. pause only
 * suppresses ticks while the timer keeps running. stopTimer tears both down and resets the count
 * and start time, so the next startTimer begins fresh.
 */
package com.prirara.common.utils

import com.elvishew.xlog.XLog

import java.util.Timer
import java.util.TimerTask

class CountTimeUtils(onTimerListener: OnTimerListener?, maxTimeSecond: Int) {

    companion object {
        private const val TAG = "CountTimeUtils"

        private const val TICK_PERIOD_MILLIS = 1000
        private const val ONE_SECOND_MILLIS = 1000
    }

    // Ticks counted by this instance's timer
    @Volatile
    private var count: Long = 0

    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    private var paused = false
    private val listener: OnTimerListener? = onTimerListener
    private val maxTime: Int = maxTimeSecond
    private var startTime = CurrentTimeUtil.getCurrentTime()

    init {
        XLog.d("CountTimeUtils init start timer")
    }

    fun getStartTime(): Long {
        return startTime
    }

    interface OnTimerListener {
        fun onTick(count: Long)
        fun isFinishCallBack(totalTime: Long)
    }

    fun pause() {
        paused = true
    }

    fun setStartTime(enterTs: Long) {
        startTime = enterTs
    }

    fun startTimer() {
        if (startTime == 0L){
            startTime = CurrentTimeUtil.getCurrentTime()
        }
        if (timer == null) {
            timer = Timer()
        }
        if (timerTask == null) {
            timerTask = object : TimerTask(){
                override fun run() {
                    if (paused) return
                    count++
                    listener?.let {
                        // onTick receives elapsed milliseconds, e.g. the third tick passes 3 *
                        // 1000 = 3000.
                        it.onTick(count * TICK_PERIOD_MILLIS)
                        // With maxTimeSecond 3 this fires on the third tick, and the reported
                        // total is whole seconds since startTime, which setStartTime may have
                        // moved earlier. With a null listener this check is skipped, so only
                        // stopTimer ends the count.
                        if (maxTime <= count) {
                            it.isFinishCallBack((CurrentTimeUtil.getCurrentTime()-startTime)/ ONE_SECOND_MILLIS)
                            stopTimer()
                        }
                    }
                }
            }
            timer?.schedule(timerTask, 1000, 1000)
        }
        paused = false
    }

    fun stopTimer() {
        timer?.cancel()
        timer = null
        timerTask?.cancel()
        timerTask = null
        count = 0
        startTime = 0
        XLog.d("CountTimeUtils  stop timer")
    }
}
