/*
 * Runs a Unity game whose camera view sits next to the player, both held in the layout's root
 * FrameLayout rather than inside the player. onCreate sets the layout, looks up the root and then
 * adds mUnityPlayer to it. showCamera posts to the UI thread, where addCameraView builds the
 * camera view once and slides it in beneath the player. Calibration reveals the correction view
 * that starts hidden. removeCameraView detaches the view from the root again. The translate
 * animation is switched off for this screen.
 */
package com.prirara.ball.sport.activity.unity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.prirara.ball.sport.R
import com.prirara.ball.sport.activity.unity.base.BaseAppUnityPlayActivity
import com.prirara.ball.sport.bean.unity.CameraUnityBean
import com.prirara.ball.sport.view.UnityHumanCameraView

/**
 * 游戏Unity Activity(摄像头视图放到[FrameLayout]中)
 */
@Route(path = "/game/game_all_camera_unity_play_activity")
class GameAllCameraUnityPlayActivity : BaseAppUnityPlayActivity() {

    // Unity播放器和摄像头视图加到该布局中
    private var rootView: FrameLayout? = null

    /**
     * 初始化数据
     */
    private fun initData() {
        // If the layout has no fl_game_root, rootView stays null and the player is never attached,
        // with no error.
        rootView?.addView(mUnityPlayer)
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        rootView = findViewById(R.id.fl_game_root)
    }

    override fun addCameraView() {
        super.addCameraView()
        // The view is built only while unityCameraView is null, so later showCamera calls reuse
        // the existing instance.
        if (unityCameraView == null) {
            unityCameraView = UnityHumanCameraView(this).apply {
                setCorrectBgImageWidth(resources.getDimensionPixelOffset(R.dimen.dp200))
                setClipViewDisplaySize(false)
                setCorrectViewVisible(View.GONE)
            }
            // Index 0 places the camera view before the player in the root's child order, so the
            // player draws over it.
            rootView?.addView(unityCameraView, 0)
            unityCameraView!!.layoutParams.let {
                it as FrameLayout.LayoutParams
                // Width is the decor width minus dp180. For example, a 1920 px decor and a dp180
                // of 270 px give 1650 px.
                it.width = window.decorView.width - resources.getDimensionPixelOffset(R.dimen.dp180)
                it.height = window.decorView.height
                it.gravity = Gravity.CENTER
            }

        }
    }

    override fun adjustCalibratePosition(cameraUnityBean: CameraUnityBean) {
        // 显示校准视图
        unityCameraView?.setCorrectViewVisible(View.VISIBLE)
        super.adjustCalibratePosition(cameraUnityBean)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_all_camera_unity_play)
        // initView must run before initData, because initData adds the player to rootView.
        initView()
        initData()
    }

    override fun isHaveCameraTranslateAnimation(): Boolean {
        return false
    }

    override fun removeCameraView() {
        super.removeCameraView()
        rootView?.removeView(unityCameraView)
    }

    override fun showCamera() {
        // The view is created and attached inside this block, and that work has to run on the UI
        // thread.
        runOnUiThread {
            addCameraView()
            super.showCamera()
        }
    }
}
