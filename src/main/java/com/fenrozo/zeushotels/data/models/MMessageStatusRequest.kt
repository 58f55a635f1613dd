/*
 * Holds the four mutable string fields of a message status request.
 */
package com.fenrozo.zeushotels.data.models

data class MMessageStatusRequest (
    var hotelCode: String,
    var companyCode: String,
    var season: String,
    var arrDate: String,
) {
    /**
     * Copies every field from a LoginModel, mapping its company to companyCode.
     */
    constructor(login:LoginModel) : this (
        hotelCode = login.hotelCode,
        companyCode = login.company,
        season = login.season,
        arrDate = login.arrDate,
    )
}
