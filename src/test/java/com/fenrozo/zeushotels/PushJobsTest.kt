/*
 * Feeds push messages and tokens to PushNotificationService, created through Robolectric, by
 * calling onMessageReceived and onNewToken directly. Before a push, the test adds the new item to
 * the server's live state with serverAdd, so that the refresh the push triggers finds it. It reads
 * the posted notification from the shadow NotificationManager and the badges from the dashboard
 * rows, and checks tokens in the server's walletGuests state.
 */
package com.fenrozo.zeushotels

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.fenrozo.zeushotels.data.models.ClientModel
import com.fenrozo.zeushotels.data.viewModels.GlobalViewModel
import com.fenrozo.zeushotels.firebase.PushNotificationService
import com.fenrozo.zeushotels.io.DatabaseProvider
import com.fenrozo.zeushotels.io.Repository
import com.fenrozo.zeuskit.database.CouchbaseDao
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Push messages and token, unread badges. */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    /**
     * Only rows laid out as children are searched; first throws if no row carries the name.
     */
    private fun row(name: String) = app.view<RecyclerView>(R.id.dashboard_rv).let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { it.findViewById<TextView>(R.id.description_field).text == name }
    }

    /**
     * The badge text is empty when nothing is unread.
     */
    private fun badge(name: String) = row(name).findViewById<TextView>(R.id.value_field).text.toString()

    /**
     * Opening a row and going back marks that row as seen.
     */
    private fun seen(name: String) {
        row(name).performClick()
        app.settle().click(R.id.back_btn).settle(400) // the pager drops the page after 300 ms
    }

    /**
     * Deserializes the JSON into the server's nested HotelState class of that name and appends it
     * to the live list.
     */
    private fun serverAdd(list: Any, type: String, json: String) =
        (list as MutableList<Any>).add(Gson().fromJson(json, Class.forName("hotelserver.HotelState\$$type")))

    private fun push(vararg data: Pair<String, String>): Notification? {
        Robolectric.setupService(PushNotificationService::class.java)
            .onMessageReceived(RemoteMessage.Builder("zeus@fcm.googleapis.com").setData(mapOf(*data)).build())
        app.settle(2500)
        val manager = app.activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Null when no notification has been posted.
        return shadowOf(manager).allNotifications.lastOrNull()
    }

    @Test
    fun pushMessagesRefreshChatAndEventsAndPostANotification() {
        app.logIn("ZPK7A2")
        // The chat starts with three unread messages.
        assertEquals("3", badge("Reception chat"))
        serverAdd(app.server("state", "seed", "chats", "ZPK7A2"), "ChatMessage",
            """{"year":2026,"intno":9,"mDate":"2026-12-15","mTime":"09:00","mText":"Your taxi is here","mType":2,"user":"Eleni"}""")
        // A GetMMessages push posts a fixed title with the message text and refreshes the chat,
        // taking its badge from 3 to 4.
        val chat = push("endpoint" to "GetMMessages", "mText" to "Your taxi is here")!!
        assertEquals("You have a new message", chat.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Your taxi is here", chat.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("4", badge("Reception chat"))

        // The event goes to hotel 0's messages; the push takes its title from header, and the news
        // badge goes from 2 to 3.
        serverAdd(app.server("state", "seed", "hotels", "0", "messages"), "Message", """{"camDescr":"Wine tasting","camText":"Tonight at 19:00.","conDate":"16/12/2026","picPath":"","resource":0}""")
        val event = push("endpoint" to "GetMessages", "header" to "Wine tasting", "body" to "Tonight at 19:00.")!!
        assertEquals("Wine tasting", event.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("3", badge("News & events"))
    }

    @Test
    fun aChatPushWhileTheChatIsBackOnScreenPostsNoNotification() {
        app.logIn("ZPK7A2").tapText("Reception chat").settle(400)
        // Cycles the activity back to resumed with the chat still on screen.
        app.controller.pause().stop().restart().start().resume()
        assertNull(push("endpoint" to "GetMMessages", "mText" to "Your taxi is here"))
    }

    @Test
    fun aNewTokenIsSentWithALogIn() {
        app.logIn("ZPK7A2")
        // A new token must reach the server's record for the logged-in guest.
        Robolectric.setupService(PushNotificationService::class.java).onNewToken("token-2026")
        app.settle(2000)
        assertEquals("token-2026", app.server("state", "walletGuests", "ZPK7A2", "token"))
    }

    @Test
    fun aTokenUpdateMadeBeforeTheRepositoryHasAServerReachesTheSavedHotel() {
        app.logIn("ZPK7A2")
        // With no server set in the repository, the token update must still reach the saved hotel.
        Repository.getInstance(app.activity).setServer(null) // as right after the view model is created
        val client = runBlocking { CouchbaseDao(DatabaseProvider.getInstance(app.activity).database, ClientModel::class.java).findOne()!! }
        ViewModelProvider(app.activity)[GlobalViewModel::class.java].updateServerToken(client.copy(token = "token-early"))
        app.settle(2000)
        assertEquals("token-early", app.server("state", "walletGuests", "ZPK7A2", "token"))
    }

    @Test
    fun badgesCountTheUnreadAndClearWhenSeen() {
        app.logIn("ZPK7A2")
        val names = listOf("Customer surveys", "Reception chat", "News & events")
        // Going by the badges, one survey, three chat messages and two events are unread after
        // log-in.
        assertEquals(listOf("1", "3", "2"), names.map { badge(it) })
        names.forEach { seen(it) }
        assertEquals(listOf("", "", ""), names.map { badge(it) })
    }
}
