/*
 * Builds one survey answer from a SurveyModel, putting the answer into the field that matches the
 * question type.
 */
package com.fenrozo.zeushotels.data.models

import kotlin.math.roundToInt

data class SurveyAnswerModel(
    val year: Int,
    val Intno: Int,
    val queCode: String,
    var atext: String? = null,
    var abit: Int? = null,
    var anum: Float? = null,
) {
    companion object {
        fun Create(year: Int, intNo: Int, survey: SurveyModel): SurveyAnswerModel {
            var atext = ""
            var abit: Int? = 0
            var anum: Float? = 0.0f
            val answer = survey.answer ?: ""
            // Type 1 fills anum, type 2 fills abit and type 3 fills atext; any other type keeps
            // empty text and zeros.
            when (survey.type) {
                1 -> {
                    anum = try {
                        // Rounds to the nearest whole number, so "2.6" gives 3.0; unparsable or
                        // empty text gives 0.0 instead.
                        answer.toFloat().roundToInt().toFloat()
                    } catch (ex: NumberFormatException) {
                        ex.printStackTrace()
                        0.0f
                    }
                }

                2 -> {
                    atext = ""
                    // Only an exact "T" counts as true.
                    abit = if (answer == "T") 1 else 0
                }

                3 -> {
                    atext = answer
                }
            }
            return SurveyAnswerModel(
                year,
                intNo,
                survey.qCode,
                atext,
                abit,
                anum
            )
        }
    }
}
