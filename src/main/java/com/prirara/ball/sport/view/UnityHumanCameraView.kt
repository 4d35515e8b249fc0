/*
 * Wraps a camera preview with overlays (a human-area image, a count-down view, a correction group
 * and a debug skeleton layer) and forwards calls to the inner camera view. cameraStarted records
 * whether the camera was last started through startCamera or stopped through stopCamera. This lets
 * onPause stop the preview while keeping that flag, and lets onResume restart only a camera that
 * was running. translateOnScreenPosition takes key points as JSON, maps them first into view and
 * then into screen coordinates, and returns them as JSON.
 */
package com.prirara.ball.sport.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleObserver
import com.google.gson.reflect.TypeToken
import com.prirara.ball.mnn.ActionRequestBean
import com.prirara.ball.sport.bean.StandardPointF3D
import com.prirara.ball.sport.databinding.UnityHumanNewCameraViewBinding
import com.prirara.ball.sport.view.gamecamera.NewGameCamera2View
import com.prirara.common.extension.clipToRoundedOutline
import com.prirara.common.extension.getInflater
import com.prirara.common.other.AppConfig
import com.prirara.common.utils.GsonUtils

class UnityHumanCameraView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), LifecycleObserver {
    /**
     * 是否是开启测试状态
     * 若是开启 则以原图展示关键点位置
     **/
    private var poseTestEnabled = false

    private val binding: UnityHumanNewCameraViewBinding =
        UnityHumanNewCameraViewBinding.inflate(context.getInflater(), this, true)

    private val cameraView: NewGameCamera2View
        get() = binding.cameraView

    private var cameraStarted = false


    init {
        // In a debuggable build, translateOnScreenPosition also draws the points on the skeleton
        // overlay.
        poseTestEnabled = AppConfig.isDebuggable
    }

    /**
     * Kept as a single instance so hideCameraView can cancel it with removeCallbacks.
     */
    private val showCameraRunnable = Runnable {
        visibility = View.VISIBLE
        startCamera()
    }

    fun showCameraView() {
        // This is posted, so the visibility change and camera start run on a later pass of the UI
        // loop. A hideCameraView called before then removes this start.
        post(showCameraRunnable)

    }

    fun hideCameraView() {
        // Stopping through stopCamera clears cameraStarted, so a later onResume leaves the camera
        // off.
        removeCallbacks(showCameraRunnable)
        visibility = View.GONE
        stopCamera()
    }

    fun onPause() {
        // Calls the inner view directly and leaves cameraStarted set, so onResume can start the
        // camera again.
        cameraView.stopCamera()
    }

    fun onResume() {
        if (cameraStarted)
            startCamera()
    }

    fun setClipViewDisplaySize(clipViewDisplaySize: Boolean) {
        cameraView.clipViewDisplaySize = clipViewDisplaySize
    }


    fun setImageCheckCallBackListener(imageCheckCallBackListener: NewGameCamera2View.ImageCheckCallBackListener) {
        cameraView.imageCheckCallBackListener = imageCheckCallBackListener
    }

    fun startImageActionCheck(actionRequestBean: ActionRequestBean) {
        cameraView.startImageActionCheck(actionRequestBean)
    }

    fun startCamera() {
        cameraView.startCamera()
        cameraStarted = true
    }

    fun stopCamera() {
        cameraView.stopCamera()
        cameraStarted = false
    }

    fun setViewCorner(radius: Float) {
        clipToRoundedOutline(radius)
    }

    fun setIvHumanAreaResource(@DrawableRes imageResource: Int) {
        binding.ivHumanArea.setImageResource(imageResource)
    }

    fun setIvHumanAreaVisible(visible: Int) {
        binding.ivHumanArea.visibility = visible
    }

    fun setCountDownViewVisible(visible: Int) {
        binding.countDownView.visibility = visible
    }

    fun startCountDownAnimation(endCallBack: () -> Unit) {
        binding.countDownView.startCountDownAnimation(endCallBack)
    }

    fun setCorrectViewVisible(visible: Int) {
        binding.groupCorrectView.visibility = visible
    }

    fun setCorrectBgImageWidth(imageWidth: Int) {
        binding.ivCorrectBg.layoutParams.width = imageWidth
    }

    fun setIvCorrectBgVisible(visible: Int) {
        binding.ivCorrectBg.visibility = visible
    }

    /**
     * Empty or null input clears the overlay and returns the JSON of an empty list. If parsing
     * yields null, the ?. calls skip every step and give that same result. Both branches return
     * the JSON of mLandmarkPositionList.
     */
    fun translateOnScreenPosition(keyPoints: String?): String? {

        val mLandmarkPositionList = mutableListOf<StandardPointF3D?>()
        if (TextUtils.isEmpty(keyPoints)) {
            binding.poseGraphicTest.setSkeletonPositionData(null)
        } else {
            val standardAllPoseList =
                GsonUtils.fromJsonType<MutableList<StandardPointF3D>?>(
                    keyPoints,
                    object : TypeToken<List<StandardPointF3D>>() {}.type
                )
            // type records each point's position in the input list.
            standardAllPoseList?.forEachIndexed { index, keyPoint ->
                keyPoint.type = index
            }

            //将关键点的坐标转换为View内的坐标
            standardAllPoseList?.forEach {
                // The parsed points are changed in place. The overlay below therefore gets these
                // view coordinates, while the returned list holds the screen-shifted copies.
                it.x = cameraView.recoverScreenX(it.x)
                it.y = cameraView.recoverScreenY(it.y)
            }


            //将View内的坐标转为屏幕内的坐标
            standardAllPoseList?.forEach {
                // Both screen offsets are added. The location is re-read for every point.
                val outLocation = intArrayOf(0, 0)
                this@UnityHumanCameraView.getLocationOnScreen(outLocation)
                // Example: a point at view (100, 50) in a view whose top left is at screen (0,
                // 240) becomes (100, 290).
                mLandmarkPositionList.add(it.copy(it.x + outLocation[0], it.y + outLocation[1]))
            }

            if (poseTestEnabled) {
                binding.poseGraphicTest.visibility = View.VISIBLE
                binding.poseGraphicTest.setSkeletonPositionData(standardAllPoseList)
            } else return GsonUtils.toJson(mLandmarkPositionList)
        }
        return GsonUtils.toJson(mLandmarkPositionList)
    }
}
