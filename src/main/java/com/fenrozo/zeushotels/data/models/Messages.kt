/*
 * Wraps a list of MessageModel items so it serializes as one object.
 */
package com.fenrozo.zeushotels.data.models

import kotlinx.serialization.Serializable

@Serializable
data class Messages(val messages: List<MessageModel>)
