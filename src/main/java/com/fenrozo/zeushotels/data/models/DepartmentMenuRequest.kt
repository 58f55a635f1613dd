/*
 * Groups four string codes for meal, hotel, company and department into one immutable value with
 * structural equality.
 */
package com.fenrozo.zeushotels.data.models

data class DepartmentMenuRequest(
    val mealCode: String,
    val hotelCode: String,
    val companyCode: String,
    val depCode: String,
)
