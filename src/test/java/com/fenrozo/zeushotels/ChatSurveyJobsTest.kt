/*
 * Drives the reception chat and the surveys through `AppDriver`, with native graphics so the
 * rating bar can measure and draw. The chat tests compare the screen with the server's copy, read
 * through the app's own `Repository`. Stopping and restarting the driver's server makes a send
 * fail and then succeed. Surveys are answered through synthesized touches and typed text, and
 * toasts and dialogs are read from Robolectric's shadows.
 */
package com.fenrozo.zeushotels

import android.view.MotionEvent
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RatingBar
import android.widget.TextView
import com.fenrozo.zeushotels.data.models.MMessagesRequest
import com.fenrozo.zeushotels.io.Repository
import com.fenrozo.zeushotels.ui.home.surveys.surveyGroups.SurveyGroupsFragment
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Chat with reception, surveys: logged in as Anna Keller (ZH01). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatSurveyJobsTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    /** The chat as the hotel server holds it, oldest first. */
    private fun serverChat(): List<String> = runBlocking {
        // The repository returns the chat newest first, hence the reversal; `successModel!!` fails
        // the test when the call did not succeed.
        Repository.getInstance(app.activity).getMMessages(MMessagesRequest("ZPK7A2", "ZH01", "ZEUS")).successModel!!.map { it.mText }.reversed()
    }

    /** The chat's text field (its cells' texts share the id). */
    private fun field() = app.visible().filterIsInstance<EditText>().single { it.id == R.id.message_field }

    /**
     * Puts the text in the field and taps send, then waits a further second beyond the click's own
     * settle so the server call can return.
     */
    private fun send(text: String) = field().setText(text).let { app.click(R.id.send_btn).settle(1000) }

    @Test
    fun chatSendsMessagesSkipsEmptyOnesAndKeepsAFailedOneToSendAgain() {
        app.logIn().tapText("Reception chat").settle(400)
        assertTrue(app.texts().contains("Of course, they are on their way."))
        send("")
        // The chat already held three messages, and sending an empty text adds none.
        assertEquals(3, serverChat().size)
        send("Two more pillows, please")
        assertEquals("Two more pillows, please", serverChat().last())
        assertTrue(app.texts().contains("Two more pillows, please"))

        // With the server down, the next send fails.
        app.server.stop()
        send("Is the spa open tonight?")
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Is the spa open tonight?", "Not sent. Tap to send again.")))
        // The field is cleared even when the send fails; the text stays in the list with the retry
        // label instead.
        assertEquals("", field().text.toString())

        app.server.start()
        // Tapping the failed message sends it again, now that the server is back.
        app.tapText("Is the spa open tonight?").settle(1000)
        assertEquals("Is the spa open tonight?", serverChat().last())
        assertFalse(app.texts().contains("Not sent. Tap to send again."))
        assertTrue(app.texts().contains("Is the spa open tonight?"))
    }

    @Test
    fun chatIsRefusedWhereTheHotelHasNoChat() {
        // The hotel at position 1 has no chat, so a dialog opens instead of the chat page.
        app.logIn("ZBN4Q8", hotel = 1).tapText("Reception chat")
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("The reception chat is not available right now. Please try again later.",
            dialog.findViewById<TextView>(R.id.description_field).text.toString())
        // The chat page's title never appears behind the dialog.
        assertFalse(app.texts().contains("Reception live chat"))
    }

    /** Taps the rating bar on its [stars]th star, as a user does. */
    private fun rate(stars: Int) = app.view<RatingBar>(R.id.rating_bar).run {
        // Aims a quarter star inside the star's right edge: for 4 of 5 stars, x lies 3.75 / 5 =
        // 75% across the content, within the fourth star's 60–80% span.
        val x = paddingLeft + (width - paddingLeft - paddingRight) * (stars - 0.25f) / numStars
        // A down and an up at the same point on the bar's vertical middle, sent straight to the
        // view's touch handler.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { onTouchEvent(MotionEvent.obtain(0, 0, it, x, height / 2f, 0)) }
    }

    /**
     * Reads the text view inside the app's custom toast layout; null when no toast has been shown.
     */
    private fun toastText(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_message)?.text?.toString()

    @Test
    fun surveyIsAnsweredGroupByGroupAndThenShownAsAnswered() {
        app.logIn().tapText("Customer surveys").tapText("Your stay")
        assertNotNull(app.fragment<SurveyGroupsFragment>())
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Room", "Was your room clean on arrival?", "How comfortable is your room?", "Next")))
        // Pressing Next with nothing answered shows the toast and keeps the Room group.
        app.click(R.id.footer_btn)
        assertEquals("Please answer all the questions", toastText())
        assertTrue(app.texts().contains("Room"))

        // Four stars and "no" answer the Room group's two questions, so Next now moves on.
        rate(4)
        app.view<RadioButton>(R.id.no_button).performClick()
        app.click(R.id.footer_btn)
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Service", "How friendly is our staff?", "What could we do better?", "Submit")))
        rate(5)
        app.type(R.id.text_field, "More sunbeds")
        // Submit sends the answers to the server, hence the longer wait.
        app.click(R.id.footer_btn).settle(1000)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Thank you! Your answers were submitted.", dialog.findViewById<TextView>(R.id.description_field).text.toString())
        dialog.dismiss()
        app.settle(1000)
        // Dismissing the thank-you dialog also leaves the survey groups screen.
        assertNull(app.fragment<SurveyGroupsFragment>())

        app.tapText("Your stay")
        // Reopened, the answered survey is read-only and shows the saved answers: 4 stars and
        // "no".
        assertFalse(app.view<RatingBar>(R.id.rating_bar).isEnabled)
        assertEquals(4f, app.view<RatingBar>(R.id.rating_bar).rating)
        assertTrue(app.view<RadioButton>(R.id.no_button).isChecked)
        app.click(R.id.footer_btn)
        assertEquals("More sunbeds", app.view<EditText>(R.id.text_field).text.toString())
        // Looked up with `findViewById` because `view()` throws for a view that is not shown.
        assertFalse("no submit on an answered one", app.root().findViewById<TextView>(R.id.footer_btn).isShown)
    }
}
