/*
 * Holds a serializable push payload with optional fields that default to null, and maps its
 * endpoint string to a numeric notification type.
 */
package com.fenrozo.zeushotels.data.models

import kotlinx.serialization.Serializable

@Serializable
data class PushNotificationModel(
    val endpoint: String? = null,
    val header: String? = null,
    val body: String? = null,
    val mText: String? = null
) {
    /**
     * Matches endpoint exactly and case-sensitively, so a null or any other endpoint gives -1.
     */
    val notificationType: Int
        get() = when {
            "GetMMessages" == endpoint -> {
                0
            }

            "GetMessages" == endpoint -> {
                1
            }

            "GetQuestionairs" == endpoint -> {
                2
            }

            else -> {
                -1
            }
        }
}
