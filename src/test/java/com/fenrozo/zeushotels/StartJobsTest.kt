/*
 * Drives the app through AppDriver under Robolectric and checks the texts on screen after each
 * step. stop runs after every test, whether it passed or failed.
 */
package com.fenrozo.zeushotels

import android.widget.Spinner
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    @Test
    fun startUpWithNoClientSavedGoesOnToTheWelcomeScreen() {
        app.start()
        // The first argument is the failure message, so a failing check prints every text found on
        // screen.
        assertTrue(app.texts().toString(), app.texts().contains("Welcome to Zeus Hotels"))
    }

    @Test
    fun hotelSelectionOpensTheHallOfTheChosenHotel() {
        app.start().click(R.id.next_btn)
        assertTrue(app.texts().toString(), app.texts().contains("Zeus Palace"))
        app.view<Spinner>(R.id.hotels_field).setSelection(1)
        app.settle(200).click(R.id.next_btn)
        assertTrue(app.texts().toString(), app.texts().contains("Welcome to Zeus Beach"))
    }
}
