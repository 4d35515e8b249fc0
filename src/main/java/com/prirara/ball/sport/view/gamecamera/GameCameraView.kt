/*
 * Runs a background loop that takes the current preview frame, applies the preview matrix, crops a
 * region and scales it down, then passes it to ActionEngineNative.analysisBitmap and hands the
 * returned string to imageCheckCallBackListener. The loop does no work until a camera device is
 * open and startImageActionCheck has supplied a request. The crop offsets and scale from the last
 * frame stay in fields so that recoverScreenX and recoverScreenY can map engine coordinates back
 * to frame pixels.
 */
package com.prirara.ball.sport.view.gamecamera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.AttributeSet
import com.elvishew.xlog.XLog
import com.prirara.ball.mnn.ActionEngineNative
import com.prirara.ball.mnn.ActionRequestBean
import com.prirara.common.utils.CurrentTimeUtil
import kotlin.concurrent.thread

class GameCameraView(context: Context, attrs: AttributeSet?) : Camera2View(context, attrs) {
    interface ImageCheckCallBackListener {
        fun onImageChecked(result: String?)
    }

    companion object {
        const val TAG: String = "GameCameraView"
        /**
         * Crops wider than this many pixels are scaled down until their width equals it.
         */
        const val ALGORITHM_MIN_IMAGE_SIZE = 300.0f
    }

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
     * kotlin's thread() starts the thread at construction. It polls the flags until running is
     * cleared, so listener callbacks arrive on this thread, not the main thread.
     */
    private val analysisThread: Thread? = thread {
        while (running) {
            if (readyForAnalysis && mCameraDevice != null && actionRequest != null) {
                analyzeFrame()
            }
        }
    }

    private fun analyzeFrame() {
        try {
            readyForAnalysis = false
            // The previous scaled copy is kept until here, so it stays valid while the engine and
            // listener use it.
            if (scaledBitmap != null && !scaledBitmap!!.isRecycled) {
                scaledBitmap!!.recycle()
            }
            var bitmap = mTextureView.bitmap
            bitmap = Bitmap.createBitmap(bitmap!!, 0, 0, mTextureView.width, mTextureView.height, previewMatrix, false)
            sourceWidth = bitmap.width
            sourceHeight = bitmap.height
            val matrix = Matrix()
            if (clipViewDisplaySize) {
                cropX = (bitmap.width - mTextureView.width) / 2
                cropY = (bitmap.height - mTextureView.height) / 2
                cropWidth = mTextureView.width
                cropHeight = mTextureView.height
            } else {
                // Keeps the centre 60% of the width: a 1000 px frame gives cropX 200 and cropWidth
                // 600.
                cropX = ((1 - 0.6f) / 2 * bitmap.width).toInt()
                cropWidth = (bitmap.width * 0.6f).toInt()
                cropY = 0
                cropHeight =
                    if (bitmap.height <= mTextureView.height) bitmap.height else mTextureView.height
            }
            // A 1080 px crop gives scale 300/1080 ≈ 0.278, so the result is about 300 px wide. A
            // crop of 300 px or less keeps scale 1.0.
            scale = if (cropWidth <= ALGORITHM_MIN_IMAGE_SIZE) 1.0f
            else ALGORITHM_MIN_IMAGE_SIZE / cropWidth
            matrix.postScale(scale, scale, bitmap.width / 2.0f, bitmap.height / 2.0f)
            scaledBitmap =
                Bitmap.createBitmap(bitmap, cropX, cropY, cropWidth, cropHeight, matrix, true)
            if (!bitmap.isRecycled) {
                bitmap.recycle()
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
            // Resetting the flag lets the loop try the next frame after any failure.
            readyForAnalysis = true
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseCamera()
    }

    override fun onImageChangeCallBack() {
        if (analysisThread != null && !analysisThread.isAlive) {
            analysisThread.start()
        }
    }

    fun recoverScreenX(x: Float): Float {
        // With scale 0.5 and cropX 200 in non-clip mode, x = 100 maps to 400.
        return if (clipViewDisplaySize) x / scale else cropX + x / scale
    }

    fun recoverScreenY(y: Float): Float {
        return if (clipViewDisplaySize) y / scale
        else {
            // Weights the cut-away frame height by the share of view width removed. View width
            // 1000 and cropWidth 600 give a ratio of 0.4.
            val cropYRatio = (mTextureView.width - cropWidth) * 1.0f / mTextureView.width
            cropY + y / scale - (sourceHeight - cropHeight) * cropYRatio
        }
    }

    /**
     * 停止相机并结束分析线程
     */
    fun releaseCamera() {
        stopCamera()
        running = false
        if (analysisThread != null && !analysisThread.isInterrupted) {
            analysisThread.interrupt()
        }
    }

    fun startImageActionCheck(actionRequestBean: ActionRequestBean) {
        // Any non-null request opens the analysis gate, because this class only checks it for
        // null.
        actionRequest = actionRequestBean
    }
}
