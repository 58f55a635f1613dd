/*
 * Bundles one checkout submission: booking and wallet fields copied from a LoginModel, status and
 * amounts from a CheckoutStatusModel, the given email, and optional payment token values. The
 * companion factory maps both models' fields by name, so the two sources stay separate: one
 * supplies identity, the other supplies figures.
 */
package com.fenrozo.zeushotels.data.models

import com.fenrozo.everypaysdk.everyPay.EveryPaySuccessfulToken

/**
 * token and uuid are the only var properties, so they can be changed after construction, while
 * every other field is fixed once built.
 */
data class SetCheckoutRequest(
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
    val status: Int?,
    val eWallet: Float?,
    val balance: Float?,
    val roomRate: Float?,
    val roomExtras: Float?,
    val localTax: Float?,
    val email:String,
    var token: String?,
    var uuid: String?
){
    companion object{
        /**
         * Copies values as given, without checks; nullable amounts, room number and wallet ids
         * pass straight through.
         */
        fun create(l:LoginModel, c:CheckoutStatusModel,email:String ,token: EveryPaySuccessfulToken?): SetCheckoutRequest{
            // With a null token, both token and uuid end up null rather than failing.
            return SetCheckoutRequest(
                year = l.year,
                intno = l.intno,
                lineno = l.lineno,
                refNumber = l.refNumber,
                arrDate = l.arrDate,
                depDate = l.depDate,
                roomType = l.roomType,
                roomNo = l.roomNo ,
                leadName = l.leadName,
                basis = l.basis,
                isWallet = l.isWallet,
                wYear = l.wYear ,
                wIntno = l.wIntno ,
                walletCode = l.walletCode,

                hotelCode = l.hotelCode,
                company = l.company,
                season = l.season,
                custcode = l.custcode,
                mealCode = l.mealCode,

                status = c.status,
                eWallet = c.eWallet ,
                balance = c.balance ,
                roomRate = c.roomRate  ,
                roomExtras = c.roomExtras  ,
                localTax = c.localTax ,

                email = email,
                token = token?.let { token.token },
                uuid = token?.let { token.uuid }
            )
        }
    }
}
