package com.fenrozo.zeushotels

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start: the hotel server stand-in, then MainActivity as its host starts it; the main looper runs,
 * and the texts of the screen reached are printed and a screenshot written to target/screenshots/start.png.
 * mvn -B test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {
    @Test
    fun start() {
        val app = AppDriver().start().settle(3000)
        try {
            println("Screen reached: " + app.texts().joinToString(" | "))
            println("Screenshot: " + app.screenshot("start").absolutePath)
        } finally {
            app.stop()
        }
    }
}
