/*
 * A test screen that shows a camera preview in a TextureView and drives recording, camera
 * switching and frame capture through a CameraContract.Presenter. initView creates a
 * CameraPresenter with this activity as its view. The presenter used by the buttons is assigned
 * only in setPresenter, so until that callback runs, every button action that goes through it does
 * nothing. onResume starts the camera presenter and onPause pauses it.
 */
package com.prirara.ball.sport.activity

import android.graphics.Bitmap
import android.view.TextureView
import androidx.lifecycle.lifecycleScope
import com.prirara.ball.sport.R
import com.prirara.ball.sport.databinding.ActivityRecordTestCameraBinding
import com.prirara.common.base.activity.BaseActivity
import com.prirara.common.view.camera2.CameraContract
import com.prirara.common.view.camera2.CameraPresenter
import com.qmuiteam.qmui.kotlin.onClick
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RecordTestCameraActivity :
    BaseActivity<ActivityRecordTestCameraBinding>(),
    CameraContract.View<CameraContract.Presenter> {

    private var cameraPresenter: CameraPresenter? = null
    private var presenter: CameraContract.Presenter? = null

    /**
     * Picks which branch the record button takes; it becomes true only after the delayed start
     * below has run.
     */
    private var recording = false

    override fun initData() {
        binding.btnStartRecord.onClick {
            if (!recording) {
                // 开始录制
                presenter?.setTimingDelay(2)

                // Running in lifecycleScope cancels the pending start if the activity is destroyed
                // within the one-second wait.
                lifecycleScope.launch {
                    delay(1000)
                    presenter?.toggleRecording()
                    binding.btnStartRecord.text = "停止录制"
                    recording = true
                }

            } else {
                // 停止录制
                presenter?.stop()
                binding.btnStartRecord.setText(R.string.label_start_recording)
                recording = false
            }
        }

        binding.btnSwitchCamera.onClick {
            // Passes the fixed mode 4 to the presenter.
            presenter?.switchMode(4)
        }

        binding.btnGetBitmap.onClick {
            // 截屏
            with(binding.textureView) {
                // The TextureView returns null until a frame is available, and then nothing is
                // captured.
                bitmap?.let {
                    // Copies the current frame from (0,0) at the view's size and applies the
                    // presenter's transform matrix with filtering on; a null matrix leaves the
                    // frame untransformed.
                    Bitmap.createBitmap(it, 0, 0, width, height, cameraPresenter?.getTransformMatrix(), true)
                }
            }
        }
    }

    override fun initView() {
        // The presenter keeps this activity as its view and renders into the TextureView returned
        // by getCameraView.
        cameraPresenter = CameraPresenter(this)
    }

    override fun hasTitleBar(): Boolean {
        return false
    }

    override fun setTimingShow(timing: String?) {
    }

    override fun switchRecordMode(mode: Int) {
    }

    override fun loadPictureResult(filePath: String?) {
    }

    override fun setPresenter(presenter: CameraContract.Presenter?) {
        this.presenter = presenter
    }

    override fun getCameraView(): TextureView {
        return binding.textureView
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        cameraPresenter?.onPause()
    }

    override fun onResume() {
        super.onResume()
        cameraPresenter?.start()
    }
}
