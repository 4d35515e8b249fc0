/*
 * Drives the login flows end to end under Robolectric, acting on real views. Each test starts from
 * a reset app through setUp and freshInstall, then opens LoginActivity from the main screen's
 * login entry with openLogin. SMS login goes through requestCode, which reads the issued code back
 * with AppHost.smsCode, and typeCode, which fills the VerificationView cells. WeChat login is
 * simulated by weChatAnswers, which posts an SDK response message that opens WXEntryActivity.
 * Activities opened along the way are taken in order from AppHost.next, and page tells which login
 * fragment is shown; the outcome is checked through UserInstance, MMKV and toasts.
 */
package com.prirara.ball.sport

import android.app.Activity
import android.os.Bundle
import android.os.Parcel
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.prirara.ball.sport.activity.Login.activity.LoginActivity
import com.prirara.ball.sport.activity.Login.fragment.BindMobileFragment
import com.prirara.ball.sport.activity.Login.fragment.inputcode.InputCodeFragment
import com.prirara.ball.sport.activity.Login.fragment.inputmobile.InputMobileFragment
import com.prirara.ball.sport.activity.improveuser.ImproveUserInfoActivity
import com.prirara.ball.sport.activity.main.MainActivity
import com.prirara.ball.sport.bean.UserLoginBean
import com.prirara.ball.sport.instance.UserInstance
import com.prirara.ball.sport.view.VerificationView
import com.prirara.ball.sport.wxapi.WXEntryActivity
import com.prirara.common.utils.MMKVUtil
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.FileNotFoundException

/** SMS login, WeChat login with mobile binding, from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Before
    fun setUp() {
        // The backend comes first, then a clean app state, so each test starts logged out with the
        // privacy agreement already accepted.
        AppHost.backend()
        freshInstall()
    }

    @Test
    fun smsLoginOfANewUserStoresTheTokenAndOpensProfileCompletion() {
        val login = openLogin()
        val mobile = login.v<EditText>(R.id.edt_mobile)
        mobile.setText("13800138001")
        // The field groups the digits 3-4-4 as they are typed, so "13800138001" reads back as "138
        // 0013 8001"; lookups such as inbox still use the plain number.
        assertEquals("138 0013 8001", mobile.text.toString())
        // The agreement must be checked first: a tip, and no code is sent.
        login.v<View>(R.id.btn_get_code).performClick()
        assertEquals(string(R.string.login_please_read_agreen_content), ShadowToast.getTextOfLatestToast())
        // inbox returns null when no code was ever issued for the number, which is how "no code
        // was sent" is asserted.
        assertNull(inbox("13800138001"))

        // requestCode ticks the agreement checkbox first, so this second request gets through.
        val code = requestCode(login)
        assertTrue(AppHost.texts(login).containsAll(listOf("Code sent to 13800138001", "Resend code in 60s")))
        // The code page's arguments, parcelled as when the process is restored, still hold the number.
        val args = Parcel.obtain().run { writeBundle(page(login)!!.arguments); setDataPosition(0); readBundle(javaClass.classLoader)!! }
        assertEquals("13800138001", args.getParcelable<UserLoginBean>("user_login_bean_key")!!.mobile)
        // The resend label stays disabled while the countdown runs.
        assertFalse(login.v<View>(R.id.tv_count_time).isEnabled)
        // The countdown starts at 60s, so about two seconds must pass before the label reads 58s;
        // settle is given 2500 ms to get there.
        AppHost.settle(2500) { "Resend code in 58s" in AppHost.texts(login) }
        assertTrue("Resend code in 58s" in AppHost.texts(login))

        typeCode(login, code)
        assertTrue(AppHost.settle(10000) { login.isFinishing })
        val user = UserInstance.getUserInfo()!!
        assertEquals("13800138001", user.mobile)
        // A successful code check leaves a 32-character token under user_token_key.
        assertTrue(MMKVUtil.getString("user_token_key")!!.length == 32)
        // A new number ends on ImproveUserInfoActivity, while the existing user in the next test
        // ends on MainActivity.
        assertTrue(AppHost.next() is ImproveUserInfoActivity)
    }

    @Test
    fun anExistingUserReturnsToMainAfterAWrongCodeIsRefused() {
        // The freshInstall right after loginAs undoes the app-side login, so the number is known
        // to the backend while the app starts logged out.
        AppHost.loginAs("13800138002")
        freshInstall()
        val login = openLogin()
        login.v<EditText>(R.id.edt_mobile).setText("13800138002")
        login.v<View>(R.id.ll_user_agree).performClick()
        val code = requestCode(login)

        // Picks a code that is sure to differ from the real one: a real "0000" is answered with
        // "1111", and any other code with "0000".
        typeCode(login, if (code == "0000") "1111" else "0000")
        assertTrue(AppHost.settle(10000) { ShadowToast.getTextOfLatestToast() == "Incorrect verification code" })
        val cells = login.v<VerificationView>(R.id.phone_code)
        // After the refusal all four cells are cleared, so the retyped code starts again at cell
        // 0.
        assertTrue((0 until 4).all { (cells.getChildAt(it) as EditText).text.isEmpty() })
        assertFalse(UserInstance.isLoggedIn())

        typeCode(login, code)
        assertTrue(AppHost.settle(10000) { login.isFinishing })
        assertEquals(string(R.string.login_success), ShadowToast.getTextOfLatestToast())
        assertTrue(AppHost.next() is MainActivity)
    }

    @Test
    fun anEmptyShortOrInvalidNumberSendsNoCode() {
        val login = openLogin()
        login.v<View>(R.id.ll_user_agree).performClick()
        val mobile = login.v<EditText>(R.id.edt_mobile)
        val getCode = login.v<View>(R.id.btn_get_code)
        // Six digits leave the get-code button disabled, and so does an empty field.
        mobile.setText("138001")
        assertFalse(getCode.isEnabled)
        mobile.setText("")
        assertFalse(getCode.isEnabled)
        // Eleven digits enable the button even though the number starts with 2; the format check
        // only runs on the tap, shows a toast and keeps InputMobileFragment.
        mobile.setText("23800138003")
        assertTrue(getCode.isEnabled)
        getCode.performClick()
        assertEquals(string(R.string.login_mobile_format_is_wrong_please_repeat_input), ShadowToast.getTextOfLatestToast())
        AppHost.settle(300)
        assertTrue(page(login) is InputMobileFragment)
        assertNull(inbox("23800138003"))
    }

    @Test
    fun weChatLoginWithoutAnAccountBindsAMobileThenLogsInDirectly() {
        val login = openLogin()
        // No WeChat app here: the SDK declines the request and the screen stays as it is.
        login.v<View>(R.id.ll_user_agree).performClick()
        login.v<View>(R.id.iv_wechat_login).performClick()
        AppHost.settle(300)
        assertTrue(page(login) is InputMobileFragment)

        // WeChat answers the login: the code is swapped for the user at the open API stand-in.
        weChatAnswers(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-user-1" })
        // The SDK message opens WXEntryActivity, and the test takes it from AppHost.next; it must
        // be finishing once the code exchange is done.
        val entry = AppHost.next() as WXEntryActivity
        assertTrue(AppHost.settle(10000) { page(login) is BindMobileFragment })
        assertTrue(entry.isFinishing)
        assertEquals(string(R.string.login_please_bind_mobile), ShadowToast.getTextOfLatestToast())

        login.v<EditText>(R.id.edt_mobile).setText("13800138004")
        login.v<View>(R.id.btn_get_code).performClick()
        assertTrue(AppHost.settle(10000) { page(login) is InputCodeFragment })
        // The code is read straight from the backend for the number being bound.
        typeCode(login, AppHost.smsCode("13800138004"))
        assertTrue(AppHost.settle(10000) { login.isFinishing })
        assertEquals("13800138004", UserInstance.getUserInfo()!!.mobile)
        assertTrue(AppHost.next() is ImproveUserInfoActivity)

        // The same WeChat user again: the account is bound now, so straight to main.
        freshInstall()
        val again = openLogin()
        weChatAnswers(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-user-1" })
        // Discards the WXEntryActivity, so the following AppHost.next call yields the screen
        // opened after login.
        AppHost.next()
        assertTrue(AppHost.settle(10000) { again.isFinishing })
        assertEquals("13800138004", UserInstance.getUserInfo()!!.mobile)
        assertTrue(AppHost.next() is MainActivity)
    }

    @Test
    fun aCancelledWeChatLoginClosesTheEntryAndStaysOnTheLoginScreen() {
        val login = openLogin()
        // A cancelled answer carries no code, only the error code.
        weChatAnswers(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        val entry = AppHost.next() as WXEntryActivity
        assertTrue(entry.isFinishing)
        AppHost.settle(500)
        assertTrue(page(login) is InputMobileFragment)
        assertFalse(UserInstance.isLoggedIn())
    }

    @Test
    fun aFailedWeChatLoginAlsoClosesTheEntry() {
        val login = openLogin()
        // WeChat's error answer for a bad code, and no network, each close the entry.
        weChatAnswers(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "" })
        val refused = AppHost.next() as WXEntryActivity
        assertTrue(AppHost.settle(10000) { refused.isFinishing })
        // Only the second answer runs with the backend down; the final checks run with it back up.
        AppHost.withBackendDown {
            weChatAnswers(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-user-2" })
            val offline = AppHost.next() as WXEntryActivity
            assertTrue(AppHost.settle(10000) { offline.isFinishing })
        }
        assertTrue(page(login) is InputMobileFragment)
        assertFalse(UserInstance.isLoggedIn())
    }

    companion object {
        /** A fresh install whose privacy agreement was accepted. */
        fun freshInstall() {
            AppHost.reset()
            // A fresh install has no user cached in memory.
            UserInstance::class.java.getDeclaredField("cachedUserInfo").apply { isAccessible = true }.set(UserInstance, null)
            // Sets the privacy-accepted flag before any launch.
            MMKVUtil.put("agree_user_privacy_dialog_key", true)
        }

        /**
         * Throws when the id is not in the activity's current layout, so a missing view fails the
         * test at the lookup itself.
         */
        fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!

        fun string(id: Int): String = RuntimeEnvironment.getApplication().getString(id)

        /**
         * The fragment currently in R.id.framelayout_login, which tells which login step is
         * showing; null when no fragment is attached there.
         */
        fun page(a: FragmentActivity) = a.supportFragmentManager.findFragmentById(R.id.framelayout_login)

        /**
         * Treats the FileNotFoundException from AppHost.smsCode as "no code issued for this
         * number".
         */
        fun inbox(mobile: String): String? = try {
            AppHost.smsCode(mobile)
        } catch (e: FileNotFoundException) {
            null
        }

        /** From the launcher to the home tab's "Log in". */
        fun openLogin(): LoginActivity {
            AppHost.launch()
            (AppHost.next() as MainActivity).v<View>(R.id.tv_go_login).performClick()
            // The login tap must have started LoginActivity, and the cast fails the test
            // otherwise.
            return AppHost.next() as LoginActivity
        }

        /** Checks the agreement if needed, asks for a code and returns the one the stand-in sent. */
        fun requestCode(login: LoginActivity): String {
            // Taps the agreement row only while the checkbox is unticked, because a tap on a
            // ticked box would untick it; settle(600) then lets the tap take effect before the
            // request.
            login.v<View>(R.id.chb_user_agree).let { if (!(it as android.widget.CheckBox).isChecked) login.v<View>(R.id.ll_user_agree).performClick() }
            AppHost.settle(600)
            val mobile = login.v<EditText>(R.id.edt_mobile).text.toString()
            login.v<View>(R.id.btn_get_code).performClick()
            // The code page appearing is taken as the sign that the code was sent.
            assertTrue(AppHost.settle(10000) { page(login) is InputCodeFragment })
            return AppHost.smsCode(mobile)
        }

        /**
         * Puts one character per cell: "1234" sets cell 0 to "1" and so on up to cell 3 set to
         * "4".
         */
        fun typeCode(a: Activity, code: String) {
            val cells = a.v<VerificationView>(R.id.phone_code)
            code.forEachIndexed { i, c -> (cells.getChildAt(i) as EditText).setText(c.toString()) }
        }

        /** WeChat hands its answer to the app's WXEntryActivity through the SDK's message channel. */
        fun weChatAnswers(resp: BaseResp) {
            val app = RuntimeEnvironment.getApplication()
            // The response fields go into the bundle through toBundle, with a "wx_token_key" entry
            // added next to them.
            val bundle = Bundle().also { resp.toBundle(it); it.putString("wx_token_key", "com.tencent.mm.openapi.token") }
            MMessageActV2.send(app, MMessageActV2.Args().apply {
                targetPkgName = app.packageName
                content = "weixin://sendresp"
                this.bundle = bundle
            })
        }
    }
}
