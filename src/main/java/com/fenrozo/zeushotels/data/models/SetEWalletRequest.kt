/*
 * Builds the request that carries a booking's wallet details to the server. The create factory
 * copies every booking field from a LoginModel and adds the caller's email and balance. It then
 * adds the token and uuid taken from a successful payment-SDK token. The data class itself holds
 * no logic beyond its generated equality and copy members.
 */
package com.fenrozo.zeushotels.data.models

import com.fenrozo.everypaysdk.everyPay.EveryPaySuccessfulToken

data class SetEWalletRequest(
    val year: Int,
    val intno: Int,
    val lineno: Int,
    val refNumber: String,
    val arrDate: String,
    val depDate: String,
    val roomType: String,
    val roomNo: String?,
    val leadName: String,
    val basis: String,
    val isWallet: Boolean,
    val wYear: Int?,
    val wIntno: Int?,
    val walletCode: String,
    val hotelCode: String,
    val company: String,
    val season: String,
    val custcode: String,
    val mealCode: String,
    var email: String?,
    val balance: String,
    var token: String,
    var uuid: String
) {

    companion object {
        /**
         * The arguments are positional, so their order must match the constructor's parameter list
         * exactly. Swapping two same-typed fields, such as arrDate and depDate, would still
         * compile. roomNo, wYear and wIntno pass through possibly null.
         */
        fun create(
            l: LoginModel,
            email: String,
            balance: String,
            token: EveryPaySuccessfulToken
        ): SetEWalletRequest {
            return SetEWalletRequest(
                l.year,
                l.intno,
                l.lineno,
                l.refNumber,
                l.arrDate,
                l.depDate,
                l.roomType,
                l.roomNo,
                l.leadName,
                l.basis,
                l.isWallet,
                l.wYear,
                l.wIntno,
                l.walletCode,
                l.hotelCode,
                l.company,
                l.season,
                l.custcode,
                l.mealCode,
                email,
                balance,
                token.token,
                token.uuid
            )
        }
    }
}
