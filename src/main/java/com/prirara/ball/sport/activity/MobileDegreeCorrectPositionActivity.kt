package com.prirara.ball.sport.activity

import android.Manifest
import android.animation.Animator
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Vibrator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.elvishew.xlog.XLog
import com.gyf.immersionbar.ImmersionBar
import com.prirara.ball.sport.R
import com.prirara.ball.sport.bean.MainLessonBean
import com.prirara.ball.sport.databinding.ActivityMobileDegreeCorrectPositionBinding
import com.prirara.ball.sport.util.JumpToGameActivityHelpUtil
import com.prirara.ball.sport.util.MediaHelper
import com.prirara.common.base.activity.BaseActivity
import com.prirara.common.extension.showToastRes
import com.prirara.common.other.AppConfig
import com.prirara.common.utils.CurrentTimeUtil
import com.qmuiteam.qmui.kotlin.onClick
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * 描述:调整角度界面
 *
 */
@Route(path = "/game/mobile_degree_correct_position_activity")
class MobileDegreeCorrectPositionActivity : BaseActivity<ActivityMobileDegreeCorrectPositionBinding>(),
    SensorEventListener {

    private val lessonBean by lazy { intent.getSerializableExtra("training_bean_key") as? MainLessonBean }
    private val rxPermissions by lazy { RxPermissions(this) }
    private lateinit var sensorManager: SensorManager
    private var vibrator: Vibrator? = null
    private var inRange = false
    private var loadingShown = false
    private var goingToGame = false
    private var lastVibrateTime: Long? = null  // 上次震动的时间戳
    //游标容器可移动区间总高度
    private var trackHeight: Int = 0
    //游标触发的区间高度
    private var indicatorSize = 0f
    //当前角度
    private var lastAngle = 0f
    //是否播放语音
    private var guideAudioPlayed = false
    //加速度计原始数据
    private var accelerometerValues = floatArrayOf(0f, 0f, 0f)
    //磁力计原始数据
    private var magnetometerValues = floatArrayOf(0f, 0f, 0f)
    //最小最大角度值
    private val minAngle = 63
    private val maxAngle = 68
    private val marginStep = 40
    /**
     * This is the sum of the two limits, 63 + 68 = 131, and every angle-to-height mapping divides
     * by it.
     */
    private val angleRange: Float = (minAngle + maxAngle).toFloat()


    override fun initView() {
        requestCameraPermission()
        initOrientation()
        registerSensors()
        postAdjustLayout()
    }

    private fun requestCameraPermission() {
        if (rxPermissions.isGranted(Manifest.permission.CAMERA).not()) {
            rxPermissions.request(Manifest.permission.CAMERA)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { granted ->
                    if (granted.not()) {
                        showToastRes(R.string.please_need_apply_camera_author_can_use)
                        finish()
                    } else {
                        playGuideAudio()
                    }
                }
        } else {
            playGuideAudio()
        }
    }

    override fun initData() {
        mViewBinding.ivBack.onClick { finish() }
        mViewBinding.btnJump.onClick { goToGame(true) }
    }

    override fun createImmersionBar(): ImmersionBar {
        return super.createImmersionBar().statusBarColor(R.color.common_color_ffffff)
    }

    override fun hasTitleBar(): Boolean {
        return false
    }


    override fun onSensorChanged(event: SensorEvent?) {
        // Once the jump to the game has begun, no further sensor events move the cursor.
        if (goingToGame || rxPermissions.isGranted(Manifest.permission.CAMERA).not()) return
        event ?: return
        // 获取加速度值
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            accelerometerValues = event.values
        }
        // 获取地磁场强度值
        if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            magnetometerValues = event.values
        }

        // 将加速度值和地磁场强度值转换为角度
        val rotationMatrix = FloatArray(9)
        val values = FloatArray(3)
        SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerValues, magnetometerValues)
        SensorManager.getOrientation(rotationMatrix, values)
        values[0] = Math.toDegrees(values[0].toDouble()).toFloat()
        values[1] = Math.toDegrees(values[1].toDouble()).toFloat()
        values[2] = Math.toDegrees(values[2].toDouble()).toFloat()
        XLog.d("$TAG onSensorChanged x${values[0]} y${values[1]}  z${values[2]}")
        // 更新UI
        var degree = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            abs(values[2]) //使用翻转角度
        } else {
            //竖屏
            abs(values[1]) //使用抬高角度
        }
        // A change of 1° or less keeps the previous angle, so sensor jitter does not flip the
        // arrow or the loading state.
        if (abs(lastAngle - degree) <= 1.0f) {
            //变化小于1度 忽略
            degree = lastAngle
        } else {
            lastAngle = degree
        }
        if (degree < minAngle) {
            inRange = false
            hideLoadingAnimation()
            mViewBinding.ivGryscopeDegree.setImageResource(R.drawable.game_placemen_tutorial_arrow_down)
        } else if (degree > maxAngle) {
            inRange = false
            hideLoadingAnimation()
            mViewBinding.ivGryscopeDegree.setImageResource(R.drawable.game_placemen_tutorial_arrow_up)
        } else {
            // This must run before inRange is set to true, because it only acts while inRange is
            // still false, so it fires on entering the range and not on every in-range event.
            vibrateOnce()
            inRange = true
            showLoadingAnimation()
        }
        if (AppConfig.isDebuggable) {
            mViewBinding.tvDebugDegree.visibility = View.VISIBLE
            mViewBinding.tvDebugDegree.text = degree.toString()
        }
        //移动游标
        val layoutParams = mViewBinding.ivGryscopeDegree.layoutParams
        val layoutParams1 = layoutParams as ConstraintLayout.LayoutParams
        //当角度大于最大角度,使用最大值 游标移动至最顶部
        layoutParams1.topMargin = if (degree >= angleRange) {
            trackHeight
        } else {
            //将角度映射到高度上
            (degree / angleRange * marginStep).toInt() * (trackHeight / marginStep)
        }
        mViewBinding.ivGryscopeDegree.layoutParams = layoutParams1
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    private fun playGuideAudio() {
        // The guide audio plays at most once per screen instance.
        if (guideAudioPlayed) {
            return
        }
        MediaHelper.play(this@MobileDegreeCorrectPositionActivity, R.raw.comaud_guide)
        guideAudioPlayed = true
    }


    private fun registerSensors() {
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // The magnetometer is sampled at UI rate and the accelerometer at game rate. Each event
        // recomputes the angle from the latest values of both.
        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_UI)
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME)
        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    }

    private fun initOrientation() {
        // Without a lesson, the orientation stays unset and no help animation plays. A
        // trainingPlayType of 1 means portrait.
        val lessonBean = this.lessonBean ?: return
        val isPortrait = lessonBean.trainingPlayType == 1
        requestedOrientation = if (isPortrait) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
        playHelpVideo(isPortrait)
    }

    private fun playHelpVideo(isPortrait: Boolean) {
        mViewBinding.lottieHelpVideo.apply {
            if (isPortrait) {
                setImageAssetsFolder("lottie/mobile_help/portrait/images")
                setAnimation("lottie/mobile_help/portrait/data.json")
            } else {
                setImageAssetsFolder("lottie/mobile_help/landscape/images")
                setAnimation("lottie/mobile_help/landscape/data.json")
            }
            loop(true)
            playAnimation()
        }
        mViewBinding.lottieLoadingCircle.apply {
            setImageAssetsFolder("lottie/mobile_circle/images")
            setAnimation("lottie/mobile_circle/loading.json")
            // The animation plays once, and its end is what triggers the automatic jump.
            repeatCount = 0
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // Lottie also reports an end after cancelAnimation, which runs once the angle
                    // has left the band; only an end reached while still in the band counts.
                    if (inRange.not()) return
                    mViewBinding.ivGryscopeDegree.setImageResource(R.drawable.game_placemen_tutorial_arrow_icon_finishe)
                    goToGame(false)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
    }

    private fun goToGame(isClickJump: Boolean) {
        //设置标记位,跳转后不再处理传感器数据
        goingToGame = true
        val lessonBean = lessonBean ?: return
        lifecycleScope.launch {
            // On the automatic path, the finished arrow set in onAnimationEnd stays on screen for
            // 200 ms before launch. A button press launches at once.
            if (isClickJump.not()) {
                delay(200)
            }
            JumpToGameActivityHelpUtil.checkCameraPermissionAndLaunch(this@MobileDegreeCorrectPositionActivity, lessonBean, true)
        }
    }


    override fun onDestroy() {
        // Listeners are removed first so that animation callbacks cannot call goToGame while the
        // screen is being torn down.
        mViewBinding.lottieLoadingCircle.removeAllAnimatorListeners()
        sensorManager.unregisterListener(this)
        MediaHelper.release()
        super.onDestroy()
    }

    private fun showLoadingAnimation() {
        // Repeated in-range events must not restart the one-shot loading animation, or it would
        // never reach its end.
        if (loadingShown) {
            return
        }
        mViewBinding.lottieLoadingCircle.playAnimation()
        mViewBinding.lottieLoadingCircle.visibility = View.VISIBLE
        mViewBinding.ivGryscopeCircle.visibility = View.GONE
        loadingShown = true
    }

    private fun hideLoadingAnimation() {
        mViewBinding.lottieLoadingCircle.apply {
            cancelAnimation()
            visibility = View.GONE
        }
        mViewBinding.ivGryscopeCircle.visibility = View.VISIBLE
        loadingShown = false
    }

    //震动一次
    private fun vibrateOnce() {
        if (inRange.not()) {
            if (null == lastVibrateTime ||
                CurrentTimeUtil.getCurrentTime() - lastVibrateTime!! >= 1_000
            ) {
                vibrator?.vibrate(100)
            }
            lastVibrateTime = CurrentTimeUtil.getCurrentTime()
        }
    }

    /**
     * 对指示器的样式根据屏幕尺寸进行适配
     * 通过post延迟执行,保证获取的imageview 高度是正常的
     */
    private fun postAdjustLayout() {
        mViewBinding.apply {
            // This runs after layout so the view heights are measured. Until then trackHeight is 0
            // and sensor updates put the cursor at margin 0.
            ivGryscopeDegree.post {
                adjustLayoutParams()
            }
        }
    }

    private fun ActivityMobileDegreeCorrectPositionBinding.adjustLayoutParams() {
        //计算高度余量
        trackHeight = ivGryoscopeBg.height - ivGryscopeDegree.height
        //将一格移动距离/将指示线容器高度/游标触发容器高度 算出触发区域高度
        indicatorSize = ((minAngle - minAngle + maxAngle - minAngle) / angleRange * trackHeight + ivGryscopeDegree.height)
        val layoutParams = ivGryscopeCircle.layoutParams
        val layoutParams1 = lottieLoadingCircle.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams) {
            //区域顶部距离
            layoutParams.topMargin = (minAngle / angleRange * marginStep).toInt() * (trackHeight / marginStep)
            //替换容器可视区域大小
            layoutParams.width = indicatorSize.toInt()
            layoutParams.height = indicatorSize.toInt()
        }
        if (layoutParams1 is ConstraintLayout.LayoutParams) {
            layoutParams1.topMargin = (minAngle / angleRange * marginStep).toInt() * (trackHeight / marginStep)
            //替换容器可视区域大小
            layoutParams1.width = indicatorSize.toInt()
            layoutParams1.height = indicatorSize.toInt()
        }
    }


    companion object {
        val TAG: String = MobileDegreeCorrectPositionActivity::class.java.simpleName
    }
}
