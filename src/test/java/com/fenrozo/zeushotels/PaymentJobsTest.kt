/*
 * Logs in, drives the E-wallet reload and check-out screens, then plays the payment page itself.
 * It triggers onPageFinished on the shadow WebView to capture the script the sheet evaluates, and
 * calls the JavaScript interface the sheet registered with JSON for load, success and failure.
 * Each outcome is read from what the hotel server recorded for the wallet's room and from the
 * texts on screen. After every test, the default locale is restored, the EveryPay receiver is
 * unregistered and the driver is stopped.
 */
package com.fenrozo.zeushotels

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.fenrozo.everypaysdk.everyPay.EveryPay
import com.fenrozo.everypaysdk.ui.EveryPayFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/** E-wallet reload and check-out through the payment sheet; the test plays the page's part. */
@RunWith(RobolectricTestRunner::class)
class PaymentJobsTest {
    private val app = AppDriver()
    /**
     * Saved so that the German-locale test does not change the locale for later tests.
     */
    private val locale = Locale.getDefault()

    @After
    fun stop() { Locale.setDefault(locale); EveryPay.unregisterReceiver(); app.stop() }

    private fun web() = shadowOf(app.view<WebView>(R.id.web_view))

    /** The page finishes loading: the sheet pushes headline and form data into it; returns the form pushed. */
    private fun loadPage(): String = web().run {
        // Calls the client with the last loaded URL, as the page would on finishing; the last
        // script the sheet evaluated holds the form data it pushed.
        webViewClient.onPageFinished(app.view(R.id.web_view), lastLoadedUrl)
        lastEvaluatedJavascript
    }

    /** The page's side: the interface the sheet registered with its WebView. */
    private fun page() = web().getJavascriptInterface("nativeInterface") as EveryPayFragment.EveryPayJavascriptInterface

    /**
     * The uuid is derived from the token; the settle leaves time for the server calls that follow
     * the payment.
     */
    private fun pay(token: String) = page().onSuccess("""{"response":"ok","token":"$token","uuid":"u-$token"}""").also { app.settle(2000) }

    /** What the hotel server stand-in recorded for a wallet code's room. */
    private fun recorded(what: String, code: String = "ZPK7A2"): Any? = app.server("state", "walletRooms", code, what)

    private fun assertShows(text: String) = assertTrue(app.texts().toString(), app.texts().contains(text))

    @Test
    fun reloadRefusesABadEmailOrAmountThenOpensTheSheetFullHeightAndMakesNoReloadUnpaid() {
        app.logIn()
        app.tapText("E-wallet").click(R.id.reload_btn)
        val email = app.view<TextView>(R.id.email_field)
        val amount = app.view<TextView>(R.id.amount_field)
        // Three refused cases: a bad e-mail with amount 40, then 19.99 and 500.01 with a good
        // e-mail; only 40 must be accepted as an amount.
        for ((a, e) in listOf("40" to "anna@", "19.99" to "anna@example.com", "500.01" to "anna@example.com")) {
            app.type(R.id.amount_field, a).type(R.id.email_field, e).click(R.id.reload_btn)
            assertNull(app.fragment<EveryPayFragment>())
            assertEquals(a, a == "40", amount.isActivated)
            assertEquals(e, e != "anna@", email.isActivated)
        }
        // Picks the 40 € amount while the e-mail field still holds the last good address.
        app.tapText("40 €").click(R.id.reload_btn)
        assertNotNull(app.fragment<EveryPayFragment>())
        val sheet = app.root().findViewById<View>(com.fenrozo.everypaysdk.R.id.design_bottom_sheet)
        // The sheet must fill the whole window height.
        assertEquals(app.activity.window.decorView.height, sheet.height)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(sheet).state)

        val form = loadPage()
        // 40 € goes to the page in cents: 4000.
        assertTrue(form, form.contains("\"amount\":4000"))
        page().onLoad("""{"onLoad":true}""")
        // An unpaid failure leaves the sheet open and records no reload.
        page().onFailure("""{"response":"unpaid","msg":{"status":"error","code":"unpaid","message":"no payment"},"uuid":""}""")
        app.settle()
        assertNotNull(app.fragment<EveryPayFragment>())
        assertEquals(listOf<Any>(), recorded("reloads"))
    }

    @Test
    fun paidReloadInCentsReachesSetEWalletThenCheckOutHasNothingToPay() {
        // Under a decimal-comma locale, "157.29" must still read as 157.29, which is 15729 cents.
        Locale.setDefault(Locale.GERMANY) // a device whose numbers take a decimal comma
        app.logIn()
        app.tapText("E-wallet").click(R.id.reload_btn)
        app.type(R.id.amount_field, "157.29").type(R.id.email_field, "anna@example.com").click(R.id.reload_btn)
        val form = loadPage()
        assertTrue(form, form.contains("\"amount\":15729"))
        pay("tok-reload")
        val reload = (recorded("reloads") as List<*>).single() as Map<*, *>
        assertEquals(listOf(157.29, "tok-reload"), listOf(reload["amount"], reload["token"]))
        // Going by the message, a balance of 194.79 after the 157.29 reload means the wallet held
        // 37.50 before.
        assertShows("Your e-wallet was reloaded with 157.29. Balance: 194.79")

        app.click(R.id.continue_btn).click(R.id.back_btn).settle(400) // the pager's delayed swap back to the dashboard
        app.tapText("Check-out")
        assertShows("Check out")
        app.type(R.id.email_field, "anna@example.com").click(R.id.continue_btn)
        assertNull(app.fragment<EveryPayFragment>())
        // After the reload, check-out opens no sheet, and the server records an empty token.
        assertEquals("", (recorded("checkOut") as Map<*, *>)["token"])
        assertShows("Check-out of room 305 completed. Thank you for staying at Zeus Palace!")
    }

    @Test
    fun checkOutWithABalanceRefusesABadEmailThenTakesThePaymentThroughTheSheet() {
        app.logIn()
        app.tapText("Check-out")
        // Before any reload, the open balance is 157.00 €, which is 15700 cents at the page.
        assertShows("157.00 €")
        app.type(R.id.email_field, "anna@").click(R.id.continue_btn)
        assertEquals(false, app.view<TextView>(R.id.email_field).isActivated)
        assertNull(app.fragment<EveryPayFragment>())

        app.type(R.id.email_field, "anna@example.com").click(R.id.continue_btn)
        val form = loadPage()
        assertTrue(form, form.contains("\"amount\":15700"))
        pay("tok-checkout")
        // The paid token reaches the server's check-out record.
        assertEquals("tok-checkout", (recorded("checkOut") as Map<*, *>)["token"])
        assertShows("Check-out of room 305 completed, paid 157.00. Thank you for staying at Zeus Palace!")
    }
}
