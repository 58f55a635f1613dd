/*
 * Holds one private SurveyAnswersModel, questionnairs, as this request's only field.
 */
package com.fenrozo.zeushotels.data.models

data class SaveSurveyRequest(
    private val questionnairs: SurveyAnswersModel
)
