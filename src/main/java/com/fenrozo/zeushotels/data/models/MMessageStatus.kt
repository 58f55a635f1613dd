/*
 * Serializable model carrying one integer msgSync value, which defaults to zero when it is absent.
 */
package com.fenrozo.zeushotels.data.models

import kotlinx.serialization.Serializable

@Serializable
data class MMessageStatus(
    //MsgSync
    val msgSync: Int = 0
)
