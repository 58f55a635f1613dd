/*
 * Request pairing a guest surname with a reference number, both required and non-null.
 */
package com.fenrozo.zeushotels.data.models

data class GetCheckInRequest(
    val surName:String,
    val refNumber:String
)
