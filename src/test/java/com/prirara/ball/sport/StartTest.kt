/*
 * Covers startup under Robolectric. After launch, SDK setup completes, the main-fragment route
 * resolves and the default empty-state layout is registered. On a first launch the privacy dialog
 * shows three links, and agreeing stores true, finishes the splash screen and opens MainActivity.
 * Disagreeing finishes the splash screen and stores false. With consent already stored, no dialog
 * appears and the bottom tabs switch the pager.
 */
package com.prirara.ball.sport

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvalin.multistatelayout.MultiStateLayout
import com.prirara.ball.sport.activity.SplashActivity
import com.prirara.ball.sport.activity.main.MainActivity
import com.prirara.ball.sport.activity.main.fragment.newmain.MainFragment
import com.prirara.ball.sport.dialog.PrivacyAgreementDialog
import com.prirara.common.startup.AppStartupProviderConfig
import com.prirara.common.utils.MMKVUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * The same key that PushAnalyticsCrashTest presets to true.
     */
    private val privacyKey = "agree_user_privacy_dialog_key"

    @Before
    fun setUp() {
        AppHost.backend()
        // backend() is called before reset() in every test here.
        AppHost.reset()
    }

    private fun privacyDialog(splash: FragmentActivity) =
        AppHost.dialogs(splash.supportFragmentManager).filterIsInstance<PrivacyAgreementDialog>().single()

    @Test
    fun startupsOpenTheGateWithRoutesAndStateLayouts() {
        val splash = AppHost.launch()
        assertTrue(AppHost.settle { AppStartupProviderConfig.isCompleteAllSdkInit() })
        assertTrue(splash is SplashActivity)
        assertTrue(ARouter.getInstance().build("/main/newMain").navigation() is MainFragment)
        assertEquals(R.layout.common_state_view_empty, MultiStateLayout.getDefaultLayout().getEmptyStateInfo().layoutId)
    }

    @Test
    fun firstLaunchAgreeStoresConsentAndOpensMain() {
        val splash = AppHost.launch() as FragmentActivity
        val dialog = privacyDialog(splash)
        val content = dialog.dialog!!.findViewById<TextView>(R.id.tv_agree_content)!!
        val links = (content.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        // Exactly three clickable spans are expected; the second one must open the privacy page.
        assertEquals(3, links.size)
        links[1].onClick(content)
        val web = AppHost.nextIntent()!!
        // The web screen gets its address from the loadUrl extra.
        assertTrue(web.getStringExtra("loadUrl")!!.endsWith("privacy_protocol.html"))

        dialog.dialog!!.findViewById<TextView>(R.id.tv_agree)!!.performClick()
        // The 300 ms settle gives the agree click time to take effect before the assertions.
        AppHost.settle(300)
        assertEquals(true, MMKVUtil.getBoolean(privacyKey))
        assertTrue(splash.isFinishing)
        assertTrue(AppHost.next() is MainActivity)
    }

    @Test
    fun disagreeExitsTheApp() {
        val splash = AppHost.launch() as FragmentActivity
        privacyDialog(splash).dialog!!.findViewById<TextView>(R.id.tv_no_agree)!!.performClick()
        AppHost.settle(300)
        assertTrue(splash.isFinishing)
        // The !! fails the test if nothing was stored, so disagreeing must write an explicit false
        // rather than leave the key unset.
        assertFalse(MMKVUtil.getBoolean(privacyKey)!!)
    }

    @Test
    fun laterLaunchSkipsTheDialogAndShowsTheTabs() {
        MMKVUtil.put(privacyKey, true)
        val splash = AppHost.launch() as FragmentActivity
        assertTrue(AppHost.dialogs(splash.supportFragmentManager).isEmpty())
        val main = AppHost.next() as MainActivity
        val tabs = main.binding.bottomLayout
        assertTrue(tabs.mbMain.isSelected)
        tabs.mbMine.performClick()
        AppHost.settle(300)
        // Mine maps to pager index 2 and sport training to index 1.
        assertEquals(2, main.binding.mainViewpager.currentItem)
        assertTrue(tabs.mbMine.isSelected && !tabs.mbMain.isSelected)
        tabs.mbSportTrain.performClick()
        // Unlike the first click, this one is checked without a settle.
        assertEquals(1, main.binding.mainViewpager.currentItem)
    }
}
