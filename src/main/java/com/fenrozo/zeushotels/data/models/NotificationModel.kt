/*
 * Keeps chat, message and survey totals next to how many of each have been seen, and marks the
 * class as a Notification document. The unseen counts are computed on read rather than stored, and
 * the refresh flags can be set one by one or all together.
 */
package com.fenrozo.zeushotels.data.models

import com.fenrozo.zeuskit.database.protocols.CouchbaseDocument
import com.fenrozo.zeuskit.database.protocols.Id
import java.util.UUID
import kotlin.math.max

@CouchbaseDocument(type = "Notification")
data class NotificationModel(
    @Id
    val id: String = UUID.randomUUID().toString(),
    var chatCount: Int = 0,
    var messagesCount: Int = 0,
    var surveysCount: Int = 0,
    var seenChatCount: Int = 0,
    var seenMessagesCount: Int = 0,
    var seenSurveysCount: Int = 0,
    var refreshChat: Boolean = false,
    var refreshMessages: Boolean = false,
    var refreshSurveys: Boolean = false
) {
    /**
     * Gives all three refresh flags the same value; to change one category, set its own property.
     */
    fun setRefresh(refresh: Boolean) {
        refreshChat = refresh
        refreshMessages = refresh
        refreshSurveys = refresh
    }

    /**
     * Floored at zero: with chatCount 3 and seenChatCount 5 this gives 0, not -2. The other two
     * unseen getters follow the same rule.
     */
    val unseenChat: Int
        get() = max(chatCount - seenChatCount, 0)

    val unseenMessages: Int
        get() = max(messagesCount - seenMessagesCount, 0)

    val unseenSurveys: Int
        get() = max(surveysCount - seenSurveysCount, 0)
}
