/*
 * Runs a Camera2 preview, video recording and still capture for the view it is built with. start
 * binds the TextureView and starts a background HandlerThread, then opens a camera now or installs
 * a surface listener. onPause ends recording, closes the camera, stops the thread and clears
 * started, so start can run again. Recording closes the preview session and opens one that feeds
 * both the TextureView and a MediaRecorder surface; stopping reopens the preview-only session.
 * Camera open and session callbacks are given the background handler, while the main handler
 * carries only the recording countdown.
 */
package com.prirara.common.view.camera2

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.Image
import android.media.MediaRecorder
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Size
import android.view.Surface
import androidx.core.content.ContextCompat
import com.elvishew.xlog.XLog
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Camera2 presenter for a [CameraContract.View]: previews on the view's TextureView through a
 * [BaseCamera2Operator], records video (MediaRecorder) and takes pictures from the preview.
 * Without the CAMERA permission, or with no camera, nothing opens and there is just no preview.
 */
class CameraPresenter(private val view: CameraContract.View<CameraContract.Presenter>) :
    CameraContract.Presenter {

    /**
     * Inner class, so it reads started and the companion constants directly. It owns the session,
     * the recorder, the preview size and the background thread.
     */
    private val operator = Camera2Operator()
    /**
     * Only countDownThenRecord posts here, so each removeCallbacksAndMessages(null) cancels a
     * pending countdown step and nothing else.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * True from start until onPause. It blocks a second start and makes openCamera return early
     * after a pause.
     */
    private var started = false
    /**
     * Countdown length in seconds. setTimingDelay keeps it at 0 or above.
     */
    private var timingDelay = 0

    /** The preview transform: draws a TextureView.getBitmap() frame the way the preview shows it. */
    val previewMatrix: Matrix?
        get() = operator.transformMatrix

    init {
        view.setPresenter(this)
    }

    /**
     * Returns the same matrix as previewMatrix.
     */
    fun getTransformMatrix(): Matrix? = operator.transformMatrix

    override fun start() {
        // A second start without an onPause in between is ignored, so the thread and the listener
        // are set up only once.
        if (started) return
        started = true
        val textureView = view.cameraView
        operator.bindTextureView(textureView)
        operator.startBackgroundThread()
        // When the surface already exists the camera opens now. Otherwise the operator's
        // surfaceTextureListener is installed to react once the texture becomes available.
        if (textureView.isAvailable) {
            operator.openCamera(textureView.context as? Activity, textureView.width, textureView.height)
        } else {
            textureView.surfaceTextureListener = operator.surfaceTextureListener
        }
    }

    /** Stops a recording in progress (the preview goes on). */
    override fun stop() {
        // Clears any countdown step still waiting, so a recording cannot begin after stop was
        // called.
        mainHandler.removeCallbacksAndMessages(null)
        // stopRecording gives null when nothing was recording or no frame was saved, so the view
        // only receives the path of a kept video.
        operator.stopRecording()?.let { view.loadPictureResult(it) }
    }

    override fun onPause() {
        // The order matters: cancel the countdown, end the recording while the device is still
        // open, close the camera, then stop the thread its callbacks run on.
        mainHandler.removeCallbacksAndMessages(null)
        operator.stopRecording()
        operator.closeCamera()
        operator.stopBackgroundThread()
        // Cleared last so that the next start() runs the full setup again.
        started = false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>?, grantResults: IntArray?) {
        // Counts as granted only if CAMERA sits in permissions and PERMISSION_GRANTED sits at the
        // same index in grantResults. Null arrays count as not granted.
        val granted = permissions?.indices?.any {
            permissions[it] == Manifest.permission.CAMERA &&
                grantResults?.getOrNull(it) == PackageManager.PERMISSION_GRANTED
        } == true
        // openCamera checks the permission itself and returns early without it. So once start has
        // run, a full pause and start reopens the camera after a grant.
        if (granted && started) {
            onPause()
            start()
        }
    }

    /** [MODE_SWITCH_CAMERA] turns to the other camera; other modes are handed to the view. */
    override fun switchMode(mode: Int) {
        if (mode == MODE_SWITCH_CAMERA) {
            // openCamera reads this flag, so it only takes effect at the next open. When the
            // camera is started, the pause and start make that happen at once.
            operator.useFrontCamera = !operator.useFrontCamera
            if (started) {
                onPause()
                start()
            }
            return
        }
        view.switchRecordMode(mode)
    }

    /** Seconds counted down (shown through setTimingShow) before a recording starts. */
    override fun setTimingDelay(delay: Int) {
        // A negative delay becomes 0, which records immediately on toggle.
        timingDelay = max(0, delay)
    }

    /** Saves the current preview frame as a JPEG and hands its path to the view. */
    override fun takePicture() {
        // Needs a bound TextureView and an available frame (bitmap is null before the surface
        // exists). Otherwise the view gets no result.
        val textureView = operator.textureView ?: return
        val frame = textureView.bitmap ?: return
        try {
            // Applies the preview transform so the saved picture matches what is on screen. A null
            // matrix leaves the frame unchanged.
            val picture = Bitmap.createBitmap(frame, 0, 0, frame.width, frame.height, operator.transformMatrix, true)
            // Named by the current time in milliseconds, in app-specific DCIM storage or the
            // internal fallback from outputDir.
            val file = File(outputDir(), "picture_${System.currentTimeMillis()}.jpg")
            // JPEG quality is 90. use closes the stream even when compress throws, and the catch
            // below only logs the error.
            FileOutputStream(file).use { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            view.loadPictureResult(file.absolutePath)
        } catch (e: Exception) {
            XLog.e("$TAG takePicture failed ${e.localizedMessage}")
        }
    }

    override fun setZoom(zoom: Float) {
        // Values below 1 are raised to 1. The upper limit is applied later in applyZoom against
        // the camera's maximum digital zoom.
        operator.zoom = max(1f, zoom)
        // restart is called only while a camera is open and no recording runs. Otherwise the new
        // zoom waits for the next capture request that is built.
        if (operator.cameraDevice != null && !operator.isRecording) operator.restart()
    }

    /** Starts recording (after the timing delay) or, while recording, stops it. */
    override fun toggleRecording() {
        // A toggle during recording stops it and hands the video path to the view.
        if (operator.isRecording) {
            stop()
            return
        }
        // Drops a countdown already running, so repeated toggles before recording begins restart
        // the countdown instead of running two.
        mainHandler.removeCallbacksAndMessages(null)
        countDownThenRecord(timingDelay)
    }

    /**
     * Example: with delay 3 it shows "3", "2", "1" one second apart, then clears the text and
     * records about three seconds after the toggle. With delay 0 it records at once.
     */
    private fun countDownThenRecord(secondsLeft: Int) {
        if (secondsLeft > 0) {
            view.setTimingShow(secondsLeft.toString())
            mainHandler.postDelayed({ countDownThenRecord(secondsLeft - 1) }, 1000L)
            return
        }
        view.setTimingShow("")
        val file = File(outputDir(), "video_${System.currentTimeMillis()}.mp4")
        // startRecording returns false when there is no open device, texture or preview size, or
        // when recorder or session setup throws.
        if (!operator.startRecording(file)) XLog.w("$TAG no camera, nothing recorded")
    }

    private fun outputDir(): File {
        val context = view.cameraView.context
        // getExternalFilesDir returns null when shared storage is unavailable, in which case
        // internal filesDir is used.
        return context.getExternalFilesDir(Environment.DIRECTORY_DCIM) ?: context.filesDir
    }

    private inner class Camera2Operator : BaseCamera2Operator() {
        /**
         * Starts on the front camera; MODE_SWITCH_CAMERA flips it.
         */
        var useFrontCamera = true
        /**
         * Requested zoom, at least 1 through setZoom and capped at maxZoom when applied.
         */
        var zoom = 1f
        private var backgroundThread: HandlerThread? = null
        private var backgroundHandler: Handler? = null
        private var captureSession: CameraCaptureSession? = null
        private var previewSize: Size? = null
        /**
         * Sensor rotation in degrees. It picks which orientation table gives the video's
         * orientation hint.
         */
        private var sensorOrientation = 0
        /**
         * Sensor active pixel area; zoom crops are centered inside it. When it is null, zoom is
         * skipped.
         */
        private var activeArray: Rect? = null
        private var maxZoom = 1f
        /**
         * Non-null exactly while a recording runs, which is what isRecording reports.
         */
        private var mediaRecorder: MediaRecorder? = null
        private var recordFile: File? = null

        val isRecording: Boolean
            get() = mediaRecorder != null

        override fun startBackgroundThread() {
            // A second call keeps the existing thread and handler.
            if (backgroundThread != null) return
            backgroundThread = HandlerThread("CameraBackground").also {
                it.start()
                backgroundHandler = Handler(it.looper)
            }
        }

        override fun stopBackgroundThread() {
            // quitSafely lets queued camera callbacks finish. join then waits for the thread to
            // end before the handler is dropped.
            backgroundThread?.quitSafely()
            try {
                backgroundThread?.join()
            } catch (e: InterruptedException) {
                // Restores the interrupt flag so callers can still see it, and the thread
                // references are cleared anyway.
                Thread.currentThread().interrupt()
            }
            backgroundThread = null
            backgroundHandler = null
        }

        override fun openCamera(activity: Activity?, width: Int, height: Int) {
            // The surface listener can fire after a pause; with started false nothing opens.
            if (!started) return
            val context = textureView?.context ?: return
            // Without CAMERA permission there is simply no preview; onRequestPermissionsResult
            // reopens the camera after a grant.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED
            ) {
                XLog.w("$TAG no camera permission, no preview")
                return
            }
            val manager = context.getSystemService(Context.CAMERA_SERVICE) as? CameraManager ?: return
            val cameraId: String
            try {
                val facing = if (useFrontCamera) CameraCharacteristics.LENS_FACING_FRONT
                else CameraCharacteristics.LENS_FACING_BACK
                val ids = manager.cameraIdList
                // Takes the first camera facing the requested way. If none faces that way it falls
                // back to the first camera of any facing, and with no camera at all it returns
                // without opening.
                cameraId = ids.firstOrNull {
                    manager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == facing
                } ?: ids.firstOrNull() ?: run {
                    XLog.w("$TAG no camera, no preview")
                    return
                }
                val characteristics = manager.getCameraCharacteristics(cameraId)
                sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
                activeArray = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)
                // Defaults to 1 when not reported, which turns applyZoom into a no-op.
                maxZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM) ?: 1f
                // The preview size must be set before configureTransform, which returns early when
                // it is null.
                previewSize = choosePreviewSize(characteristics, width, height)
                configureTransform(activity, width, height)
                // The lock is taken before the device opens and released below if openCamera
                // throws. Waiting longer than LOCK_TIMEOUT_MS gives up without opening.
                if (!cameraOpenCloseLock.tryAcquire(LOCK_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                    XLog.e("$TAG camera still opening or closing")
                    return
                }
            } catch (e: Exception) {
                XLog.e("$TAG openCamera failed ${e.localizedMessage}")
                return
            }
            // Kept apart from the block above so the lock is released only on a path where it was
            // acquired.
            try {
                manager.openCamera(cameraId, cameraStateCallback, backgroundHandler)
            } catch (e: Exception) {
                cameraOpenCloseLock.release()
                XLog.e("$TAG openCamera failed ${e.localizedMessage}")
            }
        }

        override fun closeCamera() {
            // If the lock is not free within the timeout, closing still goes ahead, but no permit
            // is released that was not taken.
            val locked = try {
                cameraOpenCloseLock.tryAcquire(LOCK_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            } catch (e: InterruptedException) {
                false
            }
            try {
                closePreviewSession()
                // Cleared after close so startPreview, startRecording, setZoom and the session
                // callback all see no open camera.
                cameraDevice?.close()
                cameraDevice = null
            } finally {
                if (locked) cameraOpenCloseLock.release()
            }
        }

        /** Rotates and scales the landscape camera buffer to fill the view (Camera2Basic's transform). */
        override fun configureTransform(activity: Activity?, viewWidth: Int, viewHeight: Int) {
            val textureView = textureView ?: return
            val size = previewSize ?: return
            // With no activity, the last stored rotation is kept.
            @Suppress("DEPRECATION")
            rotation = activity?.windowManager?.defaultDisplay?.rotation ?: rotation
            val matrix = previewTransform(rotation, viewWidth, viewHeight, size)
            textureView.setTransform(matrix)
            // Stored so that takePicture and previewMatrix use the same transform the view shows.
            transformMatrix = matrix
        }

        override fun closePreviewSession() {
            captureSession?.close()
            captureSession = null
        }

        override fun createCameraPreviewSession() {
            // Creating the session and starting the preview are one step here.
            startPreview()
        }

        override fun startPreview() {
            val device = cameraDevice ?: return
            val texture = textureView?.surfaceTexture ?: return
            try {
                // Sizes the texture buffer to the chosen preview size, so the camera output
                // matches the size the transform was computed for.
                previewSize?.let { texture.setDefaultBufferSize(it.width, it.height) }
                val surface = Surface(texture)
                val request = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply {
                    addTarget(surface)
                    applyZoom(this)
                }
                // The session becomes captureSession only in onConfigured; until then
                // closePreviewSession has nothing to close.
                device.createCaptureSession(listOf(surface), repeatingSession(request, null), backgroundHandler)
            } catch (e: Exception) {
                XLog.e("$TAG startPreview failed ${e.localizedMessage}")
            }
        }

        /** Preview only; frames are read from the TextureView, not from an ImageReader. */
        override fun processImage(image: Image?) {
            // Closes any image received; nothing reads its pixels.
            image?.close()
        }

        fun startRecording(file: File): Boolean {
            val device = cameraDevice ?: return false
            val texture = textureView?.surfaceTexture ?: return false
            val size = previewSize ?: return false
            // Closed first because the recording session replaces it with a session that has two
            // outputs.
            closePreviewSession()
            try {
                // The sensor orientation selects which table maps the display rotation to the
                // recorder's orientation hint.
                val orientationHint = if (sensorOrientation == ORIENTATION_REVERSE_PORTRAIT) {
                    INVERSE_ORIENTATIONS.get(rotation)
                } else {
                    DEFAULT_ORIENTATIONS.get(rotation)
                }
                // MediaRecorder needs this order: video source, then output format, then file and
                // encoder settings, and prepare last. The surface is only usable after prepare.
                val recorder = MediaRecorder().apply {
                    setVideoSource(MediaRecorder.VideoSource.SURFACE)
                    setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                    setOutputFile(file.absolutePath)
                    setVideoEncodingBitRate(VIDEO_BIT_RATE)
                    setVideoFrameRate(VIDEO_FRAME_RATE)
                    // Video is recorded at the preview size, for example 1920x1080 at 10 Mbit/s
                    // and 30 fps.
                    setVideoSize(size.width, size.height)
                    setVideoEncoder(MediaRecorder.VideoEncoder.H264)
                    setOrientationHint(orientationHint)
                    prepare()
                }
                // Set before the session exists, so isRecording is true at once and a quick second
                // toggle stops rather than starting twice.
                mediaRecorder = recorder
                recordFile = file
                texture.setDefaultBufferSize(size.width, size.height)
                val previewSurface = Surface(texture)
                val request = device.createCaptureRequest(CameraDevice.TEMPLATE_RECORD).apply {
                    addTarget(previewSurface)
                    addTarget(recorder.surface)
                    applyZoom(this)
                }
                // recorder.start runs only after the session is configured and the repeating
                // request is set, so its surface already receives frames.
                device.createCaptureSession(
                    listOf(previewSurface, recorder.surface),
                    repeatingSession(request) { recorder.start() },
                    backgroundHandler
                )
                return true
            } catch (e: Exception) {
                XLog.e("$TAG startRecording failed ${e.localizedMessage}")
                // On failure the recorder state is undone and the preview session restarted, so
                // the camera keeps showing.
                mediaRecorder?.release()
                mediaRecorder = null
                recordFile = null
                startPreview()
                return false
            }
        }

        /** Stops the recording and goes back to the preview; the video's path, or null if none. */
        fun stopRecording(): String? {
            val recorder = mediaRecorder ?: return null
            val file = recordFile
            // Cleared first, so isRecording is already false even if stop throws.
            mediaRecorder = null
            recordFile = null
            closePreviewSession()
            val saved = try {
                recorder.stop()
                true
            } catch (e: RuntimeException) {
                // stop() throws when no frame was recorded; the file is then unusable.
                file?.delete()
                false
            } finally {
                // release always runs and frees the recorder whether or not stop succeeded.
                recorder.release()
            }
            // The preview restarts in both outcomes.
            startPreview()
            return if (saved) file?.absolutePath else null
        }

        private fun repeatingSession(request: CaptureRequest.Builder, onStarted: (() -> Unit)?) =
            object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(session: CameraCaptureSession) {
                    // The camera may close while the session is being configured; such a late
                    // session is closed instead of kept.
                    if (cameraDevice == null) {
                        session.close()
                        return
                    }
                    captureSession = session
                    try {
                        // Errors are only logged. The session stays stored, so closePreviewSession
                        // still closes it later.
                        session.setRepeatingRequest(request.build(), null, backgroundHandler)
                        onStarted?.invoke()
                    } catch (e: Exception) {
                        XLog.e("$TAG capture request failed ${e.localizedMessage}")
                    }
                }

                override fun onConfigureFailed(session: CameraCaptureSession) {
                    XLog.e("$TAG capture session failed")
                }
            }

        private fun applyZoom(builder: CaptureRequest.Builder) {
            val area = activeArray ?: return
            val factor = min(zoom, maxZoom)
            // No crop is set at zoom 1 or below, including when the camera reports maxZoom 1.
            if (factor <= 1f) return
            // Example: with an active array of (0,0)-(4000,3000) and factor 2, the halves are 1000
            // and 750. The crop is then (1000,750)-(3000,2250) around the center (2000,1500).
            val halfWidth = (area.width() / factor / 2).toInt()
            val halfHeight = (area.height() / factor / 2).toInt()
            builder.set(
                CaptureRequest.SCALER_CROP_REGION,
                Rect(area.centerX() - halfWidth, area.centerY() - halfHeight, area.centerX() + halfWidth, area.centerY() + halfHeight)
            )
        }

        /** The output size closest to the view's aspect ratio, at most 1920x1080, largest first. */
        private fun choosePreviewSize(characteristics: CameraCharacteristics, viewWidth: Int, viewHeight: Int): Size? {
            val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP) ?: return null
            val sizes = map.getOutputSizes(SurfaceTexture::class.java) ?: return null
            // Long side over short side, so the view's orientation does not matter. max(1, …)
            // avoids dividing by 0 before layout. Example: a 1080x2340 view gives about 2.17.
            val targetRatio = max(viewWidth, viewHeight).toFloat() / max(1, min(viewWidth, viewHeight))
            // Among sizes within 1920x1080, the nearest ratio wins and ties go to the larger area.
            // If no size fits, the first reported size is used.
            return sizes.filter { it.width <= MAX_PREVIEW_WIDTH && it.height <= MAX_PREVIEW_HEIGHT }
                .minWithOrNull(compareBy<Size> { abs(it.width.toFloat() / it.height - targetRatio) }
                    .thenByDescending { it.width * it.height })
                ?: sizes.firstOrNull()
        }
    }

    companion object {
        private const val TAG = "CameraPresenter"

        /**
         * Rotates and scales the landscape camera buffer of the given size to fill a view of the
         * given size at the display rotation (Camera2Basic's transform).
         */
        @JvmStatic
        fun previewTransform(rotation: Int, viewWidth: Int, viewHeight: Int, size: Size): Matrix {
            val matrix = Matrix()
            val viewRect = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
            val centerX = viewRect.centerX()
            val centerY = viewRect.centerY()
            // At 90 and 270 the buffer's width and height are swapped against the view. The view
            // is mapped onto the swapped buffer, scaled to cover the view, then rotated.
            if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
                val bufferRect = RectF(0f, 0f, size.height.toFloat(), size.width.toFloat())
                bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY())
                matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
                // Cover scaling: the larger of the two ratios fills the view and crops the other
                // direction.
                val scale = max(viewHeight.toFloat() / size.height, viewWidth.toFloat() / size.width)
                matrix.postScale(scale, scale, centerX, centerY)
                // ROTATION_90 is 1 and ROTATION_270 is 3, so this rotates by -90 or +90 degrees
                // about the center.
                matrix.postRotate(90f * (rotation - 2), centerX, centerY)
            } else if (rotation == Surface.ROTATION_180) {
                // At 180 a half turn about the center is enough; ROTATION_0 returns the identity
                // matrix.
                matrix.postRotate(180f, centerX, centerY)
            }
            return matrix
        }

        /** switchMode value that turns to the other camera (front/back). */
        const val MODE_SWITCH_CAMERA = 4

        /**
         * closeCamera uses the same wait and then closes without the lock.
         */
        private const val LOCK_TIMEOUT_MS = 2500L
        /**
         * Upper bound per side for preview sizes, and so for recorded video.
         */
        private const val MAX_PREVIEW_WIDTH = 1920
        private const val MAX_PREVIEW_HEIGHT = 1080
        private const val VIDEO_BIT_RATE = 10_000_000
        private const val VIDEO_FRAME_RATE = 30
    }
}
