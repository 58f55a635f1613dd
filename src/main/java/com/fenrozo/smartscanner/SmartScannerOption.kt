/*
 * Names the MRZ string fields the scanner reads, with toString giving the engine's field key, and
 * decides whether a recognition result is complete enough to return.
 */
package com.fenrozo.smartscanner

import biz.garretec.smartid.swig.RecognitionResult

enum class SmartScannerOption(private val text: String) {
    ISSUER_MRZ("issuer_mrz"),
    NAME_MRZ("name_mrz"),
    FIRST_NAME_MRZ("first_name_mrz"),
    LAST_NAME_MRZ("last_name_mrz"),
    NUMBER_MRZ("number_mrz"),
    NATIONALITY_MRZ("nationality_mrz"),
    BIRTH_DATE_MRZ("birth_date_mrz"),
    GENDER_MRZ("gender_mrz");

    override fun toString(): String {
        return text
    }

    companion object {
        private val requiredOptions: ArrayList<SmartScannerOption> = arrayListOf(
                ISSUER_MRZ,
                NAME_MRZ,
                FIRST_NAME_MRZ,
                LAST_NAME_MRZ,
                NUMBER_MRZ,
                NATIONALITY_MRZ,
                BIRTH_DATE_MRZ,
                GENDER_MRZ
        )

        fun isResultAccepted(result: RecognitionResult): Boolean {
            var otherFieldsAccepted = true
            var nameAccepted = false
            // Every field other than the two name fields must be accepted. A missing field or a
            // lookup that throws counts as not accepted, and the loop stops at the first such
            // field.
            for (field in requiredOptions.map { it.text }) {
                val status = try {
                    result.GetStringField(field)?.IsAccepted() ?: false
                } catch (ex: Exception) {
                    false
                }
                // The name may come from either of the two name fields; one accepted is enough
                if (field == NAME_MRZ.text || field == FIRST_NAME_MRZ.text) {
                    // Once true it stays true: for example, name_mrz not accepted and
                    // first_name_mrz accepted still gives nameAccepted true.
                    if (!nameAccepted)
                        nameAccepted = status
                } else {
                    otherFieldsAccepted = status
                }
                if (!otherFieldsAccepted)
                    break
            }
            return otherFieldsAccepted && nameAccepted
        }
    }
}
