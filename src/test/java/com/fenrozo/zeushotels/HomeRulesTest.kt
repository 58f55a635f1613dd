/*
 * Checks GlobalViewModel rules without going through the screens: each test starts the app through
 * AppDriver and takes the view model scoped to its activity. The badge test runs fifteen
 * concurrent updates on IO threads, then reads the stored NotificationModel documents straight
 * from the Couchbase database. The survey test feeds in a questionnaire and reads back the groups,
 * their answered state and the answer models built from them. The chat test stops the server so
 * that sends fail, then starts it again to resend.
 */
package com.fenrozo.zeushotels

import androidx.lifecycle.ViewModelProvider
import com.fenrozo.zeushotels.data.models.NotificationModel
import com.fenrozo.zeushotels.data.models.QuestionModel
import com.fenrozo.zeushotels.data.models.QuestionnaireModel
import com.fenrozo.zeushotels.data.models.SurveyAnswerModel
import com.fenrozo.zeushotels.data.viewModels.GlobalViewModel
import com.fenrozo.zeushotels.io.DatabaseProvider
import com.fenrozo.zeuskit.database.CouchbaseDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Rules the home jobs rest on: badge counts, survey answer checks, the chat's unsent messages. */
@RunWith(RobolectricTestRunner::class)
class HomeRulesTest {
    private val app = AppDriver()

    /**
     * Runs after every test, including one whose assertion failed, so the next test begins with
     * the driver stopped.
     */
    @After
    fun stop() = app.stop()

    /**
     * ViewModelProvider on the same activity returns the same GlobalViewModel on each call.
     */
    private fun viewModel() = ViewModelProvider(app.activity)[GlobalViewModel::class.java]

    @Test
    fun badgeCountsArrivingTogetherAreAllKeptAndSeenOnesAreNoLongerCounted() = runBlocking {
        val vm = app.start().let { viewModel() }
        // Runs five rounds, each awaited before the next, of three parallel updates; round n sets
        // type t to n + t, so the last round leaves 5, 6 and 7.
        repeat(5) { n -> (1..3).map { type -> async(Dispatchers.IO) { vm.updateNotifications(type, n + type, false) } }.awaitAll() }
        // Marking type 1 as seen must bring its count to 0, even though 7 is passed.
        vm.updateNotifications(1, 7, true)
        val docs = CouchbaseDao(DatabaseProvider.getInstance(app.activity).database, NotificationModel::class.java).findAll()
        // All fifteen concurrent writes must land in one document, not one per writer.
        assertEquals(1, docs.size)
        // The expected list maps type 1 to unseenChat, type 2 to unseenMessages and type 3 to
        // unseenSurveys.
        assertEquals(listOf(0, 6, 7), docs[0].let { listOf(it.unseenChat, it.unseenMessages, it.unseenSurveys) })
    }

    /**
     * qOrder is always 1 and descr repeats the code, so only gOrder and the group tell these
     * questions apart.
     */
    private fun question(code: String, group: String, order: Int, type: String, anum: String? = null, abit: String? = null) =
        QuestionModel(gOrder = order, qOrder = 1, qCode = code, group = group, descr = code, type = type, anum = anum, abit = abit)

    @Test
    fun surveyGroupsComeInGroupOrderWithAnswersAndAGroupIsAnsweredOnlyWhenAllItsQuestionsAre() {
        val vm = app.start().let { viewModel() }
        // Room has gOrder 1, which puts it before Service (2) even though it is listed second; R1
        // comes with a numeric answer of 3 and S2 with abit "T", while R2 and S1 are unanswered.
        vm.setCurrentQuestionnaire(QuestionnaireModel(isAnswered = "F", aIntno = "7", questions = listOf(
            question("S1", "Service", 2, "3"), question("R1", "Room", 1, "1", anum = "3"),
            question("S2", "Service", 2, "2", abit = "T"), question("R2", "Room", 1, "2"))))
        val groups = vm.currentSurveyGroups.value!!
        assertEquals(listOf("Room", "Service"), groups.map { it.name })
        assertEquals(listOf("3", null), groups[0].surveys.map { it.answer })
        assertFalse(vm.areGroupSurveysAnswered(0))
        // Answering R2 completes Room; Service still has S1 open, and index 2 has no group at all,
        // so it reads false.
        vm.answerToQuestion("R2", "F")
        assertTrue(vm.areGroupSurveysAnswered(0))
        assertFalse(vm.areGroupSurveysAnswered(1))
        assertFalse(vm.areGroupSurveysAnswered(2))

        vm.answerToQuestion("S1", "More towels")
        val sent = (groups[0].surveys + groups[1].surveys).map { SurveyAnswerModel.Create(2026, 7, it) }
        // R1 gives (3, 0); R2 answered "F" gives abit 0; S1 is a text answer, so both are 0; S2's
        // "T" gives abit 1.
        assertEquals(listOf(3f to 0, 0f to 0, 0f to 0, 0f to 1), sent.map { it.anum to it.abit })
        assertEquals("More towels", sent[2].atext)
    }

    @Test
    fun unsentChatMessagesAreEachKeptOnceUntilSent() {
        app.logIn()
        val vm = viewModel()
        app.server.stop()
        // The server is down, so this send fails; settle gives the request time to end.
        vm.sendMMessage("Late check-out?")
        app.settle(1000)
        vm.sendMMessage("Taxi at 6")
        app.settle(1000)
        // Resending index 3 while the server is still down must keep one entry per message,
        // without adding another.
        vm.resendMMessage(3)
        app.settle(1000)
        // drop(3) skips the three messages the chat already had; the list is sorted because the
        // order of the unsent entries is not checked here, and both must stay at mType 3.
        assertEquals(listOf("Late check-out?" to 3, "Taxi at 6" to 3), vm.mMessages.value!!.drop(3).map { it.mText to it.mType }.sortedBy { it.first })
        // Each unsent message keeps its own intno.
        assertEquals(2, vm.mMessages.value!!.drop(3).map { it.intno }.toSet().size)

        app.server.start()
        vm.resendMMessage(vm.mMessages.value!!.indexOfFirst { it.mText == "Taxi at 6" })
        app.settle(1000)
        // Once the resend succeeds, its type becomes 1 while the other message stays at 3, and the
        // list order is unchanged.
        assertEquals(listOf("Late check-out?" to 3, "Taxi at 6" to 1), vm.mMessages.value!!.drop(3).map { it.mText to it.mType })
    }
}
