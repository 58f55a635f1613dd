/*
 * Serializable wrapper that holds the list of questionnaires under the key surveys.
 */
package com.fenrozo.zeushotels.data.models

import kotlinx.serialization.Serializable

@Serializable
data class QuestionnairesModel(
    val surveys:List<QuestionnaireModel>
)
