/*
 * Handles incoming push messages and device token changes. A message's data payload is decoded
 * into a PushNotificationModel. Its type then sets a refresh flag in the single stored
 * NotificationModel record, and a system notification may be shown. Token changes are written into
 * the single stored ClientModel record. Both paths get the local database from DatabaseProvider
 * and do their reads and writes on an IO coroutine.
 */
package com.fenrozo.zeushotels.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.fenrozo.zeushotels.MainActivity
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.ClientModel
import com.fenrozo.zeushotels.data.models.NotificationModel
import com.fenrozo.zeushotels.data.models.PushNotificationModel
import com.fenrozo.zeushotels.data.viewModels.StateManager
import com.fenrozo.zeushotels.io.DatabaseProvider
import com.fenrozo.zeuskit.database.CouchbaseDao
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class PushNotificationService : FirebaseMessagingService() {

    private val TAG = javaClass.simpleName

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        Log.i(TAG, "onMessageReceived: ${remoteMessage.data}")

        // Messages without a data payload are ignored, so nothing is stored or shown for them.
        if (remoteMessage.data.isEmpty()) return

        val model =  try {
            // The string map is turned into JSON text so kotlinx serialization can decode it, and
            // ignoreUnknownKeys lets payloads carry extra keys. Any decoding failure yields null,
            // and the message is then dropped.
            val jsonString = JSONObject(remoteMessage.data as Map<*, *>).toString()
            val json = Json {
                ignoreUnknownKeys = true
            }
            json.decodeFromString<PushNotificationModel>(jsonString)
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }

        if (model == null) return


        // Without a database the message is dropped before any flag is stored or any notification
        // is shown.
        val database = DatabaseProvider.getInstance(this.application)?.database
            ?: return
        val dao = CouchbaseDao(database,NotificationModel::class.java)

        CoroutineScope(Dispatchers.IO).launch {

            // The first stored record is read, updated and written back. This lets flags set by
            // earlier messages stay in place, and a fresh record is used when none exists yet.
            val notification = dao.findOne() ?: NotificationModel()

            // Types other than 0, 1 and 2 set no flag, but the record is still rewritten and a
            // notification can still appear.
            when (model.notificationType) {
                0 -> notification.refreshChat = true
                1 -> notification.refreshMessages = true
                2 -> notification.refreshSurveys = true
            }

            dao.replace(notification)

            // Type 0 uses a fixed title with mText as its text, and every other type uses header
            // and body. For example, a type 0 message while chat is in the foreground sets
            // refreshChat but shows nothing.
            val header = if (model.notificationType == 0) "You have a new message" else model.header
            val body = if (model.notificationType == 0) model.mText else model.body

            // If either text is null, no notification is shown, although the flag has already been
            // saved.
            if (header != null && body != null) {
                if (!StateManager.chatOnForeground || model.notificationType != 0)  {
                    showNotification(header, body)
                }
            }

        }


    }

    internal fun showNotification(title: String, body: String) {

        // Intent to start the main Activity
        val intent = Intent(this@PushNotificationService, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        // Request code 0 here, together with the fixed id 0 passed to notify, means each new
        // notification replaces the one shown before it.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(this@PushNotificationService, 0, intent, 0)

        // Notification channels exist only from API 26, so older devices skip this block and the
        // builder's channel id has no effect there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(NOTIFICATION_ID, getString(R.string.hotel_notification), importance).apply {
                description = getString(R.string.hotel_notification)
            }
            val notificationManager: NotificationManager? = getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(channel)
        }

        val defaultSoundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        val notificationBuilderCompat = NotificationCompat.Builder(this@PushNotificationService, NOTIFICATION_ID)
            .setSmallIcon(R.mipmap.notification_icon)
            .setContentIntent(pendingIntent)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(0, notificationBuilderCompat.build())
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.i(TAG, "onNewToken: $token")
        val database = DatabaseProvider.getInstance(this.application)?.database
            ?: return
        val dao = CouchbaseDao(database, ClientModel::class.java)

        // Only the token is changed, so any other fields of an existing ClientModel are kept.
        CoroutineScope(Dispatchers.IO).launch {
            val clientModel = dao.findOne() ?: ClientModel()
            clientModel.token = token
            dao.replace(clientModel)
        }
    }

    companion object {
        /**
         * The same id names the channel created in showNotification and the channel the builder
         * posts to.
         */
        private const val NOTIFICATION_ID = "zeus_notification"
    }

}
