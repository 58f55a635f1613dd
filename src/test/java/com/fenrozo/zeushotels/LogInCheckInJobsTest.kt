/*
 * Drives the real screens through AppDriver under Robolectric, with native graphics and a tall
 * screen: it types, clicks, settles the main looper, then reads views, toasts, dialogs and the
 * current fragment. Start-up is tested over the client saved by an earlier log-in, against a
 * second HotelServer started from an edited copy of the seed and against no server at all. Hall
 * log-in, both check-in steps, the guest form and the wallets reached after check-in are driven
 * through small helpers that build on each other: toStep2 reaches the guest list, and cell, enter,
 * form and contacts work on one guest's row in it.
 */
package com.fenrozo.zeushotels

import android.view.View
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenrozo.zeushotels.ui.checkIn.guestForm.GuestFormFragmentDialog
import com.fenrozo.zeushotels.ui.hall.HallFragment
import com.fenrozo.zeushotels.ui.home.HomeFragment
import com.fenrozo.zeushotels.ui.wallets.WalletsFragment
import hotelserver.HotelServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Start-up with a saved client, hall log-in, check-in (both steps, guest form), wallets. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1400dp") // tall enough to lay out every guest cell
class LogInCheckInJobsTest {
    private val app = AppDriver()
    /**
     * Set only by the 301 test, which starts its own server on the default port; kept in a field
     * so that it can be stopped after the test.
     */
    private var refusing: HotelServer? = null

    @After
    fun stop() {
        // Stops the refusing server as well, for a test that ends before stopping it itself.
        refusing?.stop()
        app.stop()
    }

    /** The app started anew over the same files folder: its database keeps the client saved at log-in. */
    private fun restart() = app.apply { activity = Robolectric.buildActivity(MainActivity::class.java).setup().get() }.settle(2500)

    /**
     * Reads the text from the toast's own layout; returns null when no toast was shown.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_message)?.text?.toString()

    /**
     * Only views the driver reports as visible count here.
     */
    private fun shown(id: Int) = app.visible().any { it.id == id }

    @Test
    fun startUpWithASavedClientLogsInAgainAndGoesHome() {
        // Logging in with this code saves the client; restart then builds a fresh MainActivity
        // that must log in again by itself.
        app.logIn("ZPK7A2")
        restart()
        assertNotNull(app.fragment<HomeFragment>())
        assertTrue(app.texts().toString(), app.texts().contains("ZPK7A2"))
    }

    @Test
    fun startUpAnswered301LogsOutToTheWelcomeScreen() {
        // Stopping the driver also stops its server, which frees the port for the refusing one.
        app.logIn("ZPK7A2").stop()
        // The copied seed lists platform 2 as refused; per the rules test, that is this app's
        // platform, which gets 301 at log-in.
        val seed = File("stubs/hotel-server/seed.json").readText().replaceFirst("\"refusedPlatforms\": []", "\"refusedPlatforms\": [2]")
        // Uses the same port as the default server, so the app reaches it without any other
        // change.
        refusing = HotelServer(HotelServer.PORT, File.createTempFile("seed", ".json").apply { writeText(seed) }.toPath()).apply { start() }
        restart()
        assertTrue(app.texts().toString(), app.texts().contains("Welcome to Zeus Hotels"))
        refusing!!.stop()
        app.server.start()
        restart() // logged out: the saved client has no password left, so no log-in is tried
        assertTrue(app.texts().toString(), app.texts().contains("Welcome to Zeus Hotels"))
    }

    @Test
    fun startUpWithNoAnswerOffersARetryThatWorksOnceTheServerIsBack() {
        app.logIn("ZPK7A2").stop()
        restart()
        // With no server, start-up shows a dialog and does not reach home.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertNull(app.fragment<HomeFragment>())
        app.server.start()
        // Once the server is back, the dialog's retry must close it and finish the log-in.
        dialog.findViewById<View>(R.id.try_again_btn).performClick()
        app.settle(2500)
        assertFalse(dialog.isShowing)
        assertNotNull(app.fragment<HomeFragment>())
    }

    @Test
    fun hallLogInIgnoresAnEmptyIdAndShowsTheServersMessageForAWrongOne() {
        // An empty ID sends nothing, so no toast appears.
        app.toHall().click(R.id.login_btn)
        assertNull(ShadowToast.getLatestToast())
        // For a wrong ID the server's own message shows as a toast, and the hall stays on screen.
        app.type(R.id.user_id_field, "ZZZ999").click(R.id.login_btn)
        assertEquals("Unknown user ID", toast())
        assertNotNull(app.fragment<HallFragment>())
    }

    @Test
    fun checkInStep1NeedsReferenceAndSurnameAndShowsTheServersMessageForUnknownOnes() {
        app.toHall().click(R.id.check_in_btn).type(R.id.ref_number_field, "ZP261501").click(R.id.continue_btn)
        // In these screens isActivated true means a field is accepted: the filled reference
        // passes, the empty surname is flagged, and no request is made.
        assertTrue(app.view<View>(R.id.ref_number_field).isActivated)
        assertFalse(app.view<View>(R.id.surname_field).isActivated)
        assertEquals("", app.view<TextView>(R.id.error_message_field).text.toString())
        assertFalse(shown(R.id.result_container))
        // An unknown surname brings the server's message into the error field.
        app.type(R.id.surname_field, "Nobody").click(R.id.continue_btn)
        assertEquals("No reservation found with this reference number and surname", app.view<TextView>(R.id.error_message_field).text)
        app.type(R.id.surname_field, "Papadopoulou").click(R.id.continue_btn)
        assertEquals("214", app.view<TextView>(R.id.room_number_field).text)
        app.click(R.id.continue_btn)
        // The second continue reaches step 2, with one cell per guest, adults first.
        assertEquals(listOf("Adult 1", "Adult 2", "Child 1"), (0..2).map { cell<TextView>(it, R.id.guest_field).text.toString() })
    }

    /** Step 2 of the check-in of reservation ZP261501 (two adults and a child). */
    private fun toStep2() = app.toHall().click(R.id.check_in_btn).type(R.id.ref_number_field, "ZP261501")
        .type(R.id.surname_field, "Papadopoulos").click(R.id.continue_btn).click(R.id.continue_btn)

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, which fails the
     * test here; the tall screen qualifier keeps all three rows laid out.
     */
    private fun <T : View> cell(guest: Int, id: Int): T =
        app.view<RecyclerView>(R.id.recycler_view, app.activity.window.decorView)
            .findViewHolderForAdapterPosition(guest)!!.itemView.findViewById(id)

    private fun enter(guest: Int, id: Int, text: String) {
        // Sets the text directly instead of typing, then settles so that whatever reacts to the
        // change has run.
        cell<TextView>(guest, id).text = text
        app.settle(100)
    }

    /** Opens the guest form of [guest] and fills it in (sex: 0 none, 1 male, 2 female). */
    private fun form(guest: Int, no: String, name: String, dob: String, sex: Int, surname: String = "Papadopoulou") {
        // The scan button opens the guest form; the 300 ms settle lets the dialog show before
        // typing.
        cell<View>(guest, R.id.scan_btn).performClick()
        app.settle(300).type(R.id.document_no_field, no).type(R.id.name_field, name).type(R.id.surname_field, surname)
            .type(R.id.dob_no_field, dob).type(R.id.nationality_field, "Greece").type(R.id.country_field, "Greece")
        // The spinner index is the sex code; 0 means no sex chosen.
        app.view<Spinner>(R.id.sex_field).setSelection(sex)
        app.settle(200).click(R.id.verify_btn)
    }

    private fun contacts(guest: Int, email: String) {
        enter(guest, R.id.email_field, email)
        enter(guest, R.id.phone_number_field, "+30 210 1234567")
    }

    @Test
    fun guestFormMarksEmptyFieldsABadDateAndNoSexAndFillsTheGuest() {
        toStep2()
        cell<View>(0, R.id.scan_btn).performClick()
        // Verifying an empty form must flag all seven fields listed below.
        app.settle(300).click(R.id.verify_btn)
        val marked = listOf(R.id.document_no_field, R.id.name_field, R.id.surname_field, R.id.dob_no_field, R.id.sex_field,
            R.id.nationality_field, R.id.country_field)
        assertEquals(marked.map { false }, marked.map { app.view<View>(it).isActivated })
        app.click(R.id.back_btn)
        // 31/02 is not a real date, so only the date is flagged while the filled name is accepted.
        form(0, "AB1234567", "Sofia", "31/02/1985", 2)
        assertFalse(app.view<View>(R.id.dob_no_field).isActivated)
        assertTrue(app.view<View>(R.id.name_field).isActivated)
        // Once the date is valid, sex 0 still blocks verification.
        app.type(R.id.dob_no_field, "28/02/1985")
        app.view<Spinner>(R.id.sex_field).setSelection(0)
        app.settle(200).click(R.id.verify_btn)
        assertFalse(app.view<View>(R.id.sex_field).isActivated)
        app.screenshot("guest-form")
        // With every field valid the form closes and its data shows in guest 0's cell.
        app.view<Spinner>(R.id.sex_field).setSelection(2)
        app.settle(200).click(R.id.verify_btn)
        assertNull(app.fragment<GuestFormFragmentDialog>())
        assertEquals("AB1234567", cell<TextView>(0, R.id.passport_field).text)
        assertEquals("Sofia", cell<TextView>(0, R.id.name_field).text)
    }

    @Test
    fun checkInStep2MarksMissingDataCopiesTheAddressAndChecksIn() {
        toStep2()
        enter(0, R.id.address_field, "Ermou")
        enter(0, R.id.no_field, "12")
        enter(0, R.id.postal_code_field, "105 63")
        // Copy must carry guest 0's address, number and postal code over to guest 1.
        cell<View>(0, R.id.copy_field).performClick()
        app.settle(300)
        assertEquals(listOf("Ermou", "12", "105 63"), listOf(R.id.address_field, R.id.no_field, R.id.postal_code_field)
            .map { cell<TextView>(1, it).text.toString() })
        contacts(0, "nikos@example.com")
        contacts(1, "sofia@example")
        // With the terms not accepted, check-in flags nothing: the scan button stays accepted.
        app.click(R.id.check_in_btn) // terms not accepted: nothing
        assertTrue(cell<View>(0, R.id.scan_btn).isActivated)
        app.click(R.id.read_terms_field).click(R.id.accept_btn)
        assertTrue(app.view<CheckBox>(R.id.accept_box).isChecked)
        // Now each guest is flagged for having no passport, and guest 1 for an e-mail with no
        // domain ending.
        app.click(R.id.check_in_btn)
        assertEquals(listOf(false, false, false), (0..2).map { cell<View>(it, R.id.scan_btn).isActivated })
        assertFalse(cell<View>(1, R.id.email_field).isActivated)
        form(0, "AB1000001", "Nikos", "01/03/1975", 1, "Papadopoulos")
        form(1, "AB1000002", "Sofia", "02/04/1978", 2)
        form(2, "AB1000003", "Eleni", "03/05/2015", 2)
        // With passports filled in, the bad e-mail alone still keeps the wallets away.
        app.click(R.id.check_in_btn) // adult 2's e-mail is still wrong
        assertNull(app.fragment<WalletsFragment>())
        contacts(1, "sofia@example.com")
        // The child has no contact details entered, and check-in still goes through.
        app.click(R.id.check_in_btn).settle(1500)
        assertNotNull(app.fragment<WalletsFragment>())
    }

    @Test
    fun walletsAfterCheckInListEveryGuestAndLogIn() {
        toStep2()
        // Contacts and address are filled in for the two adults only.
        listOf("nikos@example.com", "sofia@example.com").forEachIndexed { guest, email ->
            contacts(guest, email)
            enter(guest, R.id.address_field, "Ermou")
            enter(guest, R.id.no_field, "12")
            enter(guest, R.id.postal_code_field, "10563")
        }
        form(0, "AB1000001", "Nikos", "01/03/1975", 1, "Papadopoulos")
        form(1, "AB1000002", "Sofia", "02/04/1978", 2)
        form(2, "AB1000003", "Eleni", "03/05/2015", 2)
        app.click(R.id.read_terms_field).click(R.id.accept_btn).click(R.id.check_in_btn).settle(1500)
        val list = app.view<RecyclerView>(R.id.recycler_view)
        // After check-in, each guest gets one wallet button, labelled with the guest's full name.
        val buttons = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.wallet_btn).text.toString() }
        assertEquals(listOf("Nikos Papadopoulos", "Sofia Papadopoulou", "Eleni Papadopoulou"), buttons)
        app.screenshot("wallets")
        // Tapping a wallet logs in as that guest; the home screen must then show the user ID taken
        // from the description.
        val code = list.getChildAt(1).findViewById<TextView>(R.id.description_field).text.removePrefix("User ID: ").toString()
        list.getChildAt(1).findViewById<View>(R.id.wallet_btn).performClick()
        app.settle(2500)
        assertNotNull(app.fragment<HomeFragment>())
        assertTrue(app.texts().toString(), app.texts().contains(code))
    }
}
