/*
 * Tests CouchbaseDao on a Couchbase Lite database under Robolectric. Two DAOs, one per model
 * class, share the database named test, so each test also checks that a DAO sees only documents of
 * its own type. openDatabase runs before each test and calls init before any Database is built, as
 * Couchbase Lite requires.
 */
package com.fenrozo.zeuskit.database

import androidx.test.core.app.ApplicationProvider
import com.couchbase.lite.CouchbaseLite
import com.couchbase.lite.Database
import com.couchbase.lite.DatabaseConfiguration
import com.fenrozo.zeushotels.data.models.ClientModel
import com.fenrozo.zeushotels.data.models.NotificationModel
import kotlinx.coroutines.flow.produceIn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CouchbaseDaoTest {

    private lateinit var clients: CouchbaseDao<ClientModel>
    private lateinit var notifications: CouchbaseDao<NotificationModel>

    @Before
    fun openDatabase() {
        CouchbaseLite.init(ApplicationProvider.getApplicationContext())
        val database = Database("test", DatabaseConfiguration())
        clients = CouchbaseDao(database, ClientModel::class.java)
        notifications = CouchbaseDao(database, NotificationModel::class.java)
    }

    @Test
    fun savedObjectsAreFoundByTheirTypeAndId() = runBlocking {
        val client = ClientModel(password = "4711", hotelCode = "ZH01", chatEnabled = true)
        val notification = NotificationModel(chatCount = 3, refreshChat = true)
        assertTrue(clients.save(client))
        assertTrue(notifications.save(listOf(notification)))

        assertEquals(listOf(client), clients.findAll())
        assertEquals(notification, notifications.findOne())
        assertEquals(client, clients.findById(client.id))
        // The notification's id gives null through the client DAO, so an id is expected to find a
        // document only when its type matches too.
        assertNull(clients.findById(notification.id))
        assertEquals(listOf(notification.id), notifications.findAllIds())
    }

    @Test
    fun replaceRemovesTheOldDocumentsOfItsTypeOnly() = runBlocking {
        val notification = NotificationModel(messagesCount = 2)
        clients.save(listOf(ClientModel(token = "a"), ClientModel(token = "b")))
        notifications.save(notification)
        val client = ClientModel(token = "c")

        // Replacing with one client is expected to remove both earlier clients, and the second
        // replace keeps only the copy. The notification in the same database survives both.
        assertTrue(clients.replace(client))
        assertEquals(listOf(client), clients.findAll())
        assertTrue(clients.replace(listOf(client.copy(token = "d"))))
        assertEquals(listOf("d"), clients.findAll().map { it.token })
        assertEquals(listOf(notification), notifications.findAll())
    }

    @Test
    fun updateRefusesObjectsWithoutStoredDocument() = runBlocking {
        val stored = ClientModel(hotelCode = "ZH01")
        clients.save(stored)

        assertFalse(clients.update(ClientModel(hotelCode = "ZH02")))
        // The list holds a copy of the stored client and a new client with no stored document. The
        // whole call is expected to fail and write nothing, as the unchanged findAll shows.
        assertFalse(clients.update(listOf(stored.copy(token = "t"), ClientModel())))
        assertEquals(listOf(stored), clients.findAll())
        assertTrue(clients.update(stored.copy(token = "t")))
        assertEquals("t", clients.findOne()?.token)
    }

    @Test
    fun observeAllEmitsAgainWhenDocumentsOfItsTypeChange() = runBlocking {
        // produceIn turns the flow into a channel in this runBlocking scope, so emissions are
        // awaited one by one; the first is the current empty list.
        val emissions = clients.observeAll().produceIn(this)
        val client = ClientModel(hotelCode = "ZH01")
        assertEquals(emptyList<ClientModel>(), withTimeout(5000) { emissions.receive() })

        clients.save(client)
        assertEquals(listOf(client), withTimeout(5000) { emissions.receive() })
        // No emission may follow this notification save: the next one received must already be the
        // empty list after deleteAll.
        notifications.save(NotificationModel())
        clients.deleteAll()
        assertEquals(emptyList<ClientModel>(), withTimeout(5000) { emissions.receive() })
        // Without this cancel, runBlocking would wait forever for the producing coroutine.
        emissions.cancel()
    }

    @Test
    fun recordIsReadBackAfterTheDatabaseIsOpenedAnew() = runBlocking {
        val client = ClientModel(password = "4711", token = "fcm", hotelCode = "ZH02", isNotGuest = true)
        clients.replace(client)

        val reopened = Database("test", DatabaseConfiguration())
        assertEquals(client, CouchbaseDao(reopened, ClientModel::class.java).findOne())
    }
}
