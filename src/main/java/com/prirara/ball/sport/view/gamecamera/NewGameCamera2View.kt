/*
 * Runs a texture view that gets its camera preview from a CameraPresenter. A background loop
 * copies the current frame, applies the presenter's preview matrix, crops it, and scales the
 * shorter crop side toward 300 px. It then sends the frame to ActionEngineNative.analysisBitmap
 * and passes the result string to imageCheckCallBackListener. Analysis waits until
 * startImageActionCheck supplies a request. The last crop and scale are kept in fields so that
 * recoverScreenX and recoverScreenY can map engine coordinates back to frame pixels. Detaching the
 * view pauses the presenter and ends the loop.
 */
package com.prirara.ball.sport.view.gamecamera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.TextureView
import com.elvishew.xlog.XLog
import com.prirara.ball.mnn.ActionEngineNative
import com.prirara.ball.mnn.ActionRequestBean
import com.prirara.common.utils.CurrentTimeUtil
import com.prirara.common.view.camera2.AutoFitTextureView
import com.prirara.common.view.camera2.CameraContract
import com.prirara.common.view.camera2.CameraPresenter
import kotlin.concurrent.thread

class NewGameCamera2View(context: Context, attrs: AttributeSet?) :
    AutoFitTextureView(context, attrs),
    CameraContract.View<CameraContract.Presenter> {
    interface ImageCheckCallBackListener {
        fun onImageChecked(result: String?)
    }

    companion object {
        const val TAG: String = "GameCameraView"
        const val ALGORITHM_MIN_IMAGE_SIZE = 300.0f
    }

    private var presenter: CameraContract.Presenter? = null
    private var cameraPresenter: CameraPresenter? = CameraPresenter(this)
    var imageCheckCallBackListener: ImageCheckCallBackListener? = null

    private var scaledBitmap: Bitmap? = null
    @Volatile
    private var actionRequest: ActionRequestBean? = null
    private var readyForAnalysis = true
    @Volatile
    private var running = true
    private var scale = 1.0f
    private var cropWidth = 0
    private var cropHeight = 0
    private var sourceWidth = 0
    private var sourceHeight = 0
    private var cropX = 0
    private var cropY = 0
    var clipViewDisplaySize = true
    /**
     * thread() starts this at construction. It polls until running is false, and every analysis
     * and listener callback runs on this thread.
     */
    private val analysisThread: Thread? = thread {
        while (running) {
            if (readyForAnalysis && actionRequest != null) {
                analyzeFrame()
            }
        }
    }

    init {
        // Posting defers the check until the view's message queue runs, when a surface may be
        // available.
        post { startAnalysisIfReady() }
    }

    private fun startAnalysisIfReady() {
        // bitmap is TextureView.getBitmap(), which is null while no surface texture is available.
        if (bitmap != null && analysisThread != null && !analysisThread.isAlive) {
            analysisThread.start()
        }
    }

    private fun release() {
        cameraPresenter?.onPause()
        running = false
        if (analysisThread != null && !analysisThread.isInterrupted) {
            analysisThread.interrupt()
        }
    }

    private fun analyzeFrame() {
        try {
            // Returns before readyForAnalysis is cleared, so the loop simply tries again.
            if (bitmap == null) {
                return
            }
            readyForAnalysis = false
            // The previous scaled frame is freed only now, so it stayed valid through the engine
            // call and the listener.
            if (scaledBitmap != null && !scaledBitmap!!.isRecycled) {
                scaledBitmap!!.recycle()
            }
            val originBitmap = Bitmap.createBitmap(
                 bitmap!!,
                 0,
                 0,
                 bitmap!!.width,
                 bitmap!!.height,
                cameraPresenter?.previewMatrix,
                 false
            )
            sourceWidth = originBitmap.width
            sourceHeight = originBitmap.height
            val matrix = Matrix()
            if (clipViewDisplaySize) {
                // Centres a view-sized window: a 1200-px-wide frame in a 1080 px view gives cropX
                // 60.
                cropX = (originBitmap.width - width) / 2
                cropY = (originBitmap.height - height) / 2
                cropWidth = width
                cropHeight = height
            } else {
                // Non-clip mode keeps the centre 60% of the width at full frame height.
                cropX = ((1 - 0.6f) / 2 * originBitmap.width).toInt()
                cropWidth = (originBitmap.width * 0.6f).toInt()
                cropY = 0
                cropHeight = originBitmap.height
            }
            // Uses the shorter side. A 1080x1920 crop gives scale 300/1080 ≈ 0.278, and a 600x1200
            // crop gives 0.5.
            val minWidthOrHeight = minOf(cropWidth, cropHeight).toFloat()
            scale = if (minWidthOrHeight <= ALGORITHM_MIN_IMAGE_SIZE) 1.0f
            else ALGORITHM_MIN_IMAGE_SIZE / minWidthOrHeight
            matrix.postScale(scale, scale, originBitmap.width / 2.0f, originBitmap.height / 2.0f)
            scaledBitmap =
                Bitmap.createBitmap(originBitmap, cropX, cropY, cropWidth, cropHeight, matrix, true)
            if (!originBitmap.isRecycled) {
                originBitmap.recycle()
            }
            scaledBitmap?.let {
                val startTime = CurrentTimeUtil.getCurrentTime()
                val requestJsonStr = ActionEngineNative.analysisBitmap(it, it.width, it.height)
                val endTime = CurrentTimeUtil.getCurrentTime()
                XLog.i("GameCameraView analysis result total time ${endTime - startTime}")
                imageCheckCallBackListener?.onImageChecked(requestJsonStr)
                readyForAnalysis = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Clearing the flag here keeps one failed frame from stopping the loop.
            readyForAnalysis = true
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }

    fun recoverScreenX(x: Float): Float {
        return if (clipViewDisplaySize)
            x / scale
        else cropX + x / scale
    }

    fun recoverScreenY(y: Float): Float {
        // The ratio times height / 2 reduces to half the extra frame height. With sourceHeight
        // 2400 and height 2000 it subtracts 200. In clip mode cropY is also 200, so y maps to y /
        // scale.
        val cropYRatio = (sourceHeight - height) * 1.0f / height
        return cropY + y / scale - height * cropYRatio / 2
    }

    fun stopCamera() {
        cameraPresenter?.onPause()
    }

    fun startCamera() {
        cameraPresenter?.start()
    }

    override fun setPresenter(presenter: CameraContract.Presenter?) {
        this.presenter = presenter
    }

    /**
     * Returns this view as the TextureView that CameraContract.View requires.
     */
    override fun getCameraView(): TextureView {
        return this
    }

    /**
     * These contract callbacks do nothing in this view.
     */
    override fun switchRecordMode(mode: Int) {
    }

    override fun setTimingShow(timing: String?) {
    }

    override fun showToast(content: String?) {
    }

    override fun loadPictureResult(cutOutPath: String?) {
    }

    fun startImageActionCheck(actionRequestBean: ActionRequestBean) {
        // Only the null check on this field gates analysis here.
        actionRequest = actionRequestBean
    }
}
