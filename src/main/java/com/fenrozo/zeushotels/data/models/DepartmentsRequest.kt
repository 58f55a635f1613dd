/*
 * Bundles meal, hotel and company codes; unlike DepartmentMenuRequest it carries no department
 * code.
 */
package com.fenrozo.zeushotels.data.models

data class DepartmentsRequest(
    val mealCode: String,
    val hotelCode: String,
    val companyCode: String,
)
