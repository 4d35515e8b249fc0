/*
 * Runs a Unity game whose camera view lives inside the Unity player's own FrameLayout. A
 * calibration call rebuilds the view at full screen height, with a width scaled to keep
 * cameraUnityBean's proportions, then hands off to the base calibration. When the preview
 * countdown ends, a one-second animation shrinks the view and moves it onto the rectangle in
 * cameraUnityBean. The end of that animation sets cameraAnimationEnd. An outline view can be drawn
 * around the scaled camera and is removed on hide or restart. The back key is swallowed.
 */
package com.prirara.ball.sport.activity.unity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.prirara.ball.sport.R
import com.prirara.ball.sport.activity.unity.base.BaseAppUnityPlayActivity
import com.prirara.ball.sport.bean.unity.CameraUnityBean
import com.prirara.ball.sport.view.UnityHumanCameraView
import com.prirara.common.utils.ScreenUtils

/**
 * 游戏Unity Activity(摄像头视图放到Unity播放器的[FrameLayout]中)
 */
@Route(path = "/game/game_part_camera_unity_play_activity")
class GamePartCameraUnityPlayActivity : BaseAppUnityPlayActivity() {

    companion object {
        val TAG: String = GamePartCameraUnityPlayActivity::class.java.simpleName
    }

    // 人体背景图片
    private var humanNoAreaCameraBgView: View? = null

    // 人体视图布局参数
    private var humanCameraLayoutParam: FrameLayout.LayoutParams? = null

    /**
     * The lint suppression is needed because the scale properties are passed to ObjectAnimator by
     * string name.
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun startScaleTranslateAnimation(
        params: FrameLayout.LayoutParams,
        scaleWidthRatio: Float,
        scaleHeightRatio: Float
    ) {
        // 原始宽度
        val originalWidth = unityCameraView!!.width
        // 原始高度
        val originalHeight = unityCameraView!!.height

        // 缩放动画
        val scaleXAnimator = ObjectAnimator.ofFloat(unityCameraView, "scaleX", 1f, scaleWidthRatio)
        // Scaling pivots on the view centre, so each visible edge moves inward by (1 - ratio) *
        // size / 2. The translations below correct for that shift.
        val scaleYAnimator = ObjectAnimator.ofFloat(unityCameraView, "scaleY", 1f, scaleHeightRatio)

        // 摄像头视图在窗口中的位置
        val pointXY = IntArray(2).apply {
            unityCameraView!!.getLocationInWindow(this)
        }

        // X轴平移距离
        val translateToRightWidth = ((cameraUnityBean!!.x - pointXY[0])
                - (1f - scaleWidthRatio) * originalWidth / 2f).toInt()

        // Scale uses view properties, but movement changes the margins and reassigns the layout
        // params each frame, which forces a relayout. This works under CENTER gravity because a
        // margin shifts the child by its full value. Example: x=100, window x=500, width 1000,
        // ratio 0.3 gives -400 - 350 = -750, so the visible left edge goes from 850 to 100.
        val translateXAnimator = ValueAnimator.ofInt(0, translateToRightWidth).apply {
            addUpdateListener {
                params.leftMargin = it.animatedValue as Int
                unityCameraView!!.layoutParams = params
            }
        }
        // Y轴平移距离
        val translateToTopHeight = (ScreenUtils.getScreenHeight(this) - cameraUnityBean!!.y -
                (pointXY[1] + originalHeight) + (1f - scaleHeightRatio) * originalHeight / 2f).toInt()

        // The code treats cameraUnityBean.y as the distance from the screen bottom up to the
        // target's bottom edge. Example: screen 1080, y=50, window top 0, height 1080, ratio 0.3
        // gives 328, moving the visible bottom from 702 to 1030.
        val translateYAnimator = ValueAnimator.ofInt(0, translateToTopHeight).apply {
            addUpdateListener {
                params.topMargin = it.animatedValue as Int
                unityCameraView!!.layoutParams = params
            }
        }
        // Only this listener sets the flag. That is enough because the set gives every animator
        // the same duration and they start together.
        translateYAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                cameraAnimationEnd = true
            }
        })
        AnimatorSet().apply {
            this.play(translateXAnimator).with(translateYAnimator).with(scaleXAnimator)
                .with(scaleYAnimator)
            this.duration = 1000L
        }.start()
    }

    override fun addCameraView() {
        super.addCameraView()
        if (null != cameraUnityBean) {
            super.addCameraView()

            // A repeated calibration replaces the camera view built by the previous one.
            unityCameraView?.let { mUnityPlayer.removeView(it) }
            // The new view goes into the player's FrameLayout, so its layout params can be cast to
            // FrameLayout.LayoutParams.
            unityCameraView = UnityHumanCameraView(this)
            mUnityPlayer.addView(unityCameraView)

            unityCameraView?.showCameraView()
            (unityCameraView!!.layoutParams as FrameLayout.LayoutParams).let {
                humanCameraLayoutParam = it
            }
            humanCameraLayoutParam!!.height = ScreenUtils.getScreenHeight(this)

            // 缩放比例
            val aspectRatio = cameraUnityBean!!.height / humanCameraLayoutParam!!.height.toDouble()
            // The width keeps the bean's aspect at full screen height. Example: a 400x300 bean on
            // a 1080 px screen gives ratio 0.2778 and width 1440.
            val cameraWidth = cameraUnityBean!!.width / aspectRatio
            humanCameraLayoutParam!!.width = cameraWidth.toInt()
            humanCameraLayoutParam!!.gravity = Gravity.CENTER

            unityCameraView!!.layoutParams = humanCameraLayoutParam

            // This calls super directly because this class's own adjustCalibratePosition calls
            // addCameraView, which would recurse.
            super.adjustCalibratePosition(cameraUnityBean!!)
        }
    }

    override fun adjustCalibratePosition(cameraUnityBean: CameraUnityBean) {
        // Reads the stored cameraUnityBean field, not the argument, and rebuilds the camera view
        // each time.
        addCameraView()
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Both down and up events for Back are consumed, so Back never reaches the activity.
        return if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else {
            super.dispatchKeyEvent(event)
        }
    }

    override fun hideHumanNoAreaBackground() {
        super.hideHumanNoAreaBackground()
        // The field is cleared so showHumanNoAreaBackground can add a new outline later.
        humanNoAreaCameraBgView?.let {
            mUnityPlayer.removeView(it)
            humanNoAreaCameraBgView = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun previewCountTimeEndEvent() {
        super.previewCountTimeEndEvent()
        unityCameraView?.let {
            // Ratios compare the target size with the laid-out size. The view is still at scale 1
            // here, before the animation starts.
            val wScaleRatio = (cameraUnityBean!!.width / it.width).toFloat()
            val hScaleRatio = (cameraUnityBean!!.height / it.height).toFloat()
            startScaleTranslateAnimation(humanCameraLayoutParam!!, wScaleRatio, hScaleRatio)
        }
    }

    override fun removeCameraView() {
        super.removeCameraView()
        mUnityPlayer.removeView(unityCameraView)
    }

    override fun restartGame(unityParam: String) {
        super.restartGame(unityParam)
        // The same outline cleanup as hideHumanNoAreaBackground, done after the base restart.
        humanNoAreaCameraBgView?.let {
            mUnityPlayer.removeView(it)
            humanNoAreaCameraBgView = null
        }
    }

    override fun showHumanNoAreaBackground() {
        super.showHumanNoAreaBackground()
        unityCameraView?.let {
            // Requiring a null field stops repeated calls from stacking outlines. Nothing is drawn
            // while the camera view is hidden.
            if (it.visibility == View.VISIBLE && humanNoAreaCameraBgView == null) {
                humanNoAreaCameraBgView = View(this).apply {
                    setBackgroundResource(R.drawable.human_camera_small_corner_background)
                }
                // Inserting at child index 1 of the player layout fixes where the outline falls in
                // the drawing order among the player's children.
                mUnityPlayer.addView(humanNoAreaCameraBgView, 1)
                val pointXY = IntArray(2).apply {
                    it.getLocationInWindow(this)
                }
                val params =
                    humanNoAreaCameraBgView!!.layoutParams as FrameLayout.LayoutParams
                val borderWidth = it.resources.getDimensionPixelSize(R.dimen.dp1)
                // The outline size is the laid-out size times the current scale, plus one border
                // on each side. For example, 1440 * 0.3 + 2 * 3 gives 438 px.
                params.width =
                    (humanCameraLayoutParam!!.width * it.scaleX + 2 * borderWidth).toInt()
                params.height =
                    (humanCameraLayoutParam!!.height * it.scaleY + 2 * borderWidth).toInt()
                // getLocationInWindow reports the scaled view's visible top-left, so offsetting by
                // one border centres the outline around it.
                params.leftMargin = pointXY[0] - borderWidth
                params.topMargin = pointXY[1] - borderWidth
            }
        }
    }
}
