/*
 * Keeps a list of live activities, kept current by the application's lifecycle callbacks once init
 * registers this instance. The list drives top-activity lookup, press-back-twice-to-exit and
 * finishing every activity at once.
 */
package com.prirara.common.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.prirara.common.R
import com.prirara.common.utils.ToastUtil

/**
 * Keeps the stack of live activities (registered through the application's lifecycle callbacks).
 */
class CommonActivityManager private constructor() : Application.ActivityLifecycleCallbacks {

    companion object {
        private const val EXIT_INTERVAL = 2000L
        /**
         * Created eagerly, so getInstance never actually returns null despite its nullable type.
         */
        private val instance = CommonActivityManager()

        @JvmStatic
        fun getInstance(): CommonActivityManager? = instance
    }

    private val activities = ArrayList<Activity>()
    private var lastBackPressed = 0L

    fun init(application: Application?) {
        activities.clear()
        application?.registerActivityLifecycleCallbacks(this)
    }

    /**
     * This is the most recently created activity that still lives, which is not necessarily the
     * one in front.
     */
    fun getTopActivity(): Activity? = activities.lastOrNull()

    /**
     * A first back press only asks for a second one; a second within two seconds exits the app.
     */
    fun handleBackPressed() {
        val now = System.currentTimeMillis()
        // Example: a press at 10000 ms stores 10000 and shows the toast. A press at 11500 is 1500
        // ms later, so the app exits. A press at 12500 would be 2500 ms later, so it would store
        // the new time and show the toast again.
        if (now - lastBackPressed < EXIT_INTERVAL) {
            appExit()
        } else {
            lastBackPressed = now
            ToastUtil.showShort(R.string.common_press_again_exit)
        }
    }

    /**
     * Finishes every activity, newest first.
     */
    fun appExit() {
        // reversed() iterates a copy, and finish only schedules destruction. Removals from
        // onActivityDestroyed therefore arrive later and do not disturb this loop.
        activities.reversed().forEach { it.finish() }
        // Clearing now means the later destroy callbacks find nothing to remove.
        activities.clear()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
