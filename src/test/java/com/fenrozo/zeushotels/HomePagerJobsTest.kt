/*
 * Drives the home `ViewPager` through `AppDriver`. The pager holds the dashboard as page 0 and
 * adds one page for whatever is opened. Back removes that page again and leaves the activity only
 * from the dashboard. Dashboard values are read by their position after each row label in drawing
 * order. The QR code is decoded with ZXing, and intents started for links and calls are taken from
 * the shadow activity.
 */
package com.fenrozo.zeushotels

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.fenrozo.zeushotels.data.models.SetMMessageRequest
import com.fenrozo.zeushotels.io.Repository
import com.fenrozo.zeushotels.other.SwipeWidget
import com.fenrozo.zeushotels.ui.home.events.EventDetailsFragment
import com.fenrozo.zeushotels.ui.home.foodsBeverages.menu.DepartmentMenuFragment
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The home pager, dashboard, services, food & beverages and events, logged in as Anna Keller (ZH01). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomePagerJobsTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    /**
     * Looked up on the activity rather than through `view()`, so it can be found whatever window
     * is on top.
     */
    private fun pager() = app.activity.findViewById<ViewPager>(R.id.view_pager)

    /** The value column beside a dashboard menu row. */
    private fun valueOf(row: String): String? = app.texts().let { t -> t.getOrNull(t.lastIndexOf(row) + 1) }

    /**
     * Removes the intent it returns, so the next call sees only later starts.
     */
    private fun started(): Intent? = shadowOf(app.activity).nextStartedActivity

    @Test
    fun backOnAPageReturnsToTheDashboardAndBackOnTheDashboardLeaves() {
        app.logIn().tapText("Services")
        // The opened page is added as item 1 next to the dashboard.
        assertEquals(1, pager().currentItem)
        assertTrue(app.texts().contains("Room service"))
        app.activity.onBackPressed()
        app.settle(400)
        assertEquals(0, pager().currentItem)
        // Back removes the page, not just scrolls away from it: one page is left.
        assertEquals(1, pager().adapter!!.count)
        app.tapText("News & events").click(R.id.back_btn).settle(400)
        assertEquals(1, pager().adapter!!.count)
        assertFalse(app.activity.isFinishing)
        // On the dashboard itself, back finishes the activity.
        app.activity.onBackPressed()
        assertTrue(app.activity.isFinishing)
    }

    @Test
    fun dashboardShowsTheGuestCardItsQrCodeAndTheMenuWithValuesAndBadges() {
        app.logIn()
        val texts = app.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Zeus Palace", "Anna Keller", "Junior suite", "Half board",
            "ZP261422", "14/12/2026", "21/12/2026", "ZPK7A2")))
        // The same totals as the view model rules: 8.5 + 45 and 50 − 12.5, each with two decimals.
        assertEquals("53.50", valueOf("Room charges"))
        assertEquals("37.50", valueOf("E-wallet"))
        assertEquals("90.00", valueOf("Half board"))
        assertEquals("3", valueOf("Reception chat"))
        assertEquals("2", valueOf("News & events"))
        assertEquals("1", valueOf("Customer surveys"))

        // The first click shows the guest's QR code; the second hides it again.
        app.click(R.id.barcode_committer)
        val qr = (app.view<ImageView>(R.id.barcode_holder).drawable as BitmapDrawable).bitmap
        assertEquals("ZPK7A2", decode(qr))
        app.click(R.id.barcode_committer)
        // `findViewById` because `view()` fails on a view that is not shown.
        assertEquals(View.INVISIBLE, app.activity.findViewById<View>(R.id.barcode_holder).visibility)

        // the guest writes from another device; pulling the dashboard down brings the new count
        runBlocking { Repository.getInstance(app.activity).setMMessage(SetMMessageRequest("ZPK7A2", "Late check-out?", "Eleni", "ZH01", "ZEUS")) }
        val swipe = app.view<SwipeWidget>(R.id.swipe_refresh)
        // Set by hand, as the pull gesture would; the listener's reload must clear it again.
        swipe.isRefreshing = true
        swipe.swipeListener!!.onSwipe()
        app.settle(2000)
        assertEquals("4", valueOf("Reception chat"))
        assertFalse(swipe.isRefreshing)
    }

    private fun decode(bitmap: Bitmap): String {
        // ZXing reads ARGB pixels: the bitmap is copied into an int array, binarized, and
        // `MultiFormatReader` throws if it finds no code.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    @Test
    fun servicesListOpensLinksCallsTheHotelAndOpensTheChat() {
        app.logIn().tapText("Services")
        assertTrue(app.texts().containsAll(listOf("Room service", "Spa", "Laundry")))
        app.tapText("Book a treatment")
        // The spa row opens its page as a view intent carrying the URL.
        assertEquals("https://example.com/zeus-palace/spa", started()!!.dataString)
        app.click(R.id.phone_btn)
        // The phone button opens the dialer with the hotel's number rather than placing the call.
        started()!!.let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("+302100000001", it.data!!.schemeSpecificPart) }
        app.click(R.id.chat_btn).settle(400)
        // The chat button starts no activity; it swaps the pager's page to the chat in place.
        assertNull("no second call", started())
        assertEquals(1, pager().currentItem)
        assertTrue(app.texts().toString(), app.texts().contains("Of course, they are on their way."))
    }

    @Test
    fun foodAndBeveragesShowsDepartmentsTheirMenusAndTheHotelPages() {
        app.logIn().tapText("Food & beverages")
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Menu", "Restaurants", "Bars", "Main restaurant", "Pool bar", "A la carte dinner")))
        // Tapping a department opens its menu fragment on top of the page.
        app.tapText("Main restaurant").settle(1000)
        assertNotNull(app.fragment<DepartmentMenuFragment>())
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Starters", "Mains", "Greek salad", "9.50 €")))
        app.click(R.id.back_btn)
        // The "Restaurants" label shows the hotel's restaurant pages and their notes.
        app.tapText("Restaurants").settle(500)
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Olympus restaurant", "Smart casual dress code in the evening.")))
    }

    @Test
    fun eventsListOpensAnEventsDetails() {
        app.logIn().tapText("News & events")
        assertTrue(app.texts().containsAll(listOf("Greek night", "Sunrise yoga")))
        // Tapping an event opens its details fragment with the full description.
        app.tapText("Sunrise yoga")
        assertNotNull(app.fragment<EventDetailsFragment>())
        assertTrue(app.texts().toString(), app.texts().contains("Yoga by the pool every morning at 07:30. Mats are provided."))
    }
}
