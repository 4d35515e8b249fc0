package com.prirara.ball.sport.view.gamecamera

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.elvishew.xlog.XLog
import com.prirara.ball.sport.databinding.Camera2ViewLayoutBinding
import com.prirara.common.view.camera2.AutoFitTextureView
import com.prirara.common.view.camera2.CameraPresenter
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Camera2 preview on the TextureView of camera2_view_layout. The front camera (or else the first
 * one) opens when the texture becomes available and closes when the texture is destroyed or
 * stopCamera is called. Without the CAMERA permission, or with no camera, nothing opens and the
 * view just shows no preview. Camera callbacks run on the main thread.
 */
open class Camera2View(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    protected val mTextureView: AutoFitTextureView =
        Camera2ViewLayoutBinding.inflate(LayoutInflater.from(context), this, true).cameraTextureView

    /** The open camera, or null while none is open. */
    @Volatile
    protected var mCameraDevice: CameraDevice? = null

    /**
     * The transform set on the TextureView. TextureView.getBitmap() does not apply it, so a frame
     * taken from the view is drawn through this matrix to look like the preview.
     */
    @Volatile
    protected var previewMatrix: Matrix = Matrix()

    private val mainHandler = Handler(Looper.getMainLooper())
    private var captureSession: CameraCaptureSession? = null
    private var previewSurface: Surface? = null
    private var previewSize: Size? = null

    /** Counts opens and stops, so a camera that opens after a stop is closed at once. */
    private var openGeneration = 0

    init {
        mTextureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                openCamera(width, height)
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                configureTransform(width, height)
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                stopCamera()
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                onImageChangeCallBack()
            }
        }
    }

    /** Called on the main thread for every new preview frame. */
    protected open fun onImageChangeCallBack() {}

    /** Closes the preview and the camera; an open still in progress is closed when it lands. */
    protected fun stopCamera() {
        openGeneration++
        captureSession?.close()
        captureSession = null
        mCameraDevice?.close()
        mCameraDevice = null
        previewSurface?.release()
        previewSurface = null
    }

    private fun openCamera(width: Int, height: Int) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED
        ) {
            XLog.w("$TAG no camera permission, no preview")
            return
        }
        val manager = context.getSystemService(Context.CAMERA_SERVICE) as? CameraManager ?: return
        val generation = ++openGeneration
        try {
            val ids = manager.cameraIdList
            val cameraId = ids.firstOrNull {
                manager.getCameraCharacteristics(it)
                    .get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT
            } ?: ids.firstOrNull()
            if (cameraId == null) {
                XLog.w("$TAG no camera, no preview")
                return
            }
            previewSize = choosePreviewSize(manager.getCameraCharacteristics(cameraId), width, height)
            configureTransform(width, height)
            manager.openCamera(cameraId, object : CameraDevice.StateCallback() {
                override fun onOpened(camera: CameraDevice) {
                    if (generation != openGeneration) {
                        camera.close()
                        return
                    }
                    mCameraDevice = camera
                    createPreviewSession(camera)
                }

                override fun onDisconnected(camera: CameraDevice) {
                    camera.close()
                    if (mCameraDevice == camera) mCameraDevice = null
                }

                override fun onError(camera: CameraDevice, error: Int) {
                    XLog.e("$TAG camera error $error")
                    camera.close()
                    if (mCameraDevice == camera) mCameraDevice = null
                }
            }, mainHandler)
        } catch (e: Exception) {
            XLog.e("$TAG openCamera failed ${e.localizedMessage}")
        }
    }

    private fun createPreviewSession(camera: CameraDevice) {
        val texture = mTextureView.surfaceTexture ?: return
        try {
            previewSize?.let { texture.setDefaultBufferSize(it.width, it.height) }
            val surface = Surface(texture)
            previewSurface = surface
            val request = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply {
                addTarget(surface)
                set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO)
            }
            camera.createCaptureSession(listOf(surface), object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(session: CameraCaptureSession) {
                    if (mCameraDevice != camera) {
                        session.close()
                        return
                    }
                    captureSession = session
                    try {
                        session.setRepeatingRequest(request.build(), null, mainHandler)
                    } catch (e: Exception) {
                        XLog.e("$TAG preview request failed ${e.localizedMessage}")
                    }
                }

                override fun onConfigureFailed(session: CameraCaptureSession) {
                    XLog.e("$TAG preview session failed")
                }
            }, mainHandler)
        } catch (e: Exception) {
            XLog.e("$TAG createPreviewSession failed ${e.localizedMessage}")
        }
    }

    /** The output size closest to the view's aspect ratio, at most 1920x1080, largest first. */
    private fun choosePreviewSize(characteristics: CameraCharacteristics, viewWidth: Int, viewHeight: Int): Size? {
        val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP) ?: return null
        val sizes = map.getOutputSizes(SurfaceTexture::class.java) ?: return null
        val targetRatio = max(viewWidth, viewHeight).toFloat() / max(1, min(viewWidth, viewHeight))
        return sizes.filter { it.width <= MAX_PREVIEW_WIDTH && it.height <= MAX_PREVIEW_HEIGHT }
            .minWithOrNull(compareBy<Size> { abs(it.width.toFloat() / it.height - targetRatio) }
                .thenByDescending { it.width * it.height })
            ?: sizes.firstOrNull()
    }

    /** Rotates and scales the landscape camera buffer to fill the view (Camera2Basic's transform). */
    private fun configureTransform(viewWidth: Int, viewHeight: Int) {
        val size = previewSize ?: return
        @Suppress("DEPRECATION")
        val rotation = (context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)
            ?.defaultDisplay?.rotation ?: Surface.ROTATION_0
        val matrix = CameraPresenter.previewTransform(rotation, viewWidth, viewHeight, size)
        mTextureView.setTransform(matrix)
        previewMatrix = matrix
    }

    companion object {
        private const val TAG = "Camera2View"
        private const val MAX_PREVIEW_WIDTH = 1920
        private const val MAX_PREVIEW_HEIGHT = 1080
    }
}
