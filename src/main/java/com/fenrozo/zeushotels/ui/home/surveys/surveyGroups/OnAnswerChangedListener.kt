/*
 * Lets survey cells report a changed answer for a question code.
 */
package com.fenrozo.zeushotels.ui.home.surveys.surveyGroups

interface OnAnswerChangedListener {
    fun onAnswerChanged(code: String, answer: String)
}
