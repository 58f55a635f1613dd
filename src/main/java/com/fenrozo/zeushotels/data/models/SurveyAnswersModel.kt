/*
 * Groups a list of survey answers under private aIntno, year, hotelCode and company values.
 */
package com.fenrozo.zeushotels.data.models

data class SurveyAnswersModel(
    private val aIntno: Int,
    private val year: Int,
    private val hotelCode: String,
    private val company: String,
    private val answers: List<SurveyAnswerModel>
)
