/*
 * Drives the training-game flow under Robolectric, from logging in to the end of a Unity session.
 * Each test gets a fresh user with the free trial through mainWithTrial. It reaches a screen
 * either by tapping the first lesson card or by calling JumpToGameActivityHelpUtil directly. It
 * then asserts on queued intents, views, toasts, messages recorded by UnityPlayer and values read
 * back through the RPC proxy. setUp runs before every test, so launches find the backend, AppHost
 * state and stored flags already in place. Registering a lesson id as a screen-projection id
 * decides whether the tap opens the help page or goes straight to calibration.
 */
package com.prirara.ball.sport

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonParser
import com.mpaas.mas.adapter.api.MPLogger
import com.prirara.ball.mnn.ActionEngineNative
import com.prirara.ball.sport.activity.GameCamera2ViewActivity
import com.prirara.ball.sport.activity.MobileDegreeCorrectPositionActivity
import com.prirara.ball.sport.activity.RecordTestCameraActivity
import com.prirara.ball.sport.activity.ScreenProjectionHelpActivity
import com.prirara.ball.sport.activity.main.MainActivity
import com.prirara.ball.sport.activity.main.fragment.newtrain.LessonDetailAdapter
import com.prirara.ball.sport.activity.main.fragment.train.MainTrainFragment
import com.prirara.ball.sport.activity.trainreport.TrainReportActivity
import com.prirara.ball.sport.activity.unity.GameAllCameraUnityPlayActivity
import com.prirara.ball.sport.activity.unity.GamePartCameraUnityPlayActivity
import com.prirara.ball.sport.activity.unity.base.BaseAppUnityPlayActivity
import com.prirara.ball.sport.bean.MainLessonBean
import com.prirara.ball.sport.broadcast.UnityNotificationAppBroadcast
import com.prirara.ball.sport.eventbus.FinishUnityGameEvent
import com.prirara.ball.sport.mpass.HttpRequestService
import com.prirara.ball.sport.mpass.request.FreeGoodsRequest
import com.prirara.ball.sport.util.JumpToGameActivityHelpUtil
import com.prirara.ball.sport.view.UnityHumanCameraView
import com.prirara.ball.sport.view.gamecamera.NewGameCamera2View
import com.prirara.common.mpass.http.RequestUtil
import com.prirara.common.mpass.http.base.BaseCommonRequest
import com.prirara.common.mpass.http.base.BaseHttpRequest
import com.prirara.common.utils.ARouterUtil
import com.prirara.common.utils.MMKVUtil
import com.unity3d.player.UnityPlayer
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast

/** Jobs of the training game: projection help, tilt calibration, the Unity game and its commands. */
@RunWith(RobolectricTestRunner::class)
class GameTest {
    /**
     * Both are getters, so every access evaluates again instead of keeping a value across tests.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val rpc get() = RequestUtil.getRpcProxy(HttpRequestService::class.java)

    @Before
    fun setUp() {
        // Runs before every test, so each one starts from the state these calls leave rather than
        // what the previous test left.
        AppHost.backend()
        AppHost.reset()
        // Stored before anything launches, so the value under this key is already present when the
        // app starts.
        MMKVUtil.put("agree_user_privacy_dialog_key", true)
        // The calibration's guide audio plays as on a phone.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    /** A new user with the free trial claimed (lesson 1001, half-body, is open); the app launched to main. */
    private fun mainWithTrial(mobile: String, cameraGranted: Boolean = true): MainActivity {
        // The free-goods request with argument 1 goes straight through the proxy, not through the
        // UI; the helper's doc calls this claiming the trial.
        AppHost.loginAs(mobile)
        rpc.getFreeGoods(BaseHttpRequest(FreeGoodsRequest(1)))
        // With cameraGranted false the permission stays ungranted, so a screen that needs the
        // camera has to ask for it.
        if (cameraGranted) shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        AppHost.launch()
        // The cast fails the test if launching does not end on MainActivity.
        return AppHost.next() as MainActivity
    }

    /** Training tab, tap the first lesson card; the screen the app opens. */
    private fun tapFirstLesson(main: MainActivity): Activity {
        main.binding.bottomLayout.mbSportTrain.performClick()
        val list = main.findViewById<RecyclerView>(R.id.rv_train_detail)!!
        // Waits, with 5000 as the bound, until the adapter reports items; a null adapter counts as
        // zero.
        AppHost.settle(5000) { (list.adapter?.itemCount ?: 0) > 0 }
        // Measured and laid out by hand so position 0 has a bound view holder; without it
        // findViewHolderForAdapterPosition(0) can return null and the !! fails.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Whatever screen the click queued is returned; callers cast it to the page they expect.
        return AppHost.next()!!
    }

    /**
     * Clicks by id, then gives posted work 300 to run before the caller asserts; the !! fails if
     * the id is not in this activity.
     */
    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        AppHost.settle(300)
    }

    /**
     * In each recorded message index 1 is matched against the method and index 2, the payload, is
     * kept, in send order.
     */
    private fun unitySent(method: String) = UnityPlayer.getSentMessages().filter { it[1] == method }.map { it[2] }

    /**
     * Read back through the proxy, so assertions see what the backend returns rather than what a
     * screen shows.
     */
    private fun statistic() = rpc.getUserTrainingStatisticInfo(BaseHttpRequest(BaseCommonRequest())).data!!

    private fun vitality() = rpc.getUserVitality(BaseHttpRequest(BaseCommonRequest())).data!!.vitalityCount

    @Test
    fun projectionHelpShowsOnceAndLeadsToCalibration() {
        val main = mainWithTrial("13900070001")
        val help = tapFirstLesson(main) as ScreenProjectionHelpActivity
        val content = help.findViewById<TextView>(R.id.tv_screen_projection_content)!!
        // Before any choice the wireless text is shown.
        assertEquals(help.getString(R.string.screen_projection_wire_less_content), content.text)
        // Choosing the data-wire option swaps the text and marks that option selected.
        click(help, R.id.ll_data_wire)
        assertEquals(help.getString(R.string.screen_projection_data_wire_content), content.text)
        assertTrue(help.findViewById<View>(R.id.ll_data_wire)!!.isSelected)
        click(help, R.id.btn_enter_game)
        assertTrue(AppHost.next() is MobileDegreeCorrectPositionActivity)
        // The lesson is remembered: the next tap goes straight to calibration.
        assertTrue(tapFirstLesson(main) is MobileDegreeCorrectPositionActivity)
    }

    @Test
    fun calibrationAsksForTheCameraAndLeavesWhenRefused() {
        // Lesson 1001 is registered first, so the tap skips the help page and lands on
        // calibration.
        JumpToGameActivityHelpUtil.addScreenProjectionTrainId(1001)
        val calibration = tapFirstLesson(mainWithTrial("13900070002", cameraGranted = false))
        val asked = shadowOf(calibration).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        // The denial is fed back with the activity's own request code and permissions, so its
        // handler treats it as the answer to its request.
        calibration.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        AppHost.settle(300)
        assertEquals(calibration.getString(R.string.please_need_apply_camera_author_can_use), ShadowToast.getTextOfLatestToast())
        assertTrue(calibration.isFinishing)
        // Drains every queued intent and asserts none names a component: a refusal opens no other
        // screen.
        assertNull(generateSequence { AppHost.nextIntent() }.firstOrNull { it.component != null })
    }

    @Test
    fun holdingThePhoneInTheAngleBandOpensTheGame() {
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        // Both sensors are added to the shadow manager so the calibration activity finds an
        // accelerometer and a magnetometer to listen to.
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also { sensors.addSensor(it) }
        val magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD).also { sensors.addSensor(it) }
        JumpToGameActivityHelpUtil.addScreenProjectionTrainId(1001)
        val calibration = tapFirstLesson(mainWithTrial("13900070003")) as MobileDegreeCorrectPositionActivity
        // Robolectric leaves app windows GONE; show this one as the window manager would, so its animations run.
        (calibration.window.decorView.parent as android.view.ViewRootImpl).dispatchAppVisibility(true)
        // Runs posted work so the views are in place before they are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val arrow = calibration.findViewById<ImageView>(R.id.iv_gryscope_degree)!!
        val loading = calibration.findViewById<View>(R.id.lottie_loading_circle)!!
        // The phone stands upright (portrait lesson): the angle is the pitch, from gravity and the magnetic field.
        fun tilt(degrees: Double) {
            // Gravity is split between y and z by the angle: at 65 degrees y = 9.81·sin 65° ≈ 8.89
            // and z = 9.81·cos 65° ≈ 4.15; the magnetic vector stays fixed.
            val r = Math.toRadians(degrees)
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(magnetometer).setValues(floatArrayOf(0f, 20f, -40f)).build())
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(floatArrayOf(0f, (9.81 * Math.sin(r)).toFloat(), (9.81 * Math.cos(r)).toFloat())).build())
        }
        // 65 lies inside the band and 50 and 75 do not; below it the down arrow shows, above it
        // the up arrow.
        tilt(50.0)
        assertEquals(R.drawable.game_placemen_tutorial_arrow_down, shadowOf(arrow.drawable).createdFromResId)
        assertEquals(View.GONE, loading.visibility)
        tilt(65.0)
        assertEquals(View.VISIBLE, loading.visibility)
        // Leaving the band before the loading circle (1.5 s) completes starts nothing.
        tilt(75.0)
        assertEquals(R.drawable.game_placemen_tutorial_arrow_up, shadowOf(arrow.drawable).createdFromResId)
        assertEquals(View.GONE, loading.visibility)
        // Leaving the band hid the loading circle and queued no intent.
        assertNull(AppHost.nextIntent())
        // Back in the band the loading starts again; the intent read right after shows it
        // completed this time.
        tilt(65.0)
        // Held in the band until the loading circle completes: on to the half-body game.
        assertEquals(GamePartCameraUnityPlayActivity::class.java.name, AppHost.nextIntent()!!.component!!.className)
        assertTrue(calibration.isFinishing)
    }

    @Test
    fun playTypeAndRememberedLessonRules() {
        val main = mainWithTrial("13900070004")
        // Launches lesson 7 with the given play type and returns the class the resulting intent
        // targets.
        fun gameFor(playType: Int?): String {
            JumpToGameActivityHelpUtil.checkCameraPermissionAndLaunch(main, MainLessonBean().apply { trainingId = 7; trainingPlayType = playType })
            return AppHost.nextIntent()!!.component!!.className
        }
        // Play type 2 selects the all-camera game; 1 and null both select the part-camera game.
        assertEquals(GameAllCameraUnityPlayActivity::class.java.name, gameFor(2))
        assertEquals(GamePartCameraUnityPlayActivity::class.java.name, gameFor(1))
        assertEquals(GamePartCameraUnityPlayActivity::class.java.name, gameFor(null))
        // Two ids are added and both are found regardless of order; an id never added and a null
        // id are not.
        JumpToGameActivityHelpUtil.addScreenProjectionTrainId(12)
        JumpToGameActivityHelpUtil.addScreenProjectionTrainId(34)
        assertTrue(JumpToGameActivityHelpUtil.isScreenProjectionTrainId(34) && JumpToGameActivityHelpUtil.isScreenProjectionTrainId(12))
        assertFalse(JumpToGameActivityHelpUtil.isScreenProjectionTrainId(3) || JumpToGameActivityHelpUtil.isScreenProjectionTrainId(null))
    }

    @Test
    fun gameScoresGoToUnityAndItsCommandsUpdateVitalityAndReport() {
        // With 1001 registered the tap lands on calibration, where btn_jump opens the game without
        // waiting for the tilt.
        JumpToGameActivityHelpUtil.addScreenProjectionTrainId(1001)
        val home = mainWithTrial("13900070005")
        val calibration = tapFirstLesson(home)
        click(calibration, R.id.btn_jump)
        val game = AppHost.next() as GamePartCameraUnityPlayActivity
        // Entering the game: command 1 counts a training day, command 6 caches the lesson.
        assertTrue(AppHost.settle { statistic().exerciseDays == 1 })
        assertEquals(1001L, UnityNotificationAppBroadcast.getMainLesson()!!.trainingId)
        // The models were copied out of assets and the pose engine took them.
        assertTrue(AppHost.settle { ActionEngineNative.analysisBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), 4, 4) != null })

        // Unity drives the session.
        game.initMoreJoySDK("")
        assertTrue(unitySent("initGame").single().contains("\"gameId\":\"1001\""))
        // The box gives position, size and action 1; once it is handled the camera view is
        // visible.
        game.calibratePose("""{"x":900,"y":500,"width":400,"height":300,"actionId":1}""")
        AppHost.settle(300)
        val camera = game.unityCameraView!!
        assertEquals(View.VISIBLE, camera.visibility)
        val preview = camera.findViewById<NewGameCamera2View>(R.id.camera_view)!!
        // The preview waits for its surface; with no camera on this machine nothing opens.
        assertTrue(preview.surfaceTextureListener != null)
        // No frames arrive without a camera, so the test calls the preview's pose callback
        // directly with engine-style JSON.
        val engine = preview.imageCheckCallBackListener!!
        // Pose results as the engine answers them for frames.
        engine.onImageChecked("""{"action_id":1,"person":true,"isActionSuccess":true,"isPreviewAction":true,"score":100}""")
        // The countdown over the camera, then the camera view moves into Unity's box.
        game.startActionCountDown()
        // The countdown animation sets cameraAnimationEnd when done; the wait is bounded by 3000.
        assertTrue(AppHost.settle(3000) { game.cameraAnimationEnd })
        game.startDetectPose("""{"stepId":"s1","poseId":2,"poseType":1,"targetValue":2}""")
        AppHost.settle(100)
        // Three results for pose 2, the middle one failing with score 0; each still produces a
        // didDetectCorrectPose message, and the last carries poseId 2, poseValue 2 and score 85.
        engine.onImageChecked("""{"action_id":2,"person":true,"isActionSuccess":true,"score":95}""")
        engine.onImageChecked("""{"action_id":2,"person":true,"isActionSuccess":false,"score":0}""")
        engine.onImageChecked("""{"action_id":2,"person":true,"isActionSuccess":true,"score":85}""")
        AppHost.settle(100)
        val poses = unitySent("didDetectCorrectPose")
        assertEquals(3, poses.size)
        assertTrue(poses[2].contains("\"poseId\":2") && poses[2].contains("\"poseValue\":2") && poses[2].contains("\"score\":85"))

        // Command 2: vitality for the action's score (mean 90 -> 5).
        game.stopDetectPose()
        assertTrue(AppHost.settle { vitality() == 5 })
        // Command 3: the training log; the result goes back to Unity.
        game.getGameResult("""{"totalTime":130,"sportTime":100}""")
        // showGameActionResult is sent exactly once, with diamondAmount 5, the same 5 just granted
        // as vitality.
        assertTrue(unitySent("showGameActionResult").single().contains("\"diamondAmount\":5"))
        // The lesson list behind the game reloads with the saved result.
        val lessons = home.findViewById<RecyclerView>(R.id.rv_train_detail)!!.adapter as LessonDetailAdapter
        // The lesson behind the game is reloaded, now trained with completion level 5.
        assertTrue(AppHost.settle { lessons.data[0].hasTrained == true && lessons.data[0].trainingCompleteLevel == 5 })
        // The JSON is turned into one MPLogger record: the logId as event, the bizType, and
        // eventHashMap flattened into params.
        game.buryingPoint("""{"logId":"game_finish","bizType":"game","eventHashMap":{"trainingId":"1001"}}""")
        AppHost.settle(300)
        assertTrue(MPLogger.getRecords().any { it.startsWith("event game_finish bizType=game params={trainingId=1001}") })

        // Sharing the result picture to WeChat Moments: no WeChat on this machine.
        game.nativeShare("{\"sharePlateForm\":2,\"shareType\":1,\"shareContent\":\"${game.cacheDir}/result.png\"}")
        assertTrue(AppHost.settle { ShadowToast.getTextOfLatestToast() == game.getString(R.string.please_install_wechat) })

        // Ending the game finishes it and returns to main, where the vitality 5 earned above
        // follows the Active value label.
        game.endGame("")
        assertTrue(game.isFinishing)
        val main = AppHost.next() as MainActivity
        AppHost.settle(1000)
        assertTrue(AppHost.texts(main).joinToString("|").contains("Active value|5"))
        // The training record opens the report, which lists the lesson title and the action done.
        main.findViewById<View>(R.id.ll_train_record_root)!!.performClick()
        val report = AppHost.next() as TrainReportActivity
        assertTrue(AppHost.settle { AppHost.texts(report).contains("Ball control basics") })
        assertTrue(AppHost.texts(report).contains("High knees"))
    }

    @Test
    fun halfBodyGameRecalibratesRestartsAndPlacesTheSkeletonOnScreen() {
        val main = mainWithTrial("13900070009")
        JumpToGameActivityHelpUtil.checkCameraPermissionAndLaunch(main, MainLessonBean().apply { trainingId = 1001; trainingPlayType = 1 })
        val game = AppHost.next() as GamePartCameraUnityPlayActivity
        // Unity stops detection before any pose was started: nothing to upload.
        game.stopDetectPose()
        val box = """{"x":900,"y":500,"width":400,"height":300,"actionId":1}"""
        // Calibrating twice with the same box must leave just one camera view in the Unity
        // player's parent.
        game.calibratePose(box)
        game.calibratePose(box)
        AppHost.settle(300)
        val player = game.unityCameraView!!.parent as ViewGroup
        assertEquals(1, player.children.count { it is UnityHumanCameraView })
        // After the countdown the camera sits in Unity's box; skeleton points go out in screen coordinates.
        game.startActionCountDown()
        assertTrue(AppHost.settle(3000) { game.cameraAnimationEnd })
        game.startDetectPose("""{"stepId":"s1","poseId":3,"poseType":3,"targetValue":1}""")
        AppHost.settle(100)
        val preview = game.unityCameraView!!.findViewById<NewGameCamera2View>(R.id.camera_view)!!
        preview.imageCheckCallBackListener!!.onImageChecked("""{"action_id":3,"person":true,"keyPoints":"[{\"x\":10,\"y\":20}]"}""")
        AppHost.settle(100)
        // getLocationOnScreen fills x then y; a nonzero y proves the camera view is offset, so the
        // offset really shows in the sent point.
        val onScreen = IntArray(2).also { game.unityCameraView!!.getLocationOnScreen(it) }
        assertTrue(onScreen[1] != 0)
        val point = JsonParser.parseString(unitySent("humanSkeletonCoordinate").last()).asJsonArray[0].asJsonObject
        // The sent y must equal the preview's recovered screen y for 20 plus the camera view's top
        // on screen, within 0.5.
        assertEquals(preview.recoverScreenY(20f) + onScreen[1], point["y"].asFloat, 0.5f)
        // The no-person background shows again after a restart.
        fun backgrounds() = player.children.count { it.javaClass == View::class.java }
        game.showHumanNoAreaBackground()
        assertEquals(1, backgrounds())
        // After restart and a new calibration the background is gone, and showing it again adds
        // exactly one.
        game.restartGame("")
        game.calibratePose(box)
        AppHost.settle(300)
        assertEquals(0, backgrounds())
        game.showHumanNoAreaBackground()
        assertEquals(1, backgrounds())
    }

    /**
     * Sends the broadcast Unity would send, limited to this app's package, with a command number
     * and an optional parameter; the 500 settle lets the receiver act before the caller checks.
     */
    private fun unityCommand(command: Int, param: String? = null) {
        app.sendBroadcast(Intent("com.unity.notification.app").setPackage(app.packageName)
            .putExtra("unity_broadcast_command_key", command).apply { param?.let { putExtra("unity_broadcast_param_key", it) } })
        AppHost.settle(500)
    }

    @Test
    fun unityCommandsOpenPathsCacheLessonsAndRefuseLockedLessons() {
        val main = mainWithTrial("13900070006")
        // Command 5 opens the route given as its parameter.
        unityCommand(5, "/sport/sport_choose_activity")
        val sports = AppHost.next()!!
        assertTrue(AppHost.texts(sports).containsAll(listOf("运动选择", "预备动作", "交替出拳高抬腿")))
        // The sport choice list has 8 entries.
        assertEquals(8, sports.findViewById<RecyclerView>(R.id.rv_sport_choose)!!.adapter!!.itemCount)
        // Command 6 caches the lesson parsed from its JSON; sent without a parameter it clears the
        // cache.
        unityCommand(6, """{"trainingId":1002,"trainingPlayType":3}""")
        assertEquals(3, UnityNotificationAppBroadcast.getMainLesson()!!.trainingPlayType)
        unityCommand(6)
        assertNull(UnityNotificationAppBroadcast.getMainLesson())
        // Vitality for a lesson the user has not unlocked is refused by the server.
        unityCommand(2, """{"trainingId":1003,"trainingPlanId":1,"actionId":2,"score":95}""")
        unityCommand(2, """{"trainingId":1001,"trainingPlanId":1,"actionId":2,"score":65}""")
        assertTrue(AppHost.settle { vitality() == 3 })
        AppHost.settle(500)
        assertEquals(3, vitality())
        // A refused command does not close the screen behind it.
        assertFalse(main.isFinishing)
    }

    @Test
    fun allBodyGameHostsUnityAndFinishesOnFinishEvent() {
        val main = mainWithTrial("13900070007")
        JumpToGameActivityHelpUtil.checkCameraPermissionAndLaunch(main, MainLessonBean().apply { trainingId = 1003; trainingPlayType = 2 })
        val game = AppHost.next() as GameAllCameraUnityPlayActivity
        val root = game.findViewById<android.widget.FrameLayout>(R.id.fl_game_root)!!
        // Unity's player starts as the first child of the game root.
        assertTrue(root.getChildAt(0) is UnityPlayer)
        game.showCamera()
        AppHost.settle(300)
        // After showCamera the camera view is at index 0 and the player has moved to index 1.
        assertTrue(root.getChildAt(0) === game.unityCameraView && root.getChildAt(1) is UnityPlayer)
        // Posting the event on the default EventBus is enough to finish the game.
        EventBus.getDefault().post(FinishUnityGameEvent())
        AppHost.settle(100)
        assertTrue(game.isFinishing)
    }

    @Test
    fun testAndSecondaryScreensShowTheirContent() {
        val main = mainWithTrial("13900070008")
        // Camera and pose test page: each result of the pose engine is written on screen.
        ARouterUtil.navigate("/test/game_camera_view_activity")
        val poseTest = AppHost.next() as GameCamera2ViewActivity
        val frame = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        // Waits until the engine gives a result for a 4x4 frame, then feeds that same result to
        // the page's callback.
        assertTrue(AppHost.settle { ActionEngineNative.analysisBitmap(frame, 4, 4) != null })
        poseTest.findViewById<NewGameCamera2View>(R.id.camera_view)!!.imageCheckCallBackListener!!
            .onImageChecked(ActionEngineNative.analysisBitmap(frame, 4, 4))
        AppHost.settle(200)
        assertTrue(poseTest.findViewById<TextView>(R.id.tv_result)!!.text.startsWith("actionId:19做了0个"))
        // Recording test page (no camera here: the button still switches to recording).
        val record = AppHost.start(Intent(app, RecordTestCameraActivity::class.java))
        // The first click switches the label to the recording text, the second back to the start
        // label.
        click(record, R.id.btn_start_record)
        AppHost.settle(1500)
        assertEquals("停止录制", record.findViewById<TextView>(R.id.btn_start_record)!!.text)
        click(record, R.id.btn_start_record)
        assertEquals(record.getString(R.string.label_start_recording), record.findViewById<TextView>(R.id.btn_start_record)!!.text)

        // Discover page: the server's banners over the local interest list.
        val find = ARouter.getInstance().build("/main/find").navigation() as Fragment
        // The find fragment is built through its ARouter path and added over main's content; it
        // must show the banner and 7 interest items.
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, find).commitNow()
        assertTrue(AppHost.settle { find.requireView().findViewById<View>(R.id.ll_banner_root)!!.visibility == View.VISIBLE })
        assertEquals(7, find.requireView().findViewById<RecyclerView>(R.id.rv_interest)!!.adapter!!.itemCount)
        assertTrue(AppHost.texts(main).contains("传奇海盗"))
        // Training page with its three detail tabs.
        val train = MainTrainFragment()
        // The training fragment replaces that content; the check looks for its tab titles in
        // main's texts.
        main.supportFragmentManager.beginTransaction().replace(android.R.id.content, train).commitNow()
        AppHost.settle(300)
        assertTrue(AppHost.texts(main).containsAll(listOf("全部", "AI训练", "增高计划", "预备动作")))
    }
}
