/*
 * Test screen that runs an on-device pose engine on camera frames and shows counting or timing
 * results for one action. initView copies two model files from assets, initializes the native
 * engine with them, selects the action and starts frame checking on a background coroutine. The
 * camera view then hands each JSON result to analyzeActionResult, which draws skeleton points and
 * updates the result text. In timed mode, a timer's ticks rewrite the counter as elapsed seconds.
 * The camera runs only between onResume and onPause.
 */
package com.prirara.ball.sport.activity

import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.elvishew.xlog.XLog
import com.google.gson.reflect.TypeToken
import com.prirara.ball.mnn.ActionEngineNative
import com.prirara.ball.mnn.ActionRequestBean
import com.prirara.ball.sport.bean.StandardPointF3D
import com.prirara.ball.sport.bean.unity.ActionCheckResult
import com.prirara.ball.sport.databinding.ActivityGameCamera2ViewBinding
import com.prirara.ball.sport.view.gamecamera.NewGameCamera2View
import com.prirara.common.base.activity.BaseActivity
import com.prirara.common.utils.CountTimeUtils
import com.prirara.common.utils.FileUtils
import com.prirara.common.utils.GsonUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = "/test/game_camera_view_activity")
class GameCamera2ViewActivity : BaseActivity<ActivityGameCamera2ViewBinding>(),
    CountTimeUtils.OnTimerListener {

    /**
     * Successful repetitions in counting mode; in timed mode onTick overwrites it with whole
     * elapsed seconds.
     */
    private var sucNum = 0
    /**
     * Created on the first successful result in timed mode and reused afterwards.
     */
    private var countTimer: CountTimeUtils? = null
    /**
     * Chooses timed mode, where the timer runs while the action succeeds, over counting successful
     * repetitions.
     */
    private var isTimeAction: Boolean = false
    private val timeLimit = 40
    /**
     * Action selected in the native engine; timed-mode text shows this id rather than the result's
     * own action id.
     */
    private val actionId = 19
    override fun initData() {

        binding.cameraView.imageCheckCallBackListener = (object :
            NewGameCamera2View.ImageCheckCallBackListener {
            override fun onImageChecked(result: String?) {
                analyzeActionResult(result)
            }

        })

    }

    /**
     * Raw JSON of the latest result, kept so onTick can show it between results.
     */
    var lastResult: String? = null
    /**
     * Parsing and view updates run on the main dispatcher; an empty or unparsable result leaves
     * the display unchanged.
     */
    private fun analyzeActionResult(result: String?) {
        try {
            lastResult = result
            lifecycleScope.launch(Dispatchers.Main) {
                if (!TextUtils.isEmpty(result)) {
                    val trainActionCheckBean: ActionCheckResult? =
                        GsonUtils.fromJson(result, ActionCheckResult::class.java)
                    if (trainActionCheckBean != null) {
                        drawKeyPoints(trainActionCheckBean.keyPoints)
                        if (trainActionCheckBean.isActionSuccess) {
                            // Timed mode: a success starts or resumes the timer and a failure
                            // pauses it.
                            if (isTimeAction) {
                                if (countTimer == null) {
                                    countTimer = CountTimeUtils(this@GameCamera2ViewActivity, timeLimit)
                                }
                                countTimer?.startTimer()
                            } else {
                                // For example, the third success shows 3 with that result's score
                                // and its raw JSON.
                                sucNum++
                                binding.tvResult.text =
                                    "actionId:" + trainActionCheckBean.action_id + "做了" + sucNum + "个 本动作分数" + trainActionCheckBean.score + " " + result
                                XLog.d("CameraResult finish count action " + sucNum)
                            }
                        } else {
                            if (isTimeAction) {
                                countTimer?.pause()
                                binding.tvResult.text = "actionId:" + actionId + " 做了" + sucNum + "秒 " + result
                            } else {
                                binding.tvResult.text =
                                    "actionId:" + trainActionCheckBean.action_id + "做了" + sucNum + "个 本动作分数" + trainActionCheckBean.score + " " + result
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Parses keyPoints as a JSON list of 3D points and tags each with its list index as type. It
     * maps each x and y into screen coordinates through the camera view and passes the list to the
     * overlay; empty input clears the overlay.
     */
    private fun drawKeyPoints(keyPoints: String?) {
        if (!TextUtils.isEmpty(keyPoints)) {
            val positionList: MutableList<StandardPointF3D>? = GsonUtils.fromJsonType(
                keyPoints,
                object : TypeToken<List<StandardPointF3D>?>() {}.type
            )

            positionList?.forEachIndexed { index, position ->
                position.type = index
                position.x = binding.cameraView.recoverScreenX(position.x)
                position.y = binding.cameraView.recoverScreenY(position.y)
            }
            binding.poseGraphicTest.visibility = View.VISIBLE
            binding.poseGraphicTest.setSkeletonPositionData(positionList)

            // Only the logged copy is shifted by the root's left padding; the overlay keeps the
            // unshifted points.
            val finalList = mutableListOf<StandardPointF3D>()
            positionList?.forEach {
                finalList.add(it.copy(x = it.x + binding.root.paddingLeft.toFloat()))
            }
            GsonUtils.toJson(finalList)?.let { Log.i("keyPoints", it) }
        } else {
            binding.poseGraphicTest.setSkeletonPositionData(null)
        }
    }

    override fun initView() {

        binding.cameraView.clipViewDisplaySize = false
        Log.i(RESULT_TAG, "initData: start")
        // Copying files and setting up the engine run on IO, in order, so frame checking starts
        // only after both models are in place.
        lifecycleScope.launch(Dispatchers.IO) {
            val poseLdFilePath = """${filesDir.absolutePath}${File.separator}model/poseldfp16.mnn"""
            FileUtils.copyAssetToFile(
                this@GameCamera2ViewActivity,
                "poseldfp16.mnn",
                poseLdFilePath
            )

            val poseDetFilePath =
                """${filesDir.absolutePath}${File.separator}model/persondetfp16.mnn"""
            FileUtils.copyAssetToFile(
                this@GameCamera2ViewActivity,
                "persondetfp16.mnn",
                poseDetFilePath
            )

            // The person-detection model path goes first and the landmark model second; the
            // returned flag is only logged.
            val result: Boolean = ActionEngineNative.nativeInitModePath(poseDetFilePath, poseLdFilePath)

            ActionEngineNative.executeAction(actionId)
            Log.i(RESULT_TAG, "initData: $result")
            binding.cameraView.startImageActionCheck(ActionRequestBean())
        }

        try {
            // Main-thread loop that reloads one cached image into tvTest every 10 ms. It stops
            // when the lifecycle scope is cancelled or after 300,000,000 passes, a count that
            // still fits in an Int.
            lifecycleScope.launch {
                var i = 0
                val target = 300 * 1000 * 1000

                while (i < target) {
                    //模拟
                    delay(10)
                    val bitmap =
                        BitmapFactory.decodeFile("/data/user/0/com.prirara.ball.sport/cache/dd.jpg")
                    binding.tvTest.setImageBitmap(bitmap)
                    i++
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume so the camera is open only while the screen is in the foreground.
        binding.cameraView.stopCamera()
    }

    override fun onResume() {
        super.onResume()
        binding.cameraView.startCamera()

    }

    override fun isFinishCallBack(totalTime: Long) {

    }

    override fun onTick(count: Long) {
        // Integer division gives whole seconds, so a count of 2500 shows 2.
        sucNum = (count / 1000).toInt()
        // Posted to the main dispatcher so the view update runs on the main thread.
        lifecycleScope.launch(Dispatchers.Main) {
            binding.tvResult.text = "actionId:" + actionId + " 做了" + sucNum + "秒 " + lastResult
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate because requestWindowFeature must run before content is added
        // to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
    }


    companion object {
        const val RESULT_TAG = "CameraResult"
    }

    /**
     * Keeps the base layout free of a title bar, matching the fullscreen window set in onCreate.
     */
    override fun hasTitleBar(): Boolean {
        return false
    }
}
