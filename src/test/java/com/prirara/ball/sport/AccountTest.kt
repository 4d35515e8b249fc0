/*
 * Drives the account screens end to end under Robolectric. Each test logs in through AppHost where
 * needed, starts the launcher and taps through the Me tab or settings as a user would. It then
 * checks both the views and what the local backend server stored. setUp resets process-wide state
 * before every test, because statics outlive a test in one JVM. Small helpers wrap the recurring
 * steps: opening the next started activity, waiting for a dialog fragment, raw RPC calls as a
 * second client, and answering picture intents. Most waits go through AppHost.settle, which
 * advances the main looper until a condition holds or its time runs out.
 */
package com.prirara.ball.sport

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.prirara.ball.sport.activity.MyAccountLogoutActivity
import com.prirara.ball.sport.activity.MyCoachActivity
import com.prirara.ball.sport.activity.PlayVideoActivity
import com.prirara.ball.sport.activity.WebViewActivity
import com.prirara.ball.sport.activity.device.DeviceManagerActivity
import com.prirara.ball.sport.activity.editinfo.EditUserInfoActivity
import com.prirara.ball.sport.activity.feedback.FeedBackActivity
import com.prirara.ball.sport.activity.main.MainActivity
import com.prirara.ball.sport.activity.main.fragment.me.MineFragment
import com.prirara.ball.sport.activity.main.fragment.newmain.MainFragment
import com.prirara.ball.sport.activity.setting.SettingActivity
import com.prirara.ball.sport.activity.trainreport.TrainReportActivity
import com.prirara.ball.sport.bean.AppVersionInfoBean
import com.prirara.ball.sport.dialog.CheckAppVersionDialog
import com.prirara.ball.sport.dialog.ChooseTakePhotoDialog
import com.prirara.ball.sport.dialog.ConfirmDeleteDeviceDialog
import com.prirara.ball.sport.dialog.ConfirmExitDialog
import com.prirara.ball.sport.dialog.DateChooseDialog
import com.prirara.ball.sport.eventbus.ShowAppVersionDialogEvent
import com.prirara.ball.sport.instance.UserInstance
import com.prirara.ball.sport.mpass.HttpRequestService
import com.prirara.common.base.activity.BasePhoneActivity
import com.prirara.common.mpass.http.RequestUtil
import com.prirara.common.mpass.http.base.BaseCommonRequest
import com.prirara.common.mpass.http.base.BaseHttpRequest
import com.prirara.common.other.AppConfig
import com.prirara.common.startup.AppStartupProviderConfig
import com.prirara.common.utils.ARouterUtil
import com.prirara.common.utils.MMKVUtil
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * The account screens, each reached from the launcher as a user would, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * Read on each use, so every test sees the application Robolectric created for that test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Starts the server if needed and points this test's application meta-data at it, before
        // reset() or any screen reads settings.
        AppHost.backend()
        AppHost.reset()
        // A fresh process: activities of earlier tests (never destroyed here) no longer wait on the
        // startup gate, and FileProvider forgets the folders of earlier tests.
        listOf(AppStartupProviderConfig::class.java to "sdkInitListenerMap", FileProvider::class.java to "sCache").forEach { (c, f) ->
            (c.getDeclaredField(f).apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        }
        // Stores the privacy-agreement flag as accepted before any screen starts, so the launch
        // flow reads it as already agreed.
        MMKVUtil.put("agree_user_privacy_dialog_key", true)
        // Camera and storage are granted up front, so taking or picking a picture does not stop on
        // a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Launches from the launcher intent and brings up the activity that launch asked for; the cast
     * fails the test unless that is MainActivity.
     */
    private fun mainScreen(): MainActivity {
        AppHost.launch()
        return AppHost.next() as MainActivity
    }

    /**
     * Taps the Me tab and lets 300 ms of looper time pass for the fragment change. single() fails
     * if no MineFragment or more than one is attached.
     */
    private fun meTab(main: MainActivity): MineFragment {
        main.binding.bottomLayout.mbMine.performClick()
        AppHost.settle(300)
        return main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
    }

    private fun settings(main: MainActivity) = open<SettingActivity>(meTab(main).mViewBinding.llSettingRoot)

    /**
     * Clicks row and starts whatever activity the click asked for. The cast to T fails the test if
     * a different screen opened, and it also fails when no start was requested and next() gives
     * null.
     */
    private inline fun <reified T : Activity> open(row: View): T {
        row.performClick()
        return AppHost.next() as T
    }

    /**
     * Waits up to 5 s for a showing dialog fragment of type T, searched through nested child
     * managers, and returns the latest one; last() throws if none appeared.
     */
    private inline fun <reified T> shown(activity: FragmentActivity): T {
        AppHost.settle(5000) { AppHost.dialogs(activity.supportFragmentManager).any { it is T } }
        return AppHost.dialogs(activity.supportFragmentManager).filterIsInstance<T>().last()
    }

    /** Lets the looper clock pass 300 ms: the app takes taps closer than 200 ms as one. */
    private fun pause() = shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS)

    /**
     * Reads AppHost's private server field by reflection to query what the backend stored, such as
     * feedback entries.
     */
    private fun server() = AppHost::class.java.getDeclaredField("server").apply { isAccessible = true }.get(null) as BackendServer

    /**
     * Bytes of a file served under the server's files path; uploads and downloads are compared
     * against these.
     */
    private fun file(name: String) = URL("${AppHost.backend()}/files/$name").readBytes()

    /**
     * Text of the first item of the current primary clip; the !! fails the test if nothing was
     * copied.
     */
    private fun clip() = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    /** A raw call to the stand-in, as another phone or the game would make it. */
    private fun rpc(op: String, body: String, token: String = "", device: String = "phone-2"): JsonObject {
        // Posts straight to the gateway with the headers it reads: the operation name under a
        // fixed prefix, a token, and a device id and brand that differ from the app's own, so the
        // server sees a second phone.
        val c = URL("${AppHost.backend()}/mgw.htm").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        mapOf("Operation-Type" to "com.moqiu.slingstone.$op", "token" to token, "deviceId" to device, "brandName" to "OtherPhone")
            .forEach { (k, v) -> c.setRequestProperty(k, v) }
        // body is spliced in as the value of _requestBody exactly as given, so it must already be
        // valid JSON.
        c.outputStream.use { it.write("{\"_requestBody\":$body}".toByteArray()) }
        return JsonParser.parseString(c.inputStream.readBytes().decodeToString()).asJsonObject
    }

    /** Plays the gallery, camera or crop app the screen started: writes a picture where asked and answers OK. */
    private fun answer(activity: BasePhoneActivity<*>, picked: Uri? = null) {
        // Takes the oldest start-for-result the app has not yet answered. answer() must therefore
        // run once per started picker, in the order the screen started them.
        val started = shadowOf(activity).nextStartedActivityForResult
        started.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)?.let { out -> // a file under the shared cache root
            val target = if (out.scheme == "file") File(out.path!!) else File(activity.cacheDir, out.path!!.removePrefix("/cache/"))
            // A file URI is written at its own path. A content URI is mapped back into cacheDir by
            // dropping its /cache/ prefix, e.g. /cache/photo/a.jpg becomes cacheDir/photo/a.jpg.
            target.writeBytes(file("coach_qr.png"))
        }
        // picked becomes the result's data only for gallery picks; camera and crop answers send
        // RESULT_OK with no data.
        activity.onActivityResult(started.requestCode, Activity.RESULT_OK, picked?.let { Intent().setData(it) })
    }

    private fun pickPicture(activity: BasePhoneActivity<*>, add: View) {
        // Waits out the app's double-tap window, so an add tap right after the previous pick is
        // not swallowed.
        pause()
        add.performClick()
        shown<ChooseTakePhotoDialog>(activity).mViewBinding.btnPhoto.performClick()
        // The picture is written under cacheDir and returned as a file URI, the way a gallery
        // result would carry it.
        val picture = File(activity.cacheDir, "gallery.png").apply { writeBytes(file("coach_qr.png")) }
        answer(activity, Uri.fromFile(picture))
    }

    @Test
    fun settingsClearsCacheOpensPagesAndLogsOut() {
        AppHost.loginAs("13800000010")
        val main = mainScreen()
        // A 2 KB file in the cache makes the shown cache size non-zero before clearing.
        File(app.cacheDir, "old.bin").writeBytes(ByteArray(2048))
        val settings = settings(main)
        val ui = settings.mViewBinding
        // The version row changes to New version only once the version check has been answered by
        // the server.
        assertTrue(AppHost.settle { ui.tvNewVersionDisplay.text == "New version" })
        assertNotEquals("0B", ui.tvAppCacheSize.text)
        ui.llClearCache.performClick()
        assertTrue(AppHost.settle { ui.tvAppCacheSize.text == "0B" })
        assertEquals("Cache cleared", ShadowToast.getTextOfLatestToast())
        ui.llCheckNewVersion.performClick()
        // The dialog shows the version the server offers.
        assertEquals("1.3.0", shown<CheckAppVersionDialog>(settings).mViewBinding.tvAppVersionName.text)

        // Each legal row asks for a web screen; only the intent's loadUrl is read, so no activity
        // is actually started here.
        val pages = listOf(ui.llUserAgreement, ui.llAgreementPrivacyRoot, ui.llChildProtectInfo).map {
            it.performClick()
            AppHost.nextIntent()!!.getStringExtra("loadUrl")!!
        }
        assertEquals(listOf("user", "privacy", "children_privacy").map { "https://sportapp.example/${it}_protocol.html" }, pages)
        assertTrue(open<Activity>(ui.llFeedback) is FeedBackActivity)
        assertTrue(open<Activity>(ui.llClearAccount) is MyAccountLogoutActivity)

        // Logging out goes through the confirm dialog. After it, settings finishes, the stored
        // user and token are cleared and the Me tab shows its log-in prompt again.
        ui.btnOutLogout.performClick()
        shown<ConfirmExitDialog>(settings).mViewBinding.btnOk.performClick()
        AppHost.settle(300)
        assertTrue(settings.isFinishing)
        assertFalse(UserInstance.isLoggedIn())
        assertEquals("", AppConfig.token)
        assertEquals(View.VISIBLE, meTab(main).mViewBinding.tvGoLogin.visibility)
    }

    @Test
    fun webPageLoadsItsUrlWithTheToken() {
        AppHost.loginAs("13800000010")
        settings(mainScreen()).mViewBinding.llUserAgreement.performClick()
        val web = AppHost.next() as WebViewActivity
        val url = shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        // The web screen appends the current token and debug=false to the page URL it was given.
        assertEquals("https://sportapp.example/user_protocol.html?token=${AppConfig.token}&debug=false", url)
    }

    @Test
    fun updatePromptDownloadsTheApkAndHandsItToTheInstaller() {
        // There is no login in this test; the launch alone shows the update dialog offering 1.3.0.
        val main = mainScreen()
        val dialog = shown<CheckAppVersionDialog>(main)
        assertTrue(AppHost.texts(main).contains("1.3.0"))
        dialog.mViewBinding.btnOk.performClick()
        // Confirming starts the download behind a ProgressDialog.
        assertTrue(ShadowDialog.getLatestDialog() is ProgressDialog)
        val started = shadowOf(app)
        var install: Intent? = null
        // Drains every start request the app made until one is ACTION_VIEW, giving the download up
        // to 8 s.
        assertTrue(AppHost.settle(8000) {
            install = generateSequence { started.nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
            install != null
        })
        // The installer receives the APK through the app's FileProvider authority, and the saved
        // update.apk matches the server's file.
        assertEquals("application/vnd.android.package-archive", install!!.type)
        assertEquals("com.prirara.ball.sport.fileprovider", install!!.data!!.authority)
        assertEquals(file("app-release-1.3.0.apk").decodeToString(), File(main.getExternalFilesDir(null), "update.apk").readText())
    }

    @Test
    fun optionalUpdateCanBeSkippedForcedOneCannot() {
        val main = mainScreen()
        val optional = shown<CheckAppVersionDialog>(main)
        assertTrue(optional.isCancelable && optional.mViewBinding.btnCancel.visibility == View.VISIBLE)
        // Posting the event directly shows a second dialog, the one this test calls forced, while
        // the optional one is still up.
        EventBus.getDefault().post(ShowAppVersionDialogEvent(AppVersionInfoBean().apply { version = "9.0.0"; upgradeStrategy = 2 }))
        AppHost.settle(300)
        // Picked by its version text, because the optional dialog is still showing beside it.
        val forced = AppHost.dialogs(main.supportFragmentManager).filterIsInstance<CheckAppVersionDialog>()
            .single { it.mViewBinding.tvAppVersionName.text == "9.0.0" }
        assertFalse(forced.isCancelable)
        assertEquals(View.GONE, forced.mViewBinding.btnCancel.visibility)
    }

    @Test
    fun feedbackWithThreePicturesIsStored() {
        val user = AppHost.loginAs("13800000011")
        val settings = settings(mainScreen())
        val feedback = open<FeedBackActivity>(settings.mViewBinding.llFeedback)
        val ui = feedback.mViewBinding
        // Submitting with no text is refused with a toast before anything is sent.
        ui.btnSubmit.performClick()
        assertEquals("Please enter your feedback", ShadowToast.getTextOfLatestToast())

        // Input of 310 characters is capped at 300, as the 300/300 counter shows.
        ui.edtFeedbackContent.setText("a".repeat(310))
        assertEquals("300/300", ui.tvLeftNumber.text)
        // One picture per round. Each round waits for the counter to reach count/3, because the
        // counter updates after the pick is handled rather than at once.
        for (count in 1..3) {
            pickPicture(feedback, ui.ivAdd)
            assertTrue(AppHost.settle(5000) { ui.tvLeftPicture.text == "$count/3" })
        }
        // At three pictures the add button hides.
        assertEquals(View.GONE, ui.ivAdd.visibility)
        ui.edtFeedbackContent.text.replace(0, 300, "Great app") // all selected, then typed over
        assertEquals("9/300", ui.tvLeftNumber.text)
        ui.btnSubmit.performClick()
        assertTrue(AppHost.settle(3000) { feedback.isFinishing })
        // The last stored feedback must carry this user, the new text and three uploaded URLs
        // whose bytes equal the picked picture.
        val stored = server().feedbacks().last()
        assertEquals(user.userId, stored.userId)
        assertEquals("Great app", stored.text)
        assertEquals(3, stored.imageUrls.size)
        stored.imageUrls.forEach { assertTrue(URL(it).readBytes().contentEquals(file("coach_qr.png"))) }
    }

    @Test
    fun editProfileUploadsTheAvatarAndSavesTheUser() {
        AppHost.loginAs("13800000012")
        val main = mainScreen()
        val edit = open<EditUserInfoActivity>(meTab(main).mViewBinding.ivUserAvatar)
        val ui = edit.mViewBinding
        ui.ivUserAvatar.performClick()
        // The camera path starts two activities for result in turn, camera then crop; each
        // answer() below answers one of them.
        shown<ChooseTakePhotoDialog>(edit).mViewBinding.btnCamera.performClick()
        answer(edit) // camera
        answer(edit) // crop
        // The avatar view's tag holds a URL on the local server only after the upload has
        // finished.
        assertTrue(AppHost.settle(5000) { (ui.ivUserAvatar.tag as? String)?.startsWith(AppHost.backend()) == true })
        val avatar = ui.ivUserAvatar.tag as String

        ui.edtNickname.setText("Coco")
        ui.llGirl.performClick()
        ui.llBirthday.performClick()
        // Finishing the date dialog without scrolling keeps its initial date, which the test
        // expects to fall in 2015.
        shown<DateChooseDialog>(edit).mViewBinding.tvFinish.performClick()
        assertTrue(ui.tvBirthday.text.startsWith("2015"))
        ui.btnFinish.performClick()
        assertTrue(AppHost.settle(3000) { edit.isFinishing })

        // Reads the user back through the app's own RPC proxy, so the check covers what the server
        // saved, not just the screen.
        val saved = RequestUtil.getRpcProxy(HttpRequestService::class.java).getUserInfo(BaseHttpRequest(BaseCommonRequest())).data!!
        assertEquals(listOf("Coco", 2, avatar), listOf(saved.nickName, saved.gender, saved.avatarUrl))
        assertTrue(saved.birthday != null && URL(avatar).readBytes().contentEquals(file("coach_qr.png")))
        // The Me tab shows the new nickname and avatar once it is shown again.
        val me = meTab(main).mViewBinding
        assertEquals("Coco", me.tvNickName.text)
        assertEquals(avatar, me.ivUserAvatar.tag)
    }

    @Test
    fun deviceManagerDeletesTheOtherPhone() {
        AppHost.loginAs("13800000013")
        // A second login to the same number through raw RPC, as phone-2, gives the account two
        // devices. Its token sits in the JSON string inside extInfo.
        rpc("user.sendSmsCode", "{\"mobile\":\"13800000013\",\"bizCode\":\"1\"}")
        val other = rpc("user.loginBySmsCode", "{\"mobile\":\"13800000013\",\"smsCode\":\"${AppHost.smsCode("13800000013")}\"}")
        val otherToken = JsonParser.parseString(other["extInfo"].asString).asJsonObject["token"].asString
        val main = mainScreen()
        // The settings row is hidden by the app; the screen opens by its route.
        ARouterUtil.navigate("/setting/device_manager_activity")
        val devices = AppHost.next() as DeviceManagerActivity
        val ui = devices.mViewBinding
        // Both devices are listed, the other one under the brand name the raw calls sent.
        assertTrue(AppHost.settle { ui.rvMyDevice.childCount == 2 })
        assertTrue(AppHost.texts(devices).contains("OtherPhone"))

        // The title bar's right button toggles edit mode; OK with nothing ticked is refused with a
        // toast.
        devices.findViewById<TextView>(com.prirara.common.R.id.tv_right)!!.performClick()
        ui.btnOk.performClick()
        assertEquals("Please choose a device", ShadowToast.getTextOfLatestToast())
        // Waits out the double-tap window before the next tap.
        pause()
        // rows and row are lambdas, so each use reads the list's current children after the list
        // rebinds.
        val rows = { (0 until ui.rvMyDevice.childCount).map { ui.rvMyDevice.getChildAt(it) } }
        val row = { rows().single { it.findViewById<TextView>(R.id.tv_login_device)!!.text == "OtherPhone" } }
        row().findViewById<CheckBox>(R.id.chb_delete)!!.performClick()
        // Leaving edit mode clears the tick; entering it again shows none.
        devices.findViewById<TextView>(com.prirara.common.R.id.tv_right)!!.performClick()
        devices.findViewById<TextView>(com.prirara.common.R.id.tv_right)!!.performClick()
        AppHost.settle(200)
        assertTrue(rows().none { it.findViewById<CheckBox>(R.id.chb_delete)!!.isChecked })
        row().findViewById<CheckBox>(R.id.chb_delete)!!.performClick()
        ui.btnOk.performClick()
        // Deleting asks for confirmation, then the list reloads with one device.
        shown<ConfirmDeleteDeviceDialog>(devices).mViewBinding.btnOk.performClick()
        assertTrue(AppHost.settle(3000) { ui.rvMyDevice.childCount == 1 })
        assertFalse(AppHost.texts(devices).contains("OtherPhone"))
        assertEquals(View.GONE, ui.btnOk.visibility) // the reloaded list is out of edit mode
        // On the server, the account now lists one device, and the deleted phone's token no longer
        // works.
        assertEquals(1, rpc("device.getDeviceInfoList", "{}", AppConfig.token!!)["data"].asJsonObject["deviceInfos"].asJsonArray.size())
        assertFalse(rpc("user.getUserInfo", "{}", otherToken)["success"].asBoolean)
    }

    @Test
    fun trainingReportPagesWithActionScores() {
        AppHost.loginAs("13800000014")
        val token = AppConfig.token!!
        // Takes goods 101 free, then saves 12 training logs with scores 81 to 92 for action 2 and
        // 70 for action 3, so the report spans more than one page.
        rpc("order.getFreeGoods", "{\"goodsId\":101,\"goodsType\":0}", token)
        for (i in 1..12) rpc("training.saveTrainingLog", "{\"trainingId\":1001,\"trainingDuration\":300," +
            "\"actionDetail\":[{\"actionId\":2,\"step\":1,\"score\":${80 + i}},{\"actionId\":3,\"step\":2,\"score\":70}]}", token)
        val report = open<TrainReportActivity>(meTab(mainScreen()).mViewBinding.llTrainRecordRoot)
        val list = report.binding.rvTrainDetail
        // The first page holds 10 of the 12 logs.
        assertTrue(AppHost.settle(3000) { list.adapter!!.itemCount == 10 })
        AppHost.settle(200)
        val texts = AppHost.texts(report)
        assertTrue(texts.containsAll(listOf("Ball control basics", "High knees", "92 points", "Ball dribble", "70 points")))

        // Scrolled to the last row, so a pull up at the bottom asks for the next page.
        list.scrollToPosition(9)
        AppHost.settle(200)
        val layout = report.binding.stateLayout
        // A load-more that fails on the network (gateway unreachable) is asked for again next time.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData
            .putString("mobilegw.url", "http://127.0.0.1:1/mgw.htm")
        // With the gateway pointed at an unreachable port, this first pull up fails.
        AppHost.drag(layout, -300f)
        AppHost.settle(500)
        // backend() points the gateway back at the local server before the second pull.
        AppHost.backend()
        // A hand-built pull up starting 10 px above the bottom and moving in ten 30 px steps 10 ms
        // apart. Its event times start at the current uptime, where drag() starts at zero.
        val t = SystemClock.uptimeMillis()
        val ys = listOf(layout.height - 10f) + (1..10).map { layout.height - 10f - it * 30 }
        ys.forEachIndexed { i, y ->
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE, 50f, y, 0))
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50f, ys.last(), 0))
        // The retried load-more brings the list to all 12 logs.
        assertTrue(AppHost.settle(3000) { list.adapter!!.itemCount == 12 })
    }

    @Test
    fun coachAndAccountHelpCopyAndSaveTheCode() {
        AppHost.loginAs("13800000015")
        // Taking goods 101 links a coach; the second login below refreshes the stored user, so the
        // Me tab shows the coach row.
        rpc("order.getFreeGoods", "{\"goodsId\":101,\"goodsType\":0}", AppConfig.token!!)
        AppHost.loginAs("13800000015") // the member's user now carries the coach
        val main = mainScreen()
        val row = meTab(main).mViewBinding.llMyCoach
        assertEquals(View.VISIBLE, row.visibility)
        val coach = open<MyCoachActivity>(row)
        assertEquals("coach-demo-01", coach.mViewBinding.tvWechatCoachCode.text)
        coach.mViewBinding.tvCopy.performClick()
        assertEquals("coach-demo-01", clip())
        val qr = coach.mViewBinding.ivMyCoachWechatCode
        assertTrue(AppHost.settle(3000) { (qr.drawable as BitmapDrawable).bitmap.width == 96 }) // the served QR, not the placeholder
        // A long press saves the QR through MediaStore; the content resolver's last insert must
        // target the external images URI.
        qr.performLongClick()
        assertEquals("Picture saved", ShadowToast.getTextOfLatestToast())
        val insert = shadowOf(coach.baseContext.contentResolver).insertStatements.last()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)

        // The account help screen copies the support account and the phone number to the
        // clipboard.
        val help = open<MyAccountLogoutActivity>(settings(main).mViewBinding.llClearAccount).mViewBinding
        help.tvCopy.performClick()
        assertEquals("example_coach", clip())
        help.tvMobileCopy.performClick()
        assertEquals("10000000000", clip())
    }

    @Test
    fun tutorialVideoPlaysItsUrl() {
        val main = mainScreen()
        val home = main.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        // The help row opens the video screen. Its player must hold the URL from the playUrl extra
        // and be set to play when ready.
        val video = open<PlayVideoActivity>(home.binding.llScreenProjectionHelp)
        val player = video.findViewById<PlayerView>(com.prirara.common.R.id.player_view)!!.player!!
        assertEquals(video.intent.getStringExtra("playUrl"), player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(player.playWhenReady)
    }
}
