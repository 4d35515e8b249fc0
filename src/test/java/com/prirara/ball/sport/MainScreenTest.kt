/*
 * Checks the main screen under Robolectric: home banners, the lesson card and pull-to-refresh, the
 * lesson list's lock states and paging, the Me tab, the version dialog, back-to-exit, an expired
 * token and a backend outage. setUp resets the app and marks the privacy agreement accepted.
 * openMain launches the app, takes the MainActivity from AppHost.next and lets it settle for 1500
 * ms before page looks up a tab's fragment. Taps that open another screen are checked through
 * route, the class name of the next started intent, and that activity is never run. Some tests
 * seed server state first through the RPC proxy.
 */
package com.prirara.ball.sport

import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import com.prirara.ball.sport.activity.main.MainActivity
import com.prirara.ball.sport.activity.main.fragment.me.MineFragment
import com.prirara.ball.sport.activity.main.fragment.newmain.MainFragment
import com.prirara.ball.sport.activity.main.fragment.newtrain.NewTrainFragment
import com.prirara.ball.sport.dialog.CheckAppVersionDialog
import com.prirara.ball.sport.eventbus.RefreshUserInfoEvent
import com.prirara.ball.sport.instance.UserInstance
import com.prirara.ball.sport.mpass.HttpRequestService
import com.prirara.ball.sport.mpass.request.ActionDetail
import com.prirara.ball.sport.mpass.request.FreeGoodsRequest
import com.prirara.ball.sport.mpass.request.GameActionResultStatisticInfoRequest
import com.prirara.common.mpass.http.RequestUtil
import com.prirara.common.mpass.http.base.BaseHttpRequest
import com.prirara.common.utils.MMKVUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.greenrobot.eventbus.EventBus
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Before
    fun setUp() {
        // Connects the backend before the reset.
        AppHost.backend()
        AppHost.reset()
        MMKVUtil.put("agree_user_privacy_dialog_key", true)
    }

    private fun openMain(): MainActivity {
        AppHost.launch()
        // The 1500 ms settle gives the tabs time to load their first data before a test reads
        // them.
        return (AppHost.next() as MainActivity).also { AppHost.settle(1500) }
    }

    /**
     * single() fails the test unless exactly one fragment of type T is attached.
     */
    private inline fun <reified T : Fragment> MainActivity.page(): T =
        supportFragmentManager.fragments.filterIsInstance<T>().single()

    /**
     * The class name of the next started intent, or null when nothing was started.
     */
    private fun route(): String? = AppHost.nextIntent()?.component?.className

    @Test
    fun homeLoadsBannersCardAndConfigAndPullRefreshes() {
        val home = openMain().page<MainFragment>()
        assertEquals(View.VISIBLE, home.binding.mainBanner.visibility)
        assertEquals(View.VISIBLE, home.binding.tvMainLessonCenter.visibility)
        assertTrue(home.binding.tvMainLessonCenter.text.isNotBlank())
        // The card's lesson name and class labels are not shown on this first load.
        assertFalse(home.binding.tvHomeLessonName.isShown)
        assertFalse(home.binding.tvHomeLessonClass.isShown)
        val refresh = home.binding.refreshLayout
        assertTrue(refresh.height > 0)
        // setTitleBar grows a match_parent view by the status bar (and pads its top by as much).
        assertEquals(home.requireView().height + ImmersionBar.getStatusBarHeight(home), refresh.height)
        // The app config may be stored as a string or as bytes, and either one counts.
        assertNotNull(MMKVUtil.getString("app_config_key") ?: MMKVUtil.getBytes("app_config_key"))
        // A 600 px pull down starts the refresh spinner.
        AppHost.drag(refresh, 600f)
        assertTrue(refresh.isRefreshing)
        // Robolectric runs no view animation; the listener is what the spinner's animation end calls.
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertTrue(AppHost.settle { !refresh.isRefreshing })
    }

    @Test
    fun homeTapsOpenLessonPageWebPageAndVideo() {
        AppHost.loginAs()
        val home = openMain().page<MainFragment>()
        // The banner's first child is its ViewPager, and the pager's first page is tapped.
        val pager = home.binding.mainBanner.getChildAt(0) as ViewPager
        pager.getChildAt(0).performClick()
        assertTrue(route()!!.endsWith("LessonBuyActivity"))
        home.binding.clLessonInfo.performClick()
        assertTrue(route()!!.endsWith("LessonBuyActivity"))
        home.binding.llScreenProjectionHelp.performClick()
        // The projection help row starts a video player whose playUrl ends in the tutorial file.
        val video = AppHost.nextIntent()!!
        assertTrue(video.getStringExtra("playUrl")!!.endsWith("/files/tutorial_projection.mp4"))
    }

    @Test
    fun lessonsAreLockedLoggedOutAndOpenLogin() {
        val train = openMain().page<NewTrainFragment>()
        val list = train.binding.rvTrainDetail
        // For a logged-out user the first row shows its lock icon.
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(View.VISIBLE, first.findViewById<ImageView>(R.id.iv_lock)!!.visibility)
        first.performClick()
        assertTrue(route()!!.endsWith("LoginActivity"))
    }

    @Test
    fun ownedLessonsPageAndOpenByLockState() {
        AppHost.loginAs()
        // Claims the free goods on the server first, so this user owns lessons.
        RequestUtil.getRpcProxy(HttpRequestService::class.java).getFreeGoods(BaseHttpRequest(FreeGoodsRequest(1, 0)))
        val train = openMain().page<NewTrainFragment>()
        val adapter = train.binding.rvTrainDetail.adapter!!
        // The first page holds ten items.
        assertEquals(10, adapter.itemCount)
        // Scrolls to the last loaded row, so a pull-up asks for the next page.
        train.binding.rvTrainDetail.scrollToPosition(9)
        AppHost.settle(200)
        // A load-more that fails on the network (gateway unreachable) is asked for again next time.
        val app = RuntimeEnvironment.getApplication()
        // Points the gateway at port 1 on localhost, so the first load-more fails on the network.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData
            .putString("mobilegw.url", "http://127.0.0.1:1/mgw.htm")
        AppHost.drag(train.binding.stateLayout, -600f)
        AppHost.settle(500)
        // Restores the backend, so the second pull-up loads the rest of the list: 10 + 4 = 14.
        AppHost.backend()
        AppHost.drag(train.binding.stateLayout, -600f)
        assertTrue(AppHost.settle { adapter.itemCount == 14 })
        // A user-info refresh reloads from the first page rather than appending page 2 again.
        EventBus.getDefault().post(RefreshUserInfoEvent())
        assertTrue(AppHost.settle { adapter.itemCount == 10 })
        val list = train.binding.rvTrainDetail
        list.scrollToPosition(0)
        AppHost.settle(200)
        // Tapping row 1 only shows a toast, while row 0 opens ScreenProjectionHelpActivity.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(route()!!.endsWith("ScreenProjectionHelpActivity"))
    }

    @Test
    fun meShowsUserAndStatisticsWithItsRows() {
        AppHost.loginAs()
        val rpc = RequestUtil.getRpcProxy(HttpRequestService::class.java)
        rpc.getFreeGoods(BaseHttpRequest(FreeGoodsRequest(1, 0)))
        // Logs one training session on the server, so the Me tab has statistics; the next
        // assertion expects one training day.
        rpc.saveTrainingLog(BaseHttpRequest(GameActionResultStatisticInfoRequest(1001, 1, "AI", 300, 300, listOf(ActionDetail(2, 1, 90)), 4)))
        val me = openMain().page<MineFragment>()
        assertTrue(AppHost.settle { me.binding.tvTrainDays.text.toString() == "1 days" })
        // A logged-in user sees no login prompt on the Me tab.
        assertEquals(View.GONE, me.binding.tvGoLogin.visibility)
        me.binding.llSettingRoot.performClick()
        assertTrue(route()!!.endsWith("SettingActivity"))
        me.binding.llMyOrderRoot.performClick()
        assertTrue(route()!!.endsWith("MyOrderActivity"))
    }

    @Test
    fun mainOffersTheNewVersionAndExitsOnSecondBack() {
        val main = openMain()
        val dialog = AppHost.dialogs(main.supportFragmentManager).filterIsInstance<CheckAppVersionDialog>().single()
        // The version dialog offers 1.3.0 and shows a cancel button.
        assertEquals("1.3.0", dialog.binding.tvAppVersionName.text.toString())
        assertEquals(View.VISIBLE, dialog.binding.btnCancel.visibility)
        // The first back press does not finish the activity, and a second press does.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertFalse(main.isFinishing)
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(main.isFinishing)
    }

    @Test
    fun lostTokenLogsTheUserOut() {
        AppHost.loginAs()
        // The server refuses this token, and the test then expects the app to clear the login and
        // show the expiry toast.
        UserInstance.setToken("expired")
        openMain()
        assertTrue(AppHost.settle { !UserInstance.isLoggedIn() })
        assertEquals("Login expired, please log in again", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun noServerLeavesListsAndShowsTheError() {
        AppHost.withBackendDown {
            val train = openMain().page<NewTrainFragment>()
            // With no server the lesson list stays empty and a toast reports the error.
            assertEquals(0, train.binding.rvTrainDetail.adapter!!.itemCount)
            assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
        }
    }
}
