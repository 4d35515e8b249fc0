/*
 * Walks a new user through the profile-completion pages after SMS login and checks what is stored.
 * Each test starts from a fresh install in setUp, then newUser reuses LoginTest's helpers to log
 * in and returns the profile activity. current looks views up inside whichever page fragment is
 * shown, so it has to be called again after every page change. drag sends raw touch events to the
 * date wheels. The tests then read the ViewModel's pending request and UserInstance to see what
 * was kept.
 */
package com.prirara.ball.sport

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import androidx.lifecycle.ViewModelProvider
import com.contrarywind.view.WheelView
import com.prirara.ball.sport.LoginTest.Companion.openLogin
import com.prirara.ball.sport.LoginTest.Companion.requestCode
import com.prirara.ball.sport.LoginTest.Companion.string
import com.prirara.ball.sport.LoginTest.Companion.typeCode
import com.prirara.ball.sport.activity.improveuser.ImproveUserInfoActivity
import com.prirara.ball.sport.activity.improveuser.ImproveViewModel
import com.prirara.ball.sport.activity.improveuser.fragment.ImpAgeInfoFragment
import com.prirara.ball.sport.activity.improveuser.fragment.ImpNickInfoFragment
import com.prirara.ball.sport.activity.improveuser.fragment.ImpSexInfoFragment
import com.prirara.ball.sport.activity.main.MainActivity
import com.prirara.ball.sport.instance.UserInstance
import com.prirara.common.manager.CommonActivityManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.util.Calendar

/** Profile completion after a new user's first login: gender, birthday, nickname, avatar; Skip. */
@RunWith(RobolectricTestRunner::class)
class ImproveUserTest {
    @Before
    fun setUp() {
        AppHost.backend()
        // Runs before every test, so each new user logs in on a fresh install.
        LoginTest.freshInstall()
    }

    /** A new user logs in by SMS and lands on profile completion. */
    private fun newUser(mobile: String): ImproveUserInfoActivity {
        val login = openLogin()
        login.findViewById<EditText>(R.id.edt_mobile)!!.setText(mobile)
        typeCode(login, requestCode(login))
        // Waits, bounded by 10000, until login finishes before taking the next screen.
        AppHost.settle(10000) { login.isFinishing }
        return AppHost.next() as ImproveUserInfoActivity
    }

    /**
     * Looks the id up in the page now in framelayout_userinfo; the !! fails if no page is shown or
     * the id is not on it.
     */
    private fun <T : View> ImproveUserInfoActivity.current(id: Int): T =
        supportFragmentManager.findFragmentById(R.id.framelayout_userinfo)!!.requireView().findViewById(id)!!

    /** A finger drag over a wheel; positive rows drag upwards, bringing later items to the centre. */
    private fun drag(wheel: View, rows: Int) {
        // One row is taken as twice a 16sp text height plus 0.1; at scaledDensity 1 that is 32.1
        // px, so rows = 2 moves the finger 64.2 px up.
        val row = wheel.resources.displayMetrics.scaledDensity * 16 * 2 + 0.1f
        val t = SystemClock.uptimeMillis()
        // Down at y 500, then move and up both at 500 − rows·row, all with one timestamp.
        listOf(MotionEvent.ACTION_DOWN to 500f, MotionEvent.ACTION_MOVE to 500f - rows * row, MotionEvent.ACTION_UP to 500f - rows * row)
            .forEach { (action, y) -> wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10f, y, 0)) }
    }

    @Test
    fun genderBirthdayNicknameAndAvatarAreSavedThenMainOpens() {
        val improve = newUser("13800138021")
        improve.current<View>(R.id.rb_girl).performClick()
        improve.current<View>(R.id.btn_next).performClick()
        assertTrue(AppHost.settle(3000) { improve.supportFragmentManager.findFragmentById(R.id.framelayout_userinfo) is ImpAgeInfoFragment })

        // The picker stops at today: dragging far up lands on this year, this month and today.
        val now = Calendar.getInstance()
        val (year, month, day) = listOf(R.id.year, R.id.month, R.id.day).map { improve.current<WheelView>(it) }
        // 100 rows is more than each wheel moves, so each stops at its last allowed item: the year
        // index counts from 1990, while month and day are zero-based.
        listOf(year, month, day).forEach { drag(it, 100) }
        assertEquals(now.get(Calendar.YEAR) - 1990, year.currentItem)
        assertEquals(now.get(Calendar.MONTH), month.currentItem)
        assertEquals(now.get(Calendar.DAY_OF_MONTH) - 1, day.currentItem)
        // The count is negative for any year after 2018, so the wheel is dragged down one row per
        // year back to 2018.
        drag(year, 2018 - now.get(Calendar.YEAR))
        improve.current<View>(R.id.btn_next).performClick()
        assertTrue(AppHost.settle(3000) { improve.supportFragmentManager.findFragmentById(R.id.framelayout_userinfo) is ImpNickInfoFragment })

        // A blank nickname is refused.
        improve.current<EditText>(R.id.edt_nickname).setText("  ")
        improve.current<View>(R.id.btn_finish).performClick()
        assertEquals(string(R.string.improve_nickname_is_not_empty), ShadowToast.getTextOfLatestToast())

        // Avatar: the gallery hands over a picture, the crop app writes the cropped one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        improve.current<View>(R.id.iv_user_avatar).performClick()
        AppHost.settle(500)
        AppHost.dialogs(improve.supportFragmentManager).single().dialog!!.findViewById<View>(R.id.btn_photo)!!.performClick()
        // A real JPEG is written so the crop step has readable bytes to copy.
        val picture = File(improve.cacheDir, "gallery.jpg").apply {
            outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        val pick = shadowOf(improve).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The gallery result hands back the file's URI, which makes the activity start the crop
        // request.
        shadowOf(improve).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val crop = shadowOf(improve).nextStartedActivityForResult
        // The crop is asked to write to EXTRA_OUTPUT; the test writes the picture there itself,
        // mapping a path under /cache/ back into cacheDir, then reports success with no data.
        val out = crop.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The FileProvider shares the cache dir as "cache".
        picture.copyTo(if (out.scheme == "file") File(out.path!!) else File(improve.cacheDir, out.path!!.substringAfter("/cache/")))
        shadowOf(improve).receiveResult(crop.intent, Activity.RESULT_OK, null)
        val request = ViewModelProvider(improve)[ImproveViewModel::class.java].updateUserInfoRequest
        // The avatar URL only appears on the request after the cropped picture is handled.
        assertTrue(AppHost.settle(10000) { request.avatarUrl != null })

        improve.current<EditText>(R.id.edt_nickname).setText("Lily")
        improve.current<View>(R.id.btn_finish).performClick()
        assertTrue(AppHost.settle(10000) { improve.isFinishing })
        val user = UserInstance.getUserInfo()!!
        assertEquals("Lily", user.nickName)
        assertEquals(2, user.gender)
        // The stored birthday year is the 2018 chosen by the last drag.
        assertEquals(2018, Calendar.getInstance().apply { timeInMillis = user.birthday!! }.get(Calendar.YEAR))
        assertEquals(request.avatarUrl, user.avatarUrl)
        // The saved avatar URL is fetched to show it points at real bytes.
        assertTrue(URL(user.avatarUrl).readBytes().isNotEmpty())
        assertTrue(AppHost.next() is MainActivity)
    }

    @Test
    fun skipGoesToMainWithoutSaving() {
        var improve = newUser("13800138022")
        improve.current<View>(R.id.rb_girl).performClick()
        improve.current<View>(R.id.btn_next).performClick()
        assertTrue(AppHost.settle(3000) { improve.supportFragmentManager.findFragmentById(R.id.framelayout_userinfo) is ImpAgeInfoFragment })
        // Turned on the birthday page, then back: the gender chosen before is kept.
        improve.recreate()
        AppHost.settle(500)
        // recreate replaces the activity, so the top one is looked up again instead of using the
        // destroyed instance.
        improve = CommonActivityManager.getInstance()!!.getTopActivity() as ImproveUserInfoActivity
        improve.current<View>(R.id.iv_back).performClick()
        assertTrue(AppHost.settle(3000) { improve.supportFragmentManager.findFragmentById(R.id.framelayout_userinfo) is ImpSexInfoFragment })
        assertTrue(improve.current<RadioButton>(R.id.rb_girl).isChecked)
        improve.current<View>(R.id.btn_next).performClick()
        assertTrue(AppHost.settle(3000) { improve.supportFragmentManager.findFragmentById(R.id.framelayout_userinfo) is ImpAgeInfoFragment })
        val request = ViewModelProvider(improve)[ImproveViewModel::class.java].updateUserInfoRequest
        // The gender picked before recreation survives on the ViewModel's request.
        assertEquals(2, request.gender)
        // Skipped from the birthday page: the picker's default is not taken as the birthday.
        improve.current<View>(R.id.tv_jump).performClick()
        AppHost.settle(500)
        assertTrue(improve.isFinishing)
        assertNull(request.birthday)
        assertNull(UserInstance.getUserInfo()!!.nickName)
        assertTrue(AppHost.next() is MainActivity)
    }
}
