package com.prirara.ball.sport

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import backend.BackendServer
import com.alibaba.android.arouter.launcher.ARouter
import com.prirara.common.startup.AppStartupProviderConfig
import org.greenrobot.eventbus.EventBus
import com.prirara.ball.sport.bean.TokenBean
import com.prirara.ball.sport.bean.UserInfoBean
import com.prirara.ball.sport.instance.UserInstance
import com.prirara.ball.sport.mpass.HttpRequestService
import com.prirara.ball.sport.mpass.request.CheckCodeRequest
import com.prirara.ball.sport.mpass.request.LoginInfoRequest
import com.prirara.common.mpass.http.RequestUtil
import com.prirara.common.mpass.http.base.BaseHttpRequest
import com.prirara.common.utils.GsonUtils
import com.prirara.common.utils.MMKVUtil
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * The host's part of a run under Robolectric: the backend stand-in with the app's settings pointed
 * at it, the launcher activity started as a phone would, each activity the app starts brought up in turn,
 * and the main looper run while the app's background work finishes.
 */
object AppHost {
    private var server: BackendServer? = null

    /**
     * Starts the backend stand-in (once, on a free port) and points this run's settings at it: the
     * manifest meta-data the app reads for its gateway, object storage and media.
     */
    fun backend(): String {
        val s = server ?: BackendServer.start(0).also { server = it }
        val base = "http://127.0.0.1:${s.port()}"
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData.apply {
            putString("mobilegw.url", "$base/mgw.htm")
            putString("oss.endpoint", base)
            putString("resource.url", "$base/files")
            putString("wechat.api.url", base)
        }
        return base
    }

    /** Runs block with the backend stand-in stopped (no server reachable), then starts it again. */
    fun withBackendDown(block: () -> Unit) {
        val port = URL(backend()).port
        server!!.stop()
        try {
            block()
        } finally {
            server = BackendServer.start(port)
        }
    }

    /** A finger drag on view by dy pixels (positive: down), as a person pulls a list. */
    fun drag(view: View, dy: Float) {
        val x = view.width / 2f
        val y0 = if (dy > 0) 10f else view.height - 10f
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y0, 0))
        for (i in 1..10) view.dispatchTouchEvent(MotionEvent.obtain(0, 10L * i, MotionEvent.ACTION_MOVE, x, y0 + dy * i / 10, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 120, MotionEvent.ACTION_UP, x, y0 + dy, 0))
    }

    /** Forgets what an earlier test stored (a phone starts with a fresh install). */
    fun reset() {
        MMKVUtil.clearAll()
        UserInstance.clear()
    }

    /**
     * Logs in through the app's own RPC path (SMS code from the stand-in's inbox), storing the
     * token and the user as the login screen does.
     */
    fun loginAs(mobile: String = "13800138000"): UserInfoBean {
        backend()
        val rpc = RequestUtil.getRpcProxy(HttpRequestService::class.java)
        rpc.sendSmsCode(BaseHttpRequest(LoginInfoRequest(mobile, "86", "1")))
        val reply = rpc.checkCode(BaseHttpRequest(CheckCodeRequest(mobile, "86", smsCode(mobile))))
        UserInstance.setToken(GsonUtils.fromJson(reply.extInfo, TokenBean::class.java)!!.token)
        UserInstance.setUserInfo(reply.data)
        return reply.data!!
    }

    /** The code the backend stand-in last sent to this mobile, read from its SMS inbox. */
    fun smsCode(mobile: String): String =
        URL("${backend()}/sms?mobile=" + mobile.replace(" ", "")).readText().trim()

    /**
     * Starts the manifest's content providers (Android does this at process start; Robolectric
     * does not), then the launcher activity.
     */
    fun launch(): Activity {
        backend()
        freshProcess()
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA).providers?.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
        }
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    /**
     * Robolectric keeps static state between tests in one JVM, where a phone starts a new process:
     * forget the libraries' one-time init, the event bus and the all-SDK gate.
     */
    private fun freshProcess() {
        listOf(ARouter::class.java, Class.forName("com.alibaba.android.arouter.launcher._ARouter")).forEach {
            it.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
        }
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        AppStartupProviderConfig.setCompleteAllSdkInit(false)
        (AppStartupProviderConfig::class.java.getDeclaredField("sdkInitListenerMap")
            .apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    fun start(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        settle()
        return activity
    }

    /** The next activity start the app asked for (routing may take a moment), or null. */
    fun nextIntent(): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        settle { app.peekNextStartedActivity() != null }
        return app.nextStartedActivity
    }

    /** Brings up the next activity the app asked for, or returns null when it asked for none. */
    fun next(): Activity? = nextIntent()?.let { start(it) }

    /** Runs the main looper (advancing its clock) until done() holds or the time is up. */
    fun settle(timeoutMillis: Long = 1500, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            if (done()) return true
            Thread.sleep(10)
        }
        return done()
    }

    /** The texts a person sees: the activity's window and any dialog showing over it. */
    fun texts(activity: Activity): List<String> {
        val out = ArrayList<String>()
        collect(activity.window.decorView, out)
        if (activity is FragmentActivity) dialogs(activity.supportFragmentManager).forEach {
            it.dialog?.window?.decorView?.let { view -> collect(view, out) }
        }
        return out
    }

    fun dialogs(manager: FragmentManager): List<DialogFragment> = manager.fragments.flatMap {
        (if (it is DialogFragment && it.dialog?.isShowing == true) listOf(it) else emptyList()) +
            (if (it.isAdded) dialogs(it.childFragmentManager) else emptyList())
    }

    fun screen(activity: Activity): String =
        activity.javaClass.simpleName + ": " + texts(activity).joinToString(" | ")

    private fun collect(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }
}
