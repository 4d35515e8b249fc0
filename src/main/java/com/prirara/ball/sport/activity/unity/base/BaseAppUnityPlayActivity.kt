/*
 * Runs a Unity game screen that pairs Unity's commands with a native pose-detection engine driven
 * by a camera view. Unity calls the listener methods in sequence: calibratePose starts a preview
 * action, startDetectPose begins each scored action, and stop, result and end calls finish it.
 * Camera results come back through analysisActionResult, which updates counters, a timer for timed
 * actions, the per-action score list and the no-person prompts. Scores are sent out through
 * UnityAppCommandUtil and back to Unity through UnityNativeMethodUtil. The shared state (poseBean,
 * currentActionIndex, currentActionScoreList and the preview flags) is cleared together by
 * initGameParam.
 */
package com.prirara.ball.sport.activity.unity.base

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.elvishew.xlog.XLog
import com.prirara.ball.mnn.ActionEngineNative
import com.prirara.ball.mnn.ActionRequestBean
import com.prirara.ball.sport.R
import com.prirara.ball.sport.activity.main.MainActivity
import com.prirara.ball.sport.activity.unity.UnityNativeCallBackListener
import com.prirara.ball.sport.activity.unity.util.UnityAppCommandUtil
import com.prirara.ball.sport.bean.MainLessonBean
import com.prirara.ball.sport.bean.unity.ActionCheckResult
import com.prirara.ball.sport.bean.unity.ActionStatisticInfoBean
import com.prirara.ball.sport.bean.unity.CameraUnityBean
import com.prirara.ball.sport.bean.unity.DetectPoseBean
import com.prirara.ball.sport.bean.unity.GameActionTimeStatisticInfoBean
import com.prirara.ball.sport.bean.unity.UnityActionTimeResultBean
import com.prirara.ball.sport.bean.unity.UnityReturnScoreBean
import com.prirara.ball.sport.bean.unity.UnityShareBean
import com.prirara.ball.sport.eventbus.FinishUnityGameEvent
import com.prirara.ball.sport.manager.WechatManager
import com.prirara.ball.sport.mpass.request.ActionDetail
import com.prirara.ball.sport.mpass.request.GameActionResultStatisticInfoRequest
import com.prirara.ball.sport.mpass.request.SaveVitalityRequest
import com.prirara.ball.sport.startup.async.XLogStartup
import com.prirara.ball.sport.util.ScreenOrientationHelper
import com.prirara.ball.sport.util.UnityNativeMethodUtil
import com.prirara.ball.sport.view.UnityHumanCameraView
import com.prirara.ball.sport.view.gamecamera.NewGameCamera2View
import com.prirara.common.utils.CountTimeUtils
import com.prirara.common.utils.CurrentTimeUtil
import com.prirara.common.utils.FileUtils
import com.prirara.common.utils.GsonUtils
import com.unity3d.player.UnityPlayerActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Base Unity host activity; subclasses provide the camera view through unityCameraView and
 * override the open hooks for view changes.
 */
open class BaseAppUnityPlayActivity : UnityPlayerActivity(), CountTimeUtils.OnTimerListener,
    UnityNativeCallBackListener {

    /**
     * Read lazily from the launching intent, so it is 0 when the extra is missing.
     */
    private val trainingId by lazy { intent.getLongExtra("training_id_key", 0L) }

    /**
     * This class only ever clears this reference; every use is null-safe, so camera calls made
     * before a subclass sets it do nothing.
     */
    var unityCameraView: UnityHumanCameraView? = null

    private var countTimeUtils: CountTimeUtils? = null

    /**
     * 本地缓存的指令集
     */
    private var poseBean: DetectPoseBean? = null

    /**
     * 标识是否预览动作检测完毕
     */
    private var isPreviewActionFinish = false

    /**
     * Used only in checkPersonOnScreenState, where it must be true before no-person prompts appear
     * when a translate animation exists.
     */
    var cameraAnimationEnd = false

    /**
     * Unity 传入的校准框参数
     */
    var cameraUnityBean: CameraUnityBean? = null

    /**
     * 是否暂停动作检测
     */
    private var isPause = false

    /**
     * Set only in onCreate from the intent; when null, vitality and statistics uploads are skipped
     * and initGame falls back to the intent training id.
     */
    private var lessonBean: MainLessonBean? = null
    /**
     * These two flags keep showNobodyTips and backToCameraArea each sent once per change between
     * "nobody" and "person present".
     */
    private var isNotifyUnityNoScreen = false
    private var isNotifyUnityScreen = false

    /**
     * 延迟显示无人识别出现
     */
    private var noAppearScreenTime = 0L

    /**
     * 开始动作统计
     */
    private var currentActionScoreList = ArrayList<ActionStatisticInfoBean>()

    /**
     * 动作详情索引
     */
    private var currentActionIndex = -1

    /**
     * The lesson is sent as command 6 only when the extra really is a MainLessonBean; EventBus
     * registration here pairs with the unregister in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val serializable = intent.getSerializableExtra("training_bean_key")
        if (serializable is MainLessonBean) {
            lessonBean = serializable
            UnityAppCommandUtil.sendCommand(
                this,
                6,
                GsonUtils.toJson(serializable)
            )
        }
        XLogStartup.initLogging(this)
        EventBus.getDefault().register(this)
        writeModelToCard()
        reportEnterGameToServer()
        monitorScreenChange()
    }

    open fun modelInitSuccess() {}

    /**
     * Sends command 6 with no payload, mirroring the lesson command sent in onCreate, and drops
     * the timer so no more ticks reach Unity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        UnityAppCommandUtil.sendCommand(
            this,
            6
        )
        stopCountTimer()
    }

    /**
     * Hook called when the camera countdown animation completes.
     */
    open fun previewCountTimeEndEvent() {}

    /**
     * Lets other screens close this activity by posting FinishUnityGameEvent; delivered on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishUnityGameEvent(event: FinishUnityGameEvent) {
        finish()
    }

    /**
     * 模型写到应用目录并初始化
     */
    private fun writeModelToCard() {
        // Runs in a scope not tied to the activity lifecycle, so the copy and native init continue
        // even if the activity is destroyed first.
        CoroutineScope(Dispatchers.IO).launch {
            val poseDirectoryPath =
                (filesDir.absolutePath + File.separator + "model/poseldfp16.mnn")
            FileUtils.copyAssetToFile(
                this@BaseAppUnityPlayActivity,
                "poseldfp16.mnn",
                poseDirectoryPath
            )

            val detectDirectoryPath =
                (filesDir.absolutePath + File.separator + "model/persondetfp16.mnn")
            FileUtils.copyAssetToFile(
                this@BaseAppUnityPlayActivity,
                "persondetfp16.mnn",
                detectDirectoryPath
            )
            // Detection model path goes first and pose model path second; both files must already
            // be copied by the calls above.
            ActionEngineNative.nativeInitModePath(detectDirectoryPath, poseDirectoryPath)
            // Invoked on the IO dispatcher, so overrides that touch views must switch to the UI
            // thread themselves.
            modelInitSuccess()
        }
    }

    /**
     * 上报进入游戏
     */
    private fun reportEnterGameToServer() {
        UnityAppCommandUtil.sendCommand(this, 1)
    }

    /**
     * 屏幕旋转监听
     */
    private fun monitorScreenChange() {
        ScreenOrientationHelper.startListening(this, object : ScreenOrientationHelper.ScreenOrientationChangeListener {
            override fun onOrientationChanged(orientation: Int) {
                XLog.d("$TAG monitorScreenChange $orientation")
                // Any orientation change restarts the camera preview.
                initStartCameraView()
            }
        })
    }

    /**
     * 重启相机预览
     * */
    private fun initStartCameraView() {
        unityCameraView?.apply {
            // Pause then resume so the camera reopens for the new orientation.
            onPause()
            onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        unityCameraView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        unityCameraView?.onResume()
    }

    /**
     * 初始化游戏的基础参数
     */
    private fun initGameParam() {
        // Resets only when a camera view exists; with no view, poseBean, the index and the score
        // list are left as they are.
        if (unityCameraView != null) {
            removeCameraView()
            unityCameraView = null
            cameraAnimationEnd = false
            isPreviewActionFinish = false
            poseBean = null
            currentActionIndex = -1
            currentActionScoreList = ArrayList()
        }
    }

    /**
     * Hook called before the camera view reference is cleared.
     */
    open fun removeCameraView() {}

    override fun startActionCountDown() {
        XLog.d("$TAG startActionCountDown")
        appearCountDownView()
    }

    /**
     * 出现倒计时View
     */
    private fun appearCountDownView() {
        // Does nothing until calibration has arrived and a camera view exists.
        val cameraUnityBean = cameraUnityBean ?: return
        val cameraView = unityCameraView ?: return
        runOnUiThread {
            cameraView.apply {
                setViewCorner(resources.getDimension(R.dimen.dp16))
                setIvHumanAreaVisible(View.GONE)
                setCountDownViewVisible(View.VISIBLE)
                // The callback hides the correction background and then notifies subclasses
                // through previewCountTimeEndEvent.
                startCountDownAnimation {
                    setIvCorrectBgVisible(View.GONE)
                    previewCountTimeEndEvent()
                }
            }
        }
    }

    override fun showCamera() {
        unityCameraView?.showCameraView()
    }

    override fun hideCamera() {
        runOnUiThread {
            hideCameraView()
        }
    }

    private fun hideCameraView() {
        unityCameraView?.hideCameraView()
        // Also resets the no-person state, so hiding the camera sends backToCameraArea once.
        hideHumanNoAreaBackground()
    }

    override fun calibratePose(unityParam: String) {
        XLog.d("$TAG calibratePose")
        runOnUiThread {
            // Empty input keeps the previous calibration and starts no action.
            if (!TextUtils.isEmpty(unityParam)) {
                cameraUnityBean =
                    GsonUtils.fromJson(unityParam, CameraUnityBean::class.java)
                cameraUnityBean?.apply {
                    // Moves the point left by half the width and up by half the height; x 500 with
                    // width 200 becomes 400.
                    x -= width / 2.0
                    y -= height / 2.0
                    // The result listener is set before detection starts, so the first results of
                    // the new action reach analysisActionResult.
                    adjustCalibratePosition(this)
                    startExecuteAction(actionId)
                }
            }
        }
    }

    /**
     * Switches the native engine to the given action, restarts image checking and drops any
     * running timer; action 0 is what the stop methods pass.
     */
    private fun startExecuteAction(actionId: Int) {
        ActionEngineNative.executeAction(actionId)
        unityCameraView?.startImageActionCheck(ActionRequestBean())
        stopCountTimer()
    }

    /**
     * @param cameraUnityBean 校准框的参数
     * 调整校准框的位置
     */
    open fun adjustCalibratePosition(cameraUnityBean: CameraUnityBean) {
        // Overrides that replace this method must keep a listener wired to analysisActionResult,
        // or no detection result is handled.
        unityCameraView?.setImageCheckCallBackListener(object : NewGameCamera2View.ImageCheckCallBackListener {
            override fun onImageChecked(result: String?) {
                analysisActionResult(result)
            }
        })
    }

    /**
     * Person presence is always checked first; skeleton points go to Unity only for position
     * actions, and then the success flag drives either the preview branch or the current action.
     */
    fun analysisActionResult(result: String?) {
        try {
            runOnUiThread {
                if (TextUtils.isEmpty(result)) return@runOnUiThread
                val actionCheckResult = GsonUtils.fromJson(result, ActionCheckResult::class.java) ?: return@runOnUiThread
                val keyPoints = unityCameraView?.translateOnScreenPosition(actionCheckResult.keyPoints)
                checkPersonOnScreenState(actionCheckResult.person)
                poseBean?.let {
                    if (it.isPositionAction && keyPoints != null) {
                        UnityNativeMethodUtil.sendHumanSkeletonCoordinate(keyPoints)
                    }
                }
                if (actionCheckResult.isActionSuccess) {
                    val bean = poseBean
                    // No current action means the preview phase: Unity gets one notification with
                    // empty step id, count 1 of target 1 and the score, and isPreviewActionFinish
                    // stops repeats.
                    if (null == bean) {
                        if (!isPreviewActionFinish) {
                            UnityNativeMethodUtil.notifyDetectedCorrectPose(
                                "",
                                cameraUnityBean?.actionId ?: 0,
                                1f,
                                1,
                                actionCheckResult.score.toString()
                            )
                        }
                        isPreviewActionFinish = true
                        XLog.d("$TAG finish previewaction")
                    } else {
                        if (!isPause) {
                            // 如果是时间动作
                            if (bean.isTimeAction) {
                                // Timed actions count only while results keep succeeding; any
                                // failed or paused result pauses the timer.
                                countTimeUtils?.startTimer()
                            } else {
                                if (bean.isCountAction) {
                                    // 如果支持次数
                                    bean.totalCount++
                                    restoreScoreToList(actionCheckResult.score)
                                    XLog.i("$TAG finish count action ${bean.totalCount}")
                                    sendActionResultToUnity(bean, actionCheckResult.score.toString())
                                }
                            }
                        } else {
                            if (bean.isTimeAction) { // 暂停动作
                                countTimeUtils?.pause()
                            }
                        }
                    }
                } else {
                    // A failed result pauses a timed action; count actions keep their count.
                    val bean = poseBean
                    if (bean?.isTimeAction == true) { // 暂停动作
                        countTimeUtils?.pause()
                    }
                }
                if (actionCheckResult.isPreviewAction && actionCheckResult.isActionSuccess) {
                    unityCameraView?.setIvHumanAreaResource(R.drawable.icon_exercise_interface_detect_the_profile_blue)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.e("$TAG analysisActionResult exception ${e.localizedMessage}")
        }
    }

    /**
     * Requires a current action; startDetectPose increments the index and appends an entry
     * together, so the index points at the last entry while poseBean is set.
     */
    private fun restoreScoreToList(score: Int) {
        poseBean?.let {
            currentActionScoreList[currentActionIndex].totalScore += score
        }
    }

    private fun sendActionResultToUnity(bean: DetectPoseBean, score: String? = null) {
        // Counts beyond the target are not sent; with target 10, repetitions 1 to 10 are reported
        // and the 11th is dropped.
        if (bean.totalCount <= bean.targetValue) {
            UnityNativeMethodUtil.notifyDetectedCorrectPose(
                bean.stepId,
                bean.poseId,
                bean.totalCount,
                bean.targetValue,
                score
            )
        }
    }

    /**
     * 检测人存在情况下，处理人形区、无人区
     */
    private fun checkPersonOnScreenState(isAppearPerson: Boolean) {
        // Reads as (preview done and animation present and ended) or no animation at all;
        // otherwise presence is ignored.
        if (isPreviewActionFinish && isHaveCameraTranslateAnimation() && cameraAnimationEnd || !isHaveCameraTranslateAnimation()) {
            if (!isAppearPerson) {
                // The first absent frame only records the time; the prompt needs absence to last.
                if (noAppearScreenTime == 0L) { // 未存在时间赋值
                    noAppearScreenTime = CurrentTimeUtil.getCurrentTime()
                } else {
                    val timeSpan = CurrentTimeUtil.getCurrentTime() - noAppearScreenTime
                    // Shows the prompt after 4000 ms of absence, e.g. first absent at 10000 and a
                    // frame at 14000; any frame with a person resets the clock.
                    if (timeSpan >= SCREEN_NO_HUMAN_APPEAR_DISPLAY_UI_TIME) {
                        showHumanNoAreaBackground()
                    }
                }
            } else {
                hideHumanNoAreaBackground()
            }
        }
    }

    /**
     * 是否有相机平移动画
     */
    open fun isHaveCameraTranslateAnimation() = true

    /**
     * 隐藏人未出现状态下的背景
     */
    open fun hideHumanNoAreaBackground() {
        // Clearing the start time makes the next absence wait the full delay again.
        noAppearScreenTime = 0L
        if (!isNotifyUnityScreen) {
            UnityNativeMethodUtil.backToCameraArea()
            isNotifyUnityScreen = true
        }
        isNotifyUnityNoScreen = false
    }

    /**
     * 展示无人状态下的背景
     */
    open fun showHumanNoAreaBackground() {
        if (!isNotifyUnityNoScreen) {
            // 通知Unity无人
            UnityNativeMethodUtil.showNobodyTips()
            isNotifyUnityNoScreen = true
        }
        isNotifyUnityScreen = false
    }

    /**
     * Stops the engine with action 0 and uploads the current action's vitality without a Unity
     * score.
     */
    override fun stopDetectPose() {
        XLog.d("$TAG stopDetectPose")
        startExecuteAction(0)
        stopCountTimer()
        uploadVitalityToServer()
    }

    override fun stopDetectPoseReturnScore(unityParam: String) {
        try {
            // An empty parameter skips everything, including stopping the engine and the upload.
            if (!TextUtils.isEmpty(unityParam)) {
                val bean = GsonUtils.fromJson(unityParam, UnityReturnScoreBean::class.java)
                XLog.d("$TAG stopDetectPoseReturnScore")
                startExecuteAction(0)
                stopCountTimer()
                // A parsed score overrides the entry's Unity score before upload; a null bean
                // uploads with no override.
                uploadVitalityToServer(bean?.score)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun uploadVitalityToServer(customScore: Int? = null) {
        XLog.i("$TAG uploadVitalityToServer $lessonBean")
        // Inside apply, trainingId, trainingPlanId and trainingType resolve to the lesson bean's
        // properties.
        lessonBean?.apply {
            XLog.d("$TAG uploadVitalityToServer data $currentActionIndex ${currentActionScoreList.size}")
            // Skips the upload when no action was started or the index is past the last recorded action.
            if (currentActionIndex in currentActionScoreList.indices) {
                currentActionScoreList[currentActionIndex].let {
                    customScore?.let { score ->
                        it.unityReturnScore = score
                    }
                    // Sends the current entry's hundredScore, read after any Unity score has been
                    // stored on it.
                    val commandBean = SaveVitalityRequest(
                        trainingId,
                        trainingPlanId,
                        trainingType,
                        it.actionId,
                        it.hundredScore
                    )
                    UnityAppCommandUtil.sendCommand(
                        this@BaseAppUnityPlayActivity,
                        2,
                        GsonUtils.toJson(commandBean)
                    )
                }
            }
        }
    }

    /**
     * Nulling the reference makes startDetectPose create a fresh timer for the next timed action.
     */
    private fun stopCountTimer() {
        countTimeUtils?.stopTimer()
        countTimeUtils = null
    }


    override fun startDetectPose(unityParam: String) {
        try {
            // The previous action's timer is stopped before the new action is parsed.
            stopCountTimer()
            XLog.d("$TAG startDetectPose $unityParam")
            runOnUiThread {
                if (TextUtils.isEmpty(unityParam)) return@runOnUiThread
                val bean = GsonUtils.fromJson(unityParam, DetectPoseBean::class.java)
                poseBean = bean
                poseBean?.apply {
                    // Index and list grow together, so the first action sits at index 0 and its
                    // entry starts with score 0.
                    currentActionIndex++
                    val actionStatisticInfoBean =
                        ActionStatisticInfoBean(
                            stepId, poseId, poseType, targetValue, 0
                        )
                    currentActionScoreList.add(actionStatisticInfoBean)
                    startExecuteAction(poseId)
                    // Timed actions get a timer built with targetValue, but it starts only on the
                    // first successful result.
                    if (isTimeAction && countTimeUtils == null) {
                        countTimeUtils = CountTimeUtils(
                            this@BaseAppUnityPlayActivity,
                            targetValue
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.e("$TAG startDetectPose ${e.printStackTrace()}")
        }
    }

    override fun onTick(count: Long) {
        poseBean?.apply {
            // Converts the count to the action's total by dividing by 1000, so 2500 becomes 2.5,
            // then reports it subject to the target limit.
            totalCount = count / 1000.0f
            sendActionResultToUnity(this)
            XLog.i("$TAG finish time action ${poseBean?.totalCount}")
        }
    }

    override fun endGame(unityParam: String) {
        XLog.d("$TAG endGame")
        // Closes this screen and opens MainActivity.
        finish()
        startActivity(Intent(this, MainActivity::class.java))
    }

    override fun initMoreJoySDK(unityParam: String) {
        executeUnityInitGame()
    }

    private fun executeUnityInitGame() {
        // Uses the lesson's training id and resource URL, or the intent's training id with an
        // empty URL when no lesson was passed.
        lessonBean?.let {
            UnityNativeMethodUtil.initGame(it.trainingId, it.resourceUrl)
        } ?: UnityNativeMethodUtil.initGame(trainingId, "")
        // Clears the previous game's action state so indices restart at -1.
        initGameParam()
    }

    override fun restartGame(unityParam: String) {
        runOnUiThread {
            initGameParam()
        }
    }

    override fun isFinishCallBack(totalTime: Long) {
        // Adds totalTime as score to the current action entry; ignored when no action is current.
        restoreScoreToList(totalTime.toInt())
    }

    override fun nativeShare(unityParam: String) {
        try {
            XLog.i("$TAG nativeShare $unityParam")
            if (!TextUtils.isEmpty(unityParam)) {
                val unityShareBean = GsonUtils.fromJson(unityParam, UnityShareBean::class.java) ?: return
                // Only platforms 1 and 2 with share type 1 are shared; platform 2 sets the
                // friend-group flag, and every other combination is ignored.
                if ((unityShareBean.sharePlateForm == 2 || unityShareBean.sharePlateForm == 1) && unityShareBean.shareType == 1) {
                    val isToFriendGroup = unityShareBean.sharePlateForm == 2
                    WechatManager.getOrCreate()?.shareImageAsync(
                        unityShareBean.shareContent,
                        "0",
                        isToFriendGroup
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.d("$TAG nativeShare ${e.localizedMessage}")
        }
    }

    override fun pauseGame(pauseState: String) {
        try {
            if (!TextUtils.isEmpty(pauseState)) {
                val jsonObject = JSONObject(pauseState)
                // A value of 1 pauses; any other number resumes; a missing key throws and leaves
                // the state unchanged.
                isPause = jsonObject.getInt("isPause") == 1
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getGameResult(unityParam: String) {
        sendGameStatisticInfoToUnity(unityParam)
    }

    private fun sendGameStatisticInfoToUnity(unityJsonObject: String?) {
        try {
            XLog.d("$TAG getGameResult $unityJsonObject")
            if (!TextUtils.isEmpty(unityJsonObject)) {
                //总耗时、运动时间
                val timeStatisticInfoBean =
                    GsonUtils.fromJson(unityJsonObject, UnityActionTimeResultBean::class.java)
                val unityBean = GameActionTimeStatisticInfoBean()
                val actionScoreBeanList = ArrayList<GameActionTimeStatisticInfoBean.ActionScoreBean>()
                val actionDetailList: ArrayList<ActionDetail> = ArrayList()

                //筛选统计信息
                currentActionScoreList.forEachIndexed { index, actionStatisticInfoBean ->
                    if (actionStatisticInfoBean.actionId != 1) {
                        actionScoreBeanList.add(
                            GameActionTimeStatisticInfoBean.ActionScoreBean(
                                actionStatisticInfoBean.actionId,
                                actionStatisticInfoBean.hundredScore,
                                actionStatisticInfoBean.stepId
                            )
                        )

                        val actionDetail = ActionDetail(
                            actionStatisticInfoBean.actionId,
                            index + 1,
                            actionStatisticInfoBean.hundredScore
                        )
                        actionDetailList.add(actionDetail)
                    }
                }

                XLog.d("$TAG getGameResult 开始组装")

                unityBean.apply {
                    actionScoreList = actionScoreBeanList
                    totalTime = timeStatisticInfoBean?.totalTime
                    sportTime = timeStatisticInfoBean?.sportTime
                    diamondAmount = getDiamondAmount(actionDetailList)
                }

                // Upload is skipped without a lesson or time bean, but Unity still receives the
                // result, with null times in that case.
                uploadStatisticInfoToServer(timeStatisticInfoBean, actionDetailList)

                GsonUtils.toJson(unityBean).run {
                    XLog.d("$TAG getGameResult 返回结果 ${this}")
                    this?.let { UnityNativeMethodUtil.showGameActionResult(it) }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取钻石数量
     */
    private fun getDiamondAmount(actionDetailList: kotlin.collections.ArrayList<ActionDetail>): Int {
        // Averages the scores and truncates; scores 95 and 84 give 89.5, truncated to 89, which
        // yields 4.
        var totalScore = 0.0f
        for (actionDetail in actionDetailList) {
            totalScore += actionDetail.score
        }
        // An empty list divides 0 by 0 into NaN, which converts to 0 and yields 2.
        val averageScore = totalScore / actionDetailList.size
        val averageScoreInt = averageScore.toInt()
        var diamondAmount = 0
        // Any average outside 60 to 100 yields 2.
        when (averageScoreInt) {
            in 90..100 -> diamondAmount = 5
            in 80..89 -> diamondAmount = 4
            in 60..79 -> diamondAmount = 3
            else -> diamondAmount = 2
        }
        return diamondAmount
    }

    /**
     * 上传统计信息
     */
    private fun uploadStatisticInfoToServer(
        timeStatisticInfoBean: UnityActionTimeResultBean?, actionDetailList: ArrayList<ActionDetail>
    ) {
        // Recomputed from the same list, so it matches the amount sent to Unity.
        val diamondAmount = getDiamondAmount(actionDetailList)
        val lessonBean = lessonBean ?: return
        val timeBean = timeStatisticInfoBean ?: return
        val commandBean = GameActionResultStatisticInfoRequest(
            lessonBean.trainingId,
            lessonBean.trainingPlanId,
            lessonBean.trainingType,
            timeBean.sportTime,
            timeBean.totalTime,
            actionDetailList,
            diamondAmount
        )
        UnityAppCommandUtil.sendCommand(
            this, 3, GsonUtils.toJson(commandBean)
        )
    }

    /**
     * Forwards Unity's raw parameter unchanged as command 4.
     */
    override fun buryingPoint(unityParam: String) {
        UnityAppCommandUtil.sendCommand(
            this,
            4,
            unityParam
        )
    }

    /**
     * Hook with no default behaviour.
     */
    open fun addCameraView() {

    }

    companion object {
        const val TAG = "BaseAppUnityPlayActivity"

        /**
         * 当人未检测出现多长时间显示背景（毫秒）
         */
        const val SCREEN_NO_HUMAN_APPEAR_DISPLAY_UI_TIME = 4000

    }

}
