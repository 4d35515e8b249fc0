/*
 * Tests course purchases under Robolectric against a BackendServer started for each test on a free
 * port, with the manifest's gateway meta-data pointed at it. The default CookieHandler installed
 * in setUp records every request's Operation-Type header in ops, so tests can assert which RPC
 * operations the app sent; tearDown removes it and stops the server. startMain logs in a random
 * new mobile through direct RPC calls while the main screen comes up. lessonPage and payDialog
 * open the lesson and pay UI, and wechatAnswers plays back the chat app's payment result.
 * Server-side effects are then read back through rpc helpers such as orders, lessonLocks and
 * buttonType.
 */
package com.prirara.ball.sport

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.prirara.ball.sport.activity.lesson.LessonBuyActivity
import com.prirara.ball.sport.activity.main.MainActivity
import com.prirara.ball.sport.activity.order.MyOrderActivity
import com.prirara.ball.sport.activity.pay.PayResultActivity
import com.prirara.ball.sport.bean.CourseDetailBean
import com.prirara.ball.sport.bean.TokenBean
import com.prirara.ball.sport.dialog.PayDetainMentDialog
import com.prirara.ball.sport.dialog.PayMoneyDialog
import com.prirara.ball.sport.instance.UserInstance
import com.prirara.ball.sport.mpass.HttpRequestService
import com.prirara.ball.sport.mpass.request.CheckCodeRequest
import com.prirara.ball.sport.mpass.request.CoursePackagePreSaleInfoRequest
import com.prirara.ball.sport.mpass.request.CreateOrderRequest
import com.prirara.ball.sport.mpass.request.FreeGoodsRequest
import com.prirara.ball.sport.mpass.request.LoginInfoRequest
import com.prirara.ball.sport.mpass.request.ManLessonListRequest
import com.prirara.ball.sport.mpass.request.TrainReportListRequest
import com.prirara.ball.sport.wxapi.WXPayEntryActivity
import com.prirara.common.mpass.http.RequestUtil
import com.prirara.common.startup.AppStartupProviderConfig
import com.prirara.common.mpass.http.base.BaseCommonRequest
import com.prirara.common.mpass.http.base.BaseHttpRequest
import com.prirara.common.utils.ARouterUtil
import com.prirara.common.utils.GsonUtils
import com.prirara.common.utils.MMKVUtil
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.CookieHandler
import java.net.URI
import java.util.Collections

/** Course purchase: lesson page and free claim, pay dialog, pay result, my orders. */
@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    /**
     * The operation type that reports a payment as done; tests look for it in ops.
     */
    private val paySuccess = "com.moqiu.slingstone.order.paySuccess"

    /** Operation types of the RPC calls sent (read from the request headers). */
    private val ops = Collections.synchronizedList(ArrayList<String>())
    /**
     * Fetched from RequestUtil again on every access rather than stored.
     */
    private val rpc get() = RequestUtil.getRpcProxy(HttpRequestService::class.java)
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set in setUp and stopped in tearDown; baseUrl() gives the address the gateway meta-data
     * points to.
     */
    private lateinit var backend: BackendServer

    /** Points the manifest's gateway meta-data elsewhere. */
    private fun gateway(url: String) = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        .applicationInfo!!.metaData.putString("mobilegw.url", url)

    @Before
    fun setUp() {
        // A stand-in of our own on a free port: runs in parallel share port 18080.
        backend = BackendServer.start(0)
        // Without this the app would call whatever gateway the manifest names.
        gateway(backend.baseUrl() + "/mgw.htm")
        AppHost.reset()
        // Activities of earlier tests still wait on the all-SDK gate; a phone starts a new process.
        (AppStartupProviderConfig::class.java.getDeclaredField("sdkInitListenerMap").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()
        // Sets the privacy flag before any launch.
        MMKVUtil.put("agree_user_privacy_dialog_key", true)
        // HttpURLConnection passes each request's headers to the default CookieHandler's get, so
        // get works as a tap on outgoing requests: it records Operation-Type and adds no cookies
        // by returning an empty map. ops is synchronized because get may run on request threads.
        CookieHandler.setDefault(object : CookieHandler() {
            override fun get(uri: URI, headers: Map<String, List<String>>): Map<String, List<String>> {
                headers["Operation-Type"]?.let { ops.addAll(it) }
                return emptyMap()
            }

            // Response cookies are dropped.
            override fun put(uri: URI, headers: Map<String, List<String>>) {}
        })
    }

    @After
    fun tearDown() {
        // Restores the default handler so later tests record nothing into this instance.
        CookieHandler.setDefault(null)
        backend.stop()
    }

    /** Launcher → splash → main; logged in as a new user (AppHost.loginAs against our stand-in) unless [login] is false. */
    private fun startMain(login: Boolean = true): MainActivity {
        AppHost.launch()
        // Set again after launch, before the login RPCs below, so they go to this test's server.
        gateway(backend.baseUrl() + "/mgw.htm")
        if (login) {
            // Builds an 11-digit number: 10000000 plus up to 89999999 gives eight digits from
            // 10000000 to 99999998, so "139" + 10000000 is "13910000000", and each run gets a new
            // user.
            val mobile = "139" + (10000000 + (Math.random() * 89999999).toLong())
            rpc.sendSmsCode(BaseHttpRequest(LoginInfoRequest(mobile, "86", "1")))
            // Checks the code the server last issued for that number; the reply's extInfo is JSON
            // holding the token.
            val reply = rpc.checkCode(BaseHttpRequest(CheckCodeRequest(mobile, "86", backend.lastSmsCode(mobile))))
            UserInstance.setToken(GsonUtils.fromJson(reply.extInfo, TokenBean::class.java)!!.token)
            UserInstance.setUserInfo(reply.data)
        }
        // The settle lets the main screen load with the stored token and user.
        return (AppHost.next() as MainActivity).also { AppHost.settle(1500) }
    }

    /** The lesson page as a banner opens it (the home card's route and extra). */
    private fun lessonPage(planId: Long): LessonBuyActivity {
        // The same route and "trainingPlanId" extra the home card uses.
        ARouterUtil.navigate("/lesson/lesson_buy_activity", "trainingPlanId", planId)
        // Waits until the pay button has text before the page is used.
        return (AppHost.next() as LessonBuyActivity).also { AppHost.settle { it.mViewBinding.btnPay.text.isNotEmpty() } }
    }

    private inline fun <reified T : DialogFragment> dialog(activity: FragmentActivity): T? {
        // Waits for a dialog of type T to show, then returns the first one, or null if none
        // appeared.
        AppHost.settle { AppHost.dialogs(activity.supportFragmentManager).any { it is T } }
        return AppHost.dialogs(activity.supportFragmentManager).filterIsInstance<T>().firstOrNull()
    }

    /**
     * The dialog must be showing: dialog!! and the view lookup both throw otherwise.
     */
    private fun click(dialog: DialogFragment, id: Int) = dialog.dialog!!.findViewById<View>(id)!!.performClick()

    /**
     * The first page of ten lessons for the plan, read straight from the server and reduced to
     * their lock flags.
     */
    private fun lessonLocks(planId: Int) = rpc.getTrainingPage(BaseHttpRequest(ManLessonListRequest(planId, 0, 1, 10)))
        .data!!.trainingItems!!.map { it.isLock }

    /** The lesson page's button type the server gives for a plan: 2 only once it is bought. */
    private fun buttonType(planId: Long) =
        rpc.getCoursePackagePreSaleInfo(BaseHttpRequest(CoursePackagePreSaleInfoRequest(planId))).data!!.buttonType

    /**
     * The first ten orders as the server lists them.
     */
    private fun orders() = rpc.getOrderList(BaseHttpRequest(TrainReportListRequest(page = 1, pageSize = 10))).data!!.orders!!

    /** Opens the pay dialog on the lesson page of a plan and taps a channel row. */
    private fun payDialog(planId: Long, channelRow: Int): Pair<LessonBuyActivity, PayMoneyDialog> {
        val lesson = lessonPage(planId)
        lesson.mViewBinding.btnPay.performClick()
        val pay = dialog<PayMoneyDialog>(lesson)!!
        // Tapping a channel row also stores the choice under last_pay_channel_key: 2 for the
        // wallet row and 1 for the chat-app row in the tests below.
        click(pay, channelRow)
        return lesson to pay
    }

    /** What the chat app sends back after a payment: its SDK's message to our WXPayEntryActivity. */
    private fun wechatAnswers(errCode: Int, orderId: String): PayResultActivity {
        // extData carries the order id back with the payment answer.
        val resp = PayResp().apply { this.errCode = errCode; extData = orderId }
        val bundle = Bundle().also { resp.toBundle(it); it.putString("wx_token_key", "com.tencent.mm.openapi.token") }
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            // Unlike the login answer, this message names WXPayEntryActivity as its target class.
            targetPkgName = app.packageName; targetClassName = WXPayEntryActivity::class.java.name; this.bundle = bundle
        })
        // The entry activity must already be finishing when it is taken, and the next activity
        // must be PayResultActivity.
        assertTrue(AppHost.next()!!.let { it is WXPayEntryActivity && it.isFinishing })
        return AppHost.next() as PayResultActivity
    }

    /** A finger dragging vertically by [dy] pixels over [view]. */
    private fun drag(view: View, dy: Float) {
        val down = SystemClock.uptimeMillis()
        val x = view.width / 2f
        val y = view.height / 2f
        for (i in 0..11) {
            val action = if (i == 0) MotionEvent.ACTION_DOWN else if (i == 11) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
            // Twelve events 16 ms apart: DOWN at i = 0, UP at i = 11 and MOVEs between them. The
            // offset grows by dy/10 per step and stays at dy from i = 10 on, so with dy = -600 the
            // finger is 300 px above the centre at i = 5.
            MotionEvent.obtain(down, down + i * 16L, action, x, y + dy * minOf(i, 10) / 10, 0).also { view.dispatchTouchEvent(it) }.recycle()
        }
        // Gives the list time to act on the gesture before the caller checks it.
        AppHost.settle(500)
    }

    @Test
    fun homeCardOpensTheLessonPageWhoseFreeClaimTheServerUnlocks() {
        val main = startMain()
        // Before the claim every lesson of plan 1 is locked on the server.
        assertTrue(lessonLocks(1).all { it == true })
        main.findViewById<View>(R.id.cl_lesson_info)!!.performClick()
        val lesson = AppHost.next() as LessonBuyActivity
        AppHost.settle { lesson.mViewBinding.btnPay.text.isNotEmpty() }
        assertTrue(AppHost.texts(lesson).containsAll(listOf("Build ball control at home with an AI coach", "49.00", "99.00", "Try 7 days free")))
        assertEquals("Claim free 7-day trial", lesson.mViewBinding.btnPay.text)
        // The package detail list has two rows.
        assertEquals(2, lesson.mViewBinding.rvLessonPackageDetail.adapter!!.itemCount)

        // For a logged-in user without the trial the tap claims it and opens the result page
        // directly, closing the lesson page.
        lesson.mViewBinding.btnPay.performClick()
        val result = AppHost.next() as PayResultActivity
        assertTrue(lesson.isFinishing)
        assertTrue(AppHost.texts(result).containsAll(listOf("Received", "Welcome to Build ball control at home with an AI coach")))
        // The server counts the trial: the first lesson opens, and the page now offers buying.
        assertEquals(false, lessonLocks(1)[0])
        assertEquals(CourseDetailBean.BUY, buttonType(1))
    }

    @Test
    fun lessonButtonSendsLoggedOutUsersToLoginAndTypeTwoIsDisabled() {
        startMain(login = false)
        val lesson = lessonPage(1)
        lesson.mViewBinding.btnPay.performClick()
        assertTrue(AppHost.nextIntent()!!.component!!.className.endsWith(".LoginActivity"))
        // ops must not hold getFreeGoods, because the logged-out tap sent no claim request.
        assertFalse(ops.contains("com.moqiu.slingstone.order.getFreeGoods"))

        // Feeds a DISABLE detail straight into the page, so the button state is checked without a
        // server plan of that type.
        lesson.showCourseDetail(CourseDetailBean().apply { buttonType = CourseDetailBean.DISABLE; buttonText = "Purchased" })
        assertFalse(lesson.mViewBinding.btnPay.isEnabled)
    }

    @Test
    fun alipayOrderStaysUnpaidAndTheFailurePageRetriesWithTheLastChannel() {
        // A phone with the wallet app installed.
        val wallet = ComponentName("com.eg.android.AlipayGphone", "com.eg.android.AlipayGphone.Pay")
        // Registers an activity that answers ACTION_VIEW for the "alipays" scheme, so intent
        // resolution finds an app for that scheme.
        shadowOf(app.packageManager).addActivityIfNotPresent(wallet)
        shadowOf(app.packageManager).addIntentFilterForActivity(wallet,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("alipays") })
        startMain()
        val (lesson, pay) = payDialog(2, R.id.ll_pay_alipay)
        assertTrue(AppHost.texts(lesson).containsAll(listOf("Advanced footwork · 30 days", "99.00", "Pay 99.00 by wallet app")))
        assertEquals(2, MMKVUtil.getInt("last_pay_channel_key"))

        // The test expects the tap to end on the failure page with a cancelled toast, while the
        // lesson page stays open.
        click(pay, R.id.btn_pay)
        val result = AppHost.next() as PayResultActivity
        assertEquals("Payment cancelled", ShadowToast.getTextOfLatestToast())
        assertTrue(AppHost.texts(result).containsAll(listOf("Payment failed", "Pay again")))
        assertFalse(lesson.isFinishing)
        // The order exists and stays unpaid; an unpaid result is not reported as paid.
        assertTrue(ops.contains("com.moqiu.slingstone.order.createOrder"))
        assertEquals(listOf("Awaiting payment"), orders().map { it.goodsValidityText })
        assertFalse(ops.contains(paySuccess))
        assertEquals(CourseDetailBean.BUY, buttonType(2))

        // Retry opens the pay dialog with the wallet still chosen; closing asks before leaving.
        result.mViewBinding.btnRetryPay.performClick()
        val again = dialog<PayMoneyDialog>(result)!!
        assertTrue(again.dialog!!.findViewById<CheckBox>(R.id.chb_alipay)!!.isChecked)
        click(again, R.id.iv_close)
        // OK on the keep-paying prompt leaves the pay dialog up, so it is the only dialog left.
        click(dialog<PayDetainMentDialog>(result)!!, R.id.btn_ok)
        AppHost.settle(300)
        assertEquals(listOf(again), AppHost.dialogs(result.supportFragmentManager))
        click(again, R.id.iv_close)
        // Cancel on the prompt closes both dialogs.
        click(dialog<PayDetainMentDialog>(result)!!, R.id.btn_cancel)
        AppHost.settle(300)
        assertTrue(AppHost.dialogs(result.supportFragmentManager).isEmpty())
    }

    @Test
    fun wechatAnswersReachThePayResultPageButOnlyTheServerUnlocks() {
        // Installs a package under the chat app's name, so the app finds it installed; the write
        // permission is for saving the coach picture later.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm"; signatures = arrayOf(Signature("00")) })
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val main = startMain()
        // A member already (the free trial), so the result page shows the coach.
        rpc.getFreeGoods(BaseHttpRequest(FreeGoodsRequest(1)))
        // Reloads the user after the claim, so the local user reflects the membership.
        UserInstance.setUserInfo(rpc.getUserInfo(BaseHttpRequest(BaseCommonRequest())).data)
        val (lesson, pay) = payDialog(2, R.id.ll_pay_wechat)
        assertEquals(1, MMKVUtil.getInt("last_pay_channel_key"))
        click(pay, R.id.btn_pay)
        // Waits for the order list to reach two entries, then answers for the first entry's id.
        AppHost.settle { orders().size == 2 }
        val failed = wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, orders()[0].userOrderId.toString())
        assertTrue(AppHost.texts(failed).contains("Payment failed"))

        // Paying again; this time the chat app answers paid.
        failed.mViewBinding.btnRetryPay.performClick()
        click(dialog<PayMoneyDialog>(failed)!!, R.id.btn_pay)
        // The retry added a third order; ops is cleared so the checks below only see calls made
        // after the paid answer.
        AppHost.settle { orders().size == 3 }
        ops.clear()
        val result = wechatAnswers(BaseResp.ErrCode.ERR_OK, orders()[0].userOrderId.toString())
        // A paid answer closes the lesson page behind the result.
        assertTrue(lesson.isFinishing)
        assertTrue(AppHost.texts(result).containsAll(listOf("Payment successful", "Welcome to Faster feet, better passing")))
        // The coach's code shows; a long press saves it to the pictures.
        val code = result.mViewBinding.ivMyCoachWechatCode
        AppHost.settle { code.drawable is BitmapDrawable }
        code.performLongClick()
        assertEquals("Picture saved", ShadowToast.getTextOfLatestToast())
        // The saved picture went into the shared images collection.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(app.contentResolver).insertStatements.last().uri)

        // Reported as paid, but the server has no proof: the order stays unpaid, the package unbought.
        AppHost.settle { ops.contains(paySuccess) && ops.contains("com.moqiu.slingstone.user.getUserInfo") }
        assertTrue(ops.containsAll(listOf(paySuccess, "com.moqiu.slingstone.user.getUserInfo")))
        assertEquals("Awaiting payment", orders()[0].goodsValidityText)
        assertEquals(CourseDetailBean.BUY, buttonType(2))
        // "Start training" returns to the main screen's training tab.
        result.mViewBinding.btnGoTraining.performClick()
        assertEquals(MainActivity::class.java.name, AppHost.nextIntent()!!.component!!.className)
        // Index 1 of the main pager is the training tab.
        assertEquals(1, main.binding.mainViewpager.currentItem)
    }

    @Test
    fun myOrdersPagesThroughOrdersWithEmptyAndNoNetworkStates() {
        val main = startMain()
        // Opens the Me tab, which holds the my-orders entry.
        main.binding.bottomLayout.mbMine.performClick()
        val entry = main.findViewById<View>(R.id.ll_my_order_root)!!
        entry.performClick()
        val empty = AppHost.next() as MyOrderActivity
        assertTrue(AppHost.texts(empty).contains("No orders"))

        // Creates twelve orders whose channels alternate 1 and 2 (1 + it % 2), two more than one
        // page of ten.
        repeat(12) { rpc.createOrder(BaseHttpRequest(CreateOrderRequest(102, paymentChannel = 1 + it % 2))) }
        entry.performClick()
        val orders = AppHost.next() as MyOrderActivity
        val list = orders.mViewBinding.rvMyOrder
        assertEquals(10, list.adapter!!.itemCount)
        assertTrue(AppHost.texts(orders).containsAll(listOf("Advanced footwork · 30 days", "Awaiting payment")))
        list.scrollToPosition(9)
        AppHost.settle(300)
        // Pulling up past the last row loads page two: 10 + 2 = 12.
        drag(orders.mViewBinding.stateLayout, -1000f)
        assertEquals(12, list.adapter!!.itemCount)
        list.scrollToPosition(0)
        AppHost.settle(300)
        // Pulling down at the top reloads from page one, which drops the list back to 10.
        drag(orders.mViewBinding.stateLayout, 1000f)
        assertEquals(10, list.adapter!!.itemCount)

        // Offline: the first page shows the no-network state.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        // Also points the gateway at a closed port, so no request reaches the server.
        gateway("http://127.0.0.1:1/mgw.htm")
        entry.performClick()
        val offline = AppHost.next() as MyOrderActivity
        // The no-network state is expected on the first page of the new MyOrderActivity.
        AppHost.settle { "No network, tap to retry" in AppHost.texts(offline) }
        assertTrue(AppHost.texts(offline).contains("No network, tap to retry"))
    }
}
