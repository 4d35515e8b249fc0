package com.prirara.ball.sport

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command: the program started as a phone starts it, printing the screen it
 * reached. Not part of the test run (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test
    fun start() {
        AppHost.backend()
        var top = AppHost.launch()
        AppHost.settle(3000)
        while (true) top = AppHost.next()?.also { AppHost.settle(3000) } ?: break
        println("Screen reached: " + AppHost.screen(top))
    }
}
