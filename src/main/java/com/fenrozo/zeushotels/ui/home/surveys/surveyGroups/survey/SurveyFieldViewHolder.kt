/*
 * Shows a free-text survey question and passes every edit to the shared answer listener, keyed by
 * the question's code.
 */
package com.fenrozo.zeushotels.ui.home.surveys.surveyGroups.survey

import android.view.View
import android.widget.EditText
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.SurveyModel
import com.fenrozo.zeushotels.ui.home.surveys.surveyGroups.OnAnswerChangedListener
import com.fenrozo.zeuskit.ui.views.TextField
import com.fenrozo.zeuskit.ui.views.TextFieldListener

class SurveyFieldViewHolder(
    itemView: View,
    onAnswerChangedListener: OnAnswerChangedListener
) : SurveyViewHolder(itemView, onAnswerChangedListener), TextFieldListener {

    private val textField = itemView.findViewById<TextField>(R.id.text_field)

    init {
        textField.setTextFieldListener(this)
    }

    override fun bind(model: SurveyModel) {
        super.bind(model)
        // onTextChanged reads the question code back from the tag. If the tag is not a String,
        // nothing is reported.
        textField.tag = model.qCode
        textField.setText(model.answer)
        // A question that has already been answered is shown but cannot be edited.
        textField.isEnabled = !model.isAlreadyAnswered
    }

    /**
     * Each edit sends the full current text, not just the change, as the answer for the tagged
     * question.
     */
    override fun onTextChanged(editText: EditText, text: String) {
        val tag = editText.tag
        if(tag is String) {
            onAnswerChangedListener.onAnswerChanged(tag, text)
        }
    }

    override fun onActionChanged(editText: EditText, text: String, action: Int) {
        // do nothing
    }

    override fun onFocusChanged(editText: EditText, text: String, hasFocus: Boolean) {
        // do nothing
    }
}
