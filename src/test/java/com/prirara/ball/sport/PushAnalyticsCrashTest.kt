/*
 * Drives the app under Robolectric through AppHost to check five things. A push binding keyed by
 * the session id appears after a user-info refresh and goes away once the user is cleared. A
 * delivered push message is posted as a system notification. Faked device manufacturer and system
 * property values lead to log lines ending in both vendor names. A bottom-tab click and the main
 * screen's resume reach MPLogger and MPTracker. The crash screen shows the exception's class,
 * underlined stack text and extra info. Each test starts from a reset host with privacy consent
 * already stored.
 */
package com.prirara.ball.sport

import android.app.NotificationManager
import android.content.Context
import android.text.Spanned
import android.text.style.UnderlineSpan
import com.alipay.pushsdk.data.MPPushMsg
import com.mpaas.mas.adapter.api.MPLogger
import com.mpaas.mas.adapter.api.MPTracker
import com.mpaas.mps.adapter.api.MPPush
import com.prirara.ball.sport.activity.main.MainActivity
import com.prirara.ball.sport.eventbus.RefreshUserInfoEvent
import com.prirara.ball.sport.instance.UserInstance
import com.prirara.common.activity.CrashActivity
import com.prirara.common.other.AppConfig
import com.prirara.common.utils.MMKVUtil
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSystemProperties

@RunWith(RobolectricTestRunner::class)
class PushAnalyticsCrashTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppHost.reset()
        // Storing consent up front lets launches go straight to MainActivity without the privacy
        // dialog, as StartTest's later-launch test shows; openMain depends on this.
        MMKVUtil.put("agree_user_privacy_dialog_key", true)
    }

    private fun openMain(): MainActivity {
        AppHost.launch()
        // The cast fails the test if the launch started anything other than MainActivity.
        return (AppHost.next() as MainActivity).also { AppHost.settle(1000) }
    }

    @Test
    fun pushTokenIsKeptAndBoundToTheUserUntilLogout() {
        AppHost.loginAs()
        openMain()
        // The token is read before the user is cleared, so the second check looks for the same
        // binding key; the !! fails the test if login left no session id.
        val token = AppConfig.sessionId!!
        EventBus.getDefault().post(RefreshUserInfoEvent())
        // The condition is handed to settle, and the assertion takes settle's Boolean result
        // rather than checking the binding only once.
        assertTrue(AppHost.settle { MPPush.getBindings().containsKey(token) })
        UserInstance.clear()
        EventBus.getDefault().post(RefreshUserInfoEvent())
        assertTrue(AppHost.settle { !MPPush.getBindings().containsKey(token) })
    }

    @Test
    fun pushedMessageIsShownAsANotification() {
        AppHost.launch()
        MPPush.deliver(app, MPPushMsg("m1", "New lesson", "Day 2 is unlocked"))
        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        // single() fails the test unless exactly one notification was posted.
        assertEquals("New lesson", shadowOf(shown.single()).contentTitle)
    }

    @Test
    fun vendorChannelsRegisterOnTheirDevicesAndHandTheirTokenOn() {
        ShadowBuild.setManufacturer("OPPO")
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_10.0")
        AppHost.launch()
        // A lambda, so each evaluation inside settle reads the log afresh.
        val logs = { ShadowLog.getLogsForTag("MyPushMsgService").map { it.msg } }
        // Passes only once both an oppo line and a huawei line have been logged.
        assertTrue(AppHost.settle(3000) { logs().any { it.endsWith("oppo") } && logs().any { it.endsWith("huawei") } })
    }

    @Test
    fun analyticsRecordPageHooksAndClicks() {
        val main = openMain()
        main.binding.bottomLayout.mbMine.performClick()
        assertTrue(MPLogger.getRecords().any { it.startsWith("event homepage_btm2") })
        assertTrue(MPTracker.getRecords().any { it.contains("onActivityResume") && it.contains("MainActivity") })
    }

    @Test
    fun crashPageShowsTheExceptionWithItsFrames() {
        AppHost.launch()
        shadowOf(app).clearNextStartedActivities()
        CrashActivity.launch(app, null)
        // A null exception must start no activity at all.
        assertNull(shadowOf(app).nextStartedActivity)
        CrashActivity.launch(app, IllegalStateException("boom"))
        val crash = AppHost.next() as CrashActivity
        assertEquals("IllegalStateException", crash.binding.tvCrashTitle.text.toString())
        val stack = crash.binding.tvCrashMessage.text as Spanned
        // Requires at least one underlined span in the stack text.
        assertTrue(stack.getSpans(0, stack.length, UnderlineSpan::class.java).isNotEmpty())
        assertTrue(crash.binding.tvCrashInfo.text.isNotEmpty())
    }
}
