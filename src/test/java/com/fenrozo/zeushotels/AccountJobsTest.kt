/*
 * Runs account screens end to end through `AppDriver`. Each test logs in, opens dashboard rows by
 * their label and reads the texts shown by the resumed fragment. Pages opened in a browser are
 * checked through the shadow activity's queue of started intents. Logout is checked by counting
 * records straight from the app's Couchbase database. The driver's server is stopped after every
 * test.
 */
package com.fenrozo.zeushotels

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.fenrozo.zeushotels.data.models.ClientModel
import com.fenrozo.zeushotels.data.models.DepartmentModel
import com.fenrozo.zeushotels.data.models.NotificationModel
import com.fenrozo.zeushotels.io.DatabaseProvider
import com.fenrozo.zeushotels.ui.home.HomeFragment
import com.fenrozo.zeushotels.ui.home.charges.ChargesFragment
import com.fenrozo.zeushotels.ui.home.eWallet.EWalletFragment
import com.fenrozo.zeushotels.ui.home.halfBoard.HalfBoardFragment
import com.fenrozo.zeushotels.ui.home.issues.IssuesFragment
import com.fenrozo.zeuskit.database.CouchbaseDao
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Charges, half board, e-wallet, issue/info links, excursions, logout. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * A new driver per test instance, so each test starts its own server and app.
     */
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    private fun menu(name: String) {
        // Only the rows the RecyclerView has laid out as children are searched; `first` throws if
        // no shown row has this description.
        val rv = app.view<RecyclerView>(R.id.dashboard_rv)
        (0 until rv.childCount).map { rv.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.description_field).text == name }.performClick()
        app.settle()
    }

    private fun back() {
        app.click(R.id.back_btn).settle(400) // the pager drops the page after 300 ms
    }

    /**
     * `visible` leaves out pager pages that are not shown, so only this fragment's current texts
     * are compared; `f!!` fails if the fragment is not resumed.
     */
    private fun texts(f: Fragment?) = app.visible(f!!.requireView()).filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * `nextStartedActivity` removes the intent it returns, so each call consumes one start and
     * gives null once nothing new was started.
     */
    private fun opened(): String? = shadowOf(app.activity).nextStartedActivity?.dataString

    @Test
    fun chargesHalfBoardAndEWalletShowTheLinesOfTheStay() {
        app.logIn("ZPK7A2")
        menu("Room charges")
        // 8.5 + 45.0 = 53.5, displayed with two decimals and the euro sign.
        assertTrue(texts(app.fragment<ChargesFragment>()).containsAll(
            listOf("15/12/2026 22:10", "Minibar", "8.5", "Spa massage", "45.0", "Total: 53.50 €")))
        back()
        menu("Half board")
        assertTrue(texts(app.fragment<HalfBoardFragment>()).containsAll(listOf("14/12/2026", "20:15", "Dinner", "25.0", "19:50")))
        back()
        menu("E-wallet")
        val eWallet = app.fragment<EWalletFragment>()
        assertTrue(texts(eWallet).containsAll(listOf("E-wallet reload", "50.0", "Pool bar", "-12.5")))
        // The reload button shows for this hotel; the hotel at position 1 expects it GONE.
        assertEquals(View.VISIBLE, eWallet!!.requireView().findViewById<View>(R.id.reload_btn).visibility)
    }

    @Test
    fun linksOpenTheHotelsPagesAndExcursionsOpenOnlyOnTap() {
        app.logIn("ZPK7A2")
        menu("Hotel information")
        app.click(R.id.issue_btn)
        assertEquals("https://example.com/zeus-palace/issues", opened())
        app.click(R.id.hotel_info_btn)
        assertEquals("https://example.com/zeus-palace/info", opened())
        back()
        menu("Excursions")
        // Tapping the Excursions row opens the page straight away, with no fragment in between.
        assertEquals("https://example.com/zeus-palace/excursions", opened())
        menu("Reception chat") // saves the client (chat enabled): must not open excursions again
        // Null proves the chat row started no activity, not even a repeat of the excursions page.
        assertNull(opened())
    }

    @Test
    fun aHotelWithoutWalletOrInfoPageShowsNoReloadNorInfoLink() {
        // `hotel = 1` picks the second hotel in the selection list.
        app.logIn("ZBN4Q8", hotel = 1)
        menu("Hotel information")
        val issues = app.fragment<IssuesFragment>()!!.requireView()
        // INVISIBLE rather than GONE, so the link keeps its place in the layout.
        assertEquals(View.INVISIBLE, issues.findViewById<View>(R.id.hotel_info_btn).visibility)
        app.click(R.id.issue_btn)
        assertEquals("https://example.com/zeus-beach/issues", opened())
        back()
        // Zeus Beach's menu has no E-wallet row: open it as the row would
        app.fragment<HomeFragment>()!!.onClick("E_WALLET", app.view(R.id.dashboard_rv))
        app.settle()
        assertEquals(View.GONE, app.fragment<EWalletFragment>()!!.requireView().findViewById<View>(R.id.reload_btn).visibility)
    }

    @Test
    fun logoutGoesBackToHotelSelectionWithTheRecordsCleared() {
        app.logIn("ZPK7A2")
        val db = DatabaseProvider.getInstance(app.activity.application).database
        // Runs the DAO calls under `runBlocking` so the test thread waits for the counts and the
        // stored client.
        fun records() = runBlocking {
            listOf(NotificationModel::class.java, DepartmentModel::class.java).map { CouchbaseDao(db, it).findAll().size } to
                CouchbaseDao(db, ClientModel::class.java).findOne()
        }
        // Login must have stored notifications and departments, so the zero counts after logout
        // show they were deleted.
        assertTrue(records().first.all { it > 0 })
        menu("Log out")
        assertTrue(app.texts().toString(), app.texts().contains("Choose your hotel"))
        val (counts, client) = records()
        assertEquals(listOf(0, 0), counts)
        // The client record survives logout with its password cleared and its hotel code kept;
        // `client!!` fails if it was deleted.
        assertNull(client!!.password)
        assertEquals("ZH01", client.hotelCode)
    }
}
