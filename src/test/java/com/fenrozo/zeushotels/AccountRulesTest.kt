/*
 * Checks the view model's closures on their own, with plain lists and one-shot flows and without
 * any UI. The totals closures sum the line amounts. The dashboard combine closure joins totals,
 * the half-board value, notifications and the menu list into one value per menu row.
 */
package com.fenrozo.zeushotels

import androidx.lifecycle.ViewModelProvider
import com.fenrozo.zeushotels.data.models.EWalletModel
import com.fenrozo.zeushotels.data.models.ExtraModel
import com.fenrozo.zeushotels.data.models.HotelMenuModel
import com.fenrozo.zeushotels.data.models.NotificationModel
import com.fenrozo.zeushotels.data.viewModels.GlobalViewModel
import com.fenrozo.zeushotels.data.viewModels.GlobalViewModelEWalletTotalClosure
import com.fenrozo.zeushotels.data.viewModels.GlobalViewModelExtrasTotalClosure
import com.fenrozo.zeushotels.data.viewModels.GlobalViewModelLiveDashboardMenuInlinedCombineClosure
import com.fenrozo.zeushotels.io.DatabaseProvider
import com.fenrozo.zeuskit.database.CouchbaseDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Rules under the charges, e-wallet and badge jobs: totals, dashboard values, unseen counts. */
@RunWith(RobolectricTestRunner::class)
class AccountRulesTest {

    @Test
    fun totalsAddTheLinesWithAnAmount() {
        // 8.5 + 45 = 53.5; the `ExtraModel` with no price adds nothing.
        assertEquals(53.5f, GlobalViewModelExtrasTotalClosure.apply(listOf(ExtraModel(price = 8.5f), ExtraModel(), ExtraModel(price = 45f))))
        // 50 − 12.5 = 37.5; negative amounts subtract.
        assertEquals(37.5f, GlobalViewModelEWalletTotalClosure.apply(listOf(EWalletModel(amount = 50f), EWalletModel(), EWalletModel(amount = -12.5f))))
        // A null list totals 0 instead of throwing.
        assertEquals(0f, GlobalViewModelExtrasTotalClosure.apply(null))
    }

    @Test
    fun dashboardShowsTotalsWithTwoDecimalsAndOnlyUnseenCounts() = runBlocking {
        // The values come back in this menu order, so each code lines up with one expected value
        // below.
        val menus = listOf("CHARGES", "E_WALLET", "HALF_BOARD", "CHAT", "EVENTS", "SURVEYS", "SERVICES")
            .map { HotelMenuModel(it, "icon", "#000000", it) }
        fun values(notifications: List<NotificationModel>) = runBlocking {
            // Each flow emits once, so `first()` takes the single combined emission.
            GlobalViewModelLiveDashboardMenuInlinedCombineClosure(
                flowOf(53.5f), flowOf(-12f), flowOf("90.00"), flowOf(notifications), flowOf(menus)
            ).first().map { it.value }
        }
        val counts = NotificationModel(chatCount = 5, seenChatCount = 3, messagesCount = 2, seenMessagesCount = 4, surveysCount = 1)
        // CHAT shows 5 − 3 = "2"; EVENTS has 2 − 4 = −2 and shows "", so an unseen count of zero
        // or less is blank; SURVEYS shows "1"; SERVICES carries no value, so null.
        assertEquals(listOf("53.50", "-12.00", "90.00", "2", "", "1", null), values(listOf(counts)))
        // With no notification record, the CHAT, EVENTS and SURVEYS values are all empty.
        assertEquals(listOf("", "", ""), values(listOf()).subList(3, 6))
    }
}
