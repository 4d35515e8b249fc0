/*
 * Checks shared views and helpers of the common module directly, without going through a screen.
 * The first test draws and touches views built in code: an outline clipped by its parent, a round
 * image view drawn with native graphics, and a pager driven by synthetic touches inside a bare
 * activity. The second launches the app through AppHost so an activity and the local server exist.
 * It then runs two timers side by side, checks the record permission against granted permissions,
 * and waits on a latch for a download of a file the server lacks.
 */
package com.prirara.ball.sport

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import com.prirara.common.extension.clipToRoundedOutline
import com.prirara.common.utils.AppDownloadUtil
import com.prirara.common.utils.CountTimeUtils
import com.prirara.common.utils.permissions.PermissionsManager
import com.prirara.common.view.NoSlidingViewPager
import com.prirara.common.view.RoundImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The shared views and helpers of com.prirara.common, where no screen of a job reaches the case. */
@RunWith(RobolectricTestRunner::class)
class CommonUtilsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun viewsKeepTheirFullSizeAndSwipe() {
        // A rounded outline covers the whole view, also where the parent clips half of it.
        val parent = FrameLayout(app)
        val clipped = View(app).also { parent.addView(it) }
        parent.layout(0, 0, 100, 50)
        // The child spans x 50 to 150 inside a 100 px wide parent, so only half shows; its outline
        // must still be its full 100 by 50 in its own coordinates.
        clipped.layout(50, 0, 150, 50)
        clipped.clipToRoundedOutline(8f)
        val outline = Outline()
        clipped.outlineProvider.getOutline(clipped, outline)
        // getRect returns true only for rectangle or rounded-rectangle outlines, so this also
        // checks the outline's shape.
        assertTrue(Rect().let { outline.getRect(it) && it == Rect(0, 0, 100, 50) })

        // A small picture is scaled to cover the round image view.
        val image = RoundImageView(app)
        image.setImageBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) })
        image.layout(0, 0, 100, 100)
        val drawn = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        // The 10 by 10 red bitmap, drawn into 100 by 100, must cover the centre pixel.
        image.draw(Canvas(drawn))
        assertEquals(Color.RED, drawn.getPixel(50, 50))

        // A pager made scrollable turns the page on a swipe.
        val pager = NoSlidingViewPager(app)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = 2
            override fun isViewFromObject(view: View, o: Any) = view === o
            override fun instantiateItem(container: ViewGroup, position: Int) = View(app).also { container.addView(it) }
            override fun destroyItem(container: ViewGroup, position: Int, o: Any) = container.removeView(o as View)
        }
        // The pager needs a window to get a size and receive touches, so it becomes a bare
        // activity's content.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(pager)
        AppHost.settle(100)
        // Scrolling is switched on after layout. The swipe then moves from 10 px inside the right
        // edge 300 px left in ten 30 px steps, enough to turn to page 1.
        pager.setScrollable(true)
        val x = pager.width - 10f
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 100f, 0))
        for (i in 1..10) pager.dispatchTouchEvent(MotionEvent.obtain(0, 10L * i, MotionEvent.ACTION_MOVE, x - 30 * i, 100f, 0))
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 120, MotionEvent.ACTION_UP, x - 300, 100f, 0))
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun timersPermissionsAndDownloadsStandAlone() {
        val activity = AppHost.launch()
        // Two timers running at once each count their own two ticks.
        val ticks = List(2) { Collections.synchronizedList(mutableListOf<Long>()) }
        val done = CountDownLatch(2)
        ticks.map { seen ->
            CountTimeUtils(object : CountTimeUtils.OnTimerListener {
                override fun onTick(count: Long) { seen.add(count) }
                override fun isFinishCallBack(totalTime: Long) = done.countDown()
            }, 2)
        }.forEach { it.startTimer() }
        // Each listener counts the latch down when its timer ends. A count of 2 must yield ticks
        // of 1000 and 2000 for each timer.
        assertTrue(done.await(5, TimeUnit.SECONDS))
        ticks.forEach { assertEquals(listOf(1000L, 2000L), it) }

        // Recording with sound needs the microphone as well as the camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Camera alone fails the check; granting audio as well makes it pass.
        assertFalse(PermissionsManager.checkRecordPermissions(activity))
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        assertTrue(PermissionsManager.checkRecordPermissions(activity))

        // A download link the server does not know fails instead of installing the error page.
        var failed = false
        val answered = CountDownLatch(1)
        // The URL names a file the server does not have. Success and failure both release the
        // latch, and only failure sets failed.
        AppDownloadUtil.getInstance()!!.download(app, "${AppHost.backend()}/files/missing.apk", app.cacheDir.absolutePath, "update.apk",
            object : AppDownloadUtil.OnDownloadListener {
                override fun onSuccess(path: String) = answered.countDown()
                override fun onFailure() { failed = true; answered.countDown() }
                override fun onProgress(progress: Int) {}
            })
        assertTrue(answered.await(5, TimeUnit.SECONDS) && failed)
    }
}
