/*
 * Watches the device's sensor angle and reports a new orientation of 0, 90, 180 or 270 to a single
 * registered listener. A report is made only when the physical angle and the display rotation
 * agree. startListening stores the listener, builds an OrientationEventListener and enables it;
 * enable and disable later switch that sensor listener on and off. currentOrientation remembers
 * the last reported value, so further events in the same band are ignored. Angles between bands,
 * such as 30 or 120, report nothing.
 */
package com.prirara.ball.sport.util

import android.content.Context
import android.view.OrientationEventListener
import android.view.Surface
import android.view.WindowManager

/**
 * Description : 屏幕方向辅助类
 */
object ScreenOrientationHelper {


    interface ScreenOrientationChangeListener {
        fun onOrientationChanged(currentOrientation: Int)
    }

    private const val ORIENTATION_0 = 0
    private const val ORIENTATION_90 = 90
    private const val ORIENTATION_180 = 180
    private const val ORIENTATION_270 = 270


    private var orientationListener: OrientationEventListener? = null

    private var changeListener: ScreenOrientationChangeListener? = null

    /**
     * Starts at 0, so a device held upright when listening begins produces no first callback.
     */
    private var currentOrientation = ORIENTATION_0

    /**
     * Returns a Surface.ROTATION constant, not degrees; with no display it falls back to
     * ORIENTATION_0, which equals ROTATION_0.
     */
    private fun readDisplayRotation(context: Context): Int {
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        return if (display == null) ORIENTATION_0 else display.rotation
    }


    fun getOrientation0(): Int {
        return ORIENTATION_0
    }

    fun getOrientation180(): Int {
        return ORIENTATION_180
    }

    fun getOrientation270(): Int {
        return ORIENTATION_270
    }

    fun getOrientation90(): Int {
        return ORIENTATION_90
    }

    fun startListening(context: Context, listener: ScreenOrientationChangeListener) {
        // Calling this again replaces both the change listener and the sensor listener held in
        // this singleton.
        ScreenOrientationHelper.changeListener = listener
        orientationListener = object : OrientationEventListener(context) {
            override fun onOrientationChanged(orientation: Int) {
                if (changeListener == null) return

                // Each band spans about 20 degrees either side of a quarter turn; for example, 350
                // or 10 counts as upright and 100 falls in the 90 band.
                if (orientation > 340 || orientation < 20) { //竖屏
                    if (this@ScreenOrientationHelper.currentOrientation == ORIENTATION_0) return
                    if (readDisplayRotation(context) == Surface.ROTATION_0) {
                        changeListener!!.onOrientationChanged(getOrientation0())
                        // currentOrientation changes only after a callback, so if the display has
                        // not turned yet, the next event in the band tries again.
                        this@ScreenOrientationHelper.currentOrientation = getOrientation0()
                    }
                } else if (orientation in 71..109) { //横屏
                    if (this@ScreenOrientationHelper.currentOrientation == ORIENTATION_90) return
                    // Sensor band 90 is reported only once the display rotation is ROTATION_270,
                    // and band 270 only once it is ROTATION_90, so a callback waits until the
                    // screen itself has turned.
                    if (readDisplayRotation(context) == Surface.ROTATION_270) {
                        changeListener!!.onOrientationChanged(getOrientation90())
                        this@ScreenOrientationHelper.currentOrientation = getOrientation90()
                    }
                } else if (orientation in 161..199) { //反向竖屏
                    if (this@ScreenOrientationHelper.currentOrientation == ORIENTATION_180) return
                    if (readDisplayRotation(context) == Surface.ROTATION_180) {
                        changeListener!!.onOrientationChanged(getOrientation180())
                        this@ScreenOrientationHelper.currentOrientation = getOrientation180()
                    }
                } else if (orientation in 251..289) { //反向横屏
                    if (this@ScreenOrientationHelper.currentOrientation == ORIENTATION_270) return
                    if (readDisplayRotation(context) == Surface.ROTATION_90) {
                        changeListener!!.onOrientationChanged(getOrientation270())
                        this@ScreenOrientationHelper.currentOrientation = getOrientation270()
                    }
                }
            }
        }
        // Listening starts at once; disable pauses the same sensor listener and enable resumes it.
        enable()
    }

    fun enable() {
        orientationListener?.enable()
    }

    fun disable() {
        orientationListener?.disable()
    }

}
