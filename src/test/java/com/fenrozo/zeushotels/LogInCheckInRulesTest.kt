/*
 * Tests GlobalViewModel's log-in and check-in rules directly, without going through the screens.
 * The driver runs on a server whose seed copy refuses platform 2, and vm is lazy, so its first use
 * starts the app. LiveData results come through await, which observes and pumps the main looper
 * for up to five seconds. Guest checks put a guest list into checkInGuests and ask
 * areCheckInGuestsValid. The request test stores passports through the form's setter and then
 * serializes SetCheckInRequest with Gson to read the fields the server gets.
 */
package com.fenrozo.zeushotels

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.fenrozo.zeushotels.data.models.CheckInProfileModel
import com.fenrozo.zeushotels.data.models.CheckInStatusModel
import com.fenrozo.zeushotels.data.models.GuestModel
import com.fenrozo.zeushotels.data.models.PassportData
import com.fenrozo.zeushotels.data.models.SetCheckInRequest
import com.fenrozo.zeushotels.data.models.StatusMessageModel
import com.fenrozo.zeushotels.data.viewModels.GlobalViewModel
import com.google.gson.Gson
import hotelserver.HotelServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The rules under log-in and check-in: the view model's log-in statuses, its guest checks, the check-in request. */
@RunWith(RobolectricTestRunner::class)
class LogInCheckInRulesTest {
    // Zeus Beach (ZH02) answers every log-in of this app's platform with 301
    private val app = AppDriver(HotelServer(HotelServer.PORT, File.createTempFile("seed", ".json").apply {
        // String.replace needs this exact text in seed.json; otherwise the copy is written
        // unchanged and nothing is refused.
        writeText(File("stubs/hotel-server/seed.json").readText()
            .replace("\"receptionUsers\": [\"Yannis\"], \"refusedPlatforms\": []", "\"receptionUsers\": [\"Yannis\"], \"refusedPlatforms\": [2]"))
    }.toPath()))
    /**
     * The first access starts the app and takes the view model scoped to its activity.
     */
    private val vm by lazy { ViewModelProvider(app.start().activity)[GlobalViewModel::class.java] }

    @After
    fun stop() = app.stop()

    /**
     * Returns the first non-null value, or null after five seconds.
     */
    private fun <T> LiveData<T>.await(): T? {
        var value: T? = null
        observeForever { value = it }
        val end = System.currentTimeMillis() + 5000
        while (value == null && System.currentTimeMillis() < end) {
            // Idling the main looper delivers posted values, and the sleep gives background work
            // time to finish.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return value
    }

    @Test
    fun logInStatuses() {
        assertEquals(StatusMessageModel(2), vm.fetchLogin("ZPK7A2").await()) // no hotel chosen: nothing asked
        val hotels = vm.hotels().await()!!
        vm.setSavedHotel(hotels[1])
        app.settle(300)
        // Here the server refuses the platform, which gives status 3 carrying the server's
        // message.
        assertEquals(StatusMessageModel(3, "A new version of the app is required"), vm.fetchLogin("ZBN4Q8").await())
        app.stop()
        // The driver is stopped, so the request gets no answer and yields status 2.
        assertEquals(StatusMessageModel(2), vm.fetchLogin("ZBN4Q8").await()) // no answer
        app.server.start()
    }

    /**
     * Usage here treats type 1 as an adult and type 2 as a child.
     */
    private fun profile(sec: Int, type: Int) = CheckInProfileModel(sec, type, "P1501-$sec", "Nikos", "Papadopoulos")

    private fun passport(no: String = "AB1") = PassportData("Germany", "Nikos", "Papadopoulos", no, "Greece", "15/03/1940", 1)

    private fun valid(vararg guests: GuestModel): Boolean {
        vm.checkInGuests.value = arrayListOf(*guests)
        return vm.areCheckInGuestsValid()
    }

    @Test
    fun guestsNeedPassportsAndAdultsEveryContactField() {
        val adult = GuestModel(profile(1, 1), passport(), "nikos@example.com", "Ermou", "+30 210 1234567", "12", "105 63", false, 1)
        val child = GuestModel(profile(3, 2), passport("AB3"), validate = false, index = 1)
        assertTrue(valid(adult, child))
        // Even a child needs a passport.
        assertFalse(valid(adult, child.copy(passportData = null)))
        // Each adult copy breaks exactly one field: an e-mail with no domain ending, an empty
        // address, a null number, an empty phone and a postal code with '#'.
        listOf(adult.copy(email = "nikos@example"), adult.copy(address = ""), adult.copy(addressNo = null),
            adult.copy(phoneNumber = ""), adult.copy(postalCode = "105#63")).forEach { assertFalse(it.toString(), valid(it, child)) }
        // A null list counts as invalid.
        vm.checkInGuests.value = null
        assertFalse(vm.areCheckInGuestsValid())
    }

    @Test
    fun checkInRequestTakesTheFormsPassportAsTheServerReadsItAndKeepsTheGuests() {
        vm.checkInGuests.value = arrayListOf(GuestModel(profile(1, 1), 1), GuestModel(profile(2, 1), 2))
        // temporaryGuestIndex picks which guest the next passport goes to.
        vm.temporaryGuestIndex = 0
        vm.setCheckInGuestPassport(passport()) // as the guest form gives it: country names, dd/MM/yyyy
        vm.temporaryGuestIndex = 1
        // The second guest gets the same passport number, so it is refused and that guest keeps no
        // passport.
        vm.setCheckInGuestPassport(passport()) // the same passport number again: not taken
        val guests = vm.checkInGuests.value!!
        assertNull(guests[1].passportData)
        val status = CheckInStatusModel(0, 2026, 1501, 1, "18/12/2026", "25/12/2026", "Double", "214", "BB", "ZH01", "ZEUS", "2026", listOf())
        // The request is built from the first guest only.
        val request = Gson().toJsonTree(SetCheckInRequest.Create(status, guests.take(1), true)).asJsonObject
        val profile = request["profiles"].asJsonArray[0].asJsonObject
        // The form's "15/03/1940", "Greece" and "Germany" reach the server as "15.03.1940", "GR"
        // and "DE", while the guest stores the three-letter "GRC" and "DEU".
        assertEquals(listOf("15.03.1940", "GR", "DE"), listOf("dob", "nationality", "country").map { profile[it].asString })
        // the guest keeps what the form gave: the form reopened after a refused check-in, or a retry, reads it again
        assertEquals(PassportData("DEU", "Nikos", "Papadopoulos", "AB1", "GRC", "15/03/1940", 1), guests[0].passportData)
    }
}
