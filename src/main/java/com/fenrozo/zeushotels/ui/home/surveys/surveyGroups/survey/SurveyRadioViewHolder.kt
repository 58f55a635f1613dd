/*
 * Shows a yes/no survey question as two radio buttons and reports the choice as "T" or "F" to the
 * shared answer listener. The question code is stored on the group's tag so the checked-change
 * callback knows which question to report.
 */
package com.fenrozo.zeushotels.ui.home.surveys.surveyGroups.survey

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.SurveyModel
import com.fenrozo.zeushotels.ui.home.surveys.surveyGroups.OnAnswerChangedListener

class SurveyRadioViewHolder(
    itemView: View,
    onAnswerChangedListener: OnAnswerChangedListener
) : SurveyViewHolder(itemView, onAnswerChangedListener), RadioGroup.OnCheckedChangeListener {

    private val radioGroup = itemView.findViewById<RadioGroup>(R.id.radio_group)
    private val yBtn = itemView.findViewById<RadioButton>(R.id.yes_button)
    private val nBtn = itemView.findViewById<RadioButton>(R.id.no_button)

    init {
        radioGroup.setOnCheckedChangeListener(this)
    }

    override fun bind(model: SurveyModel) {
        super.bind(model)
        // The tag is set before the buttons are checked. Checking a button below can then fire
        // onCheckedChanged for this question, so a null answer may be reported back as "T".
        radioGroup.tag = model.qCode
        // A missing answer counts as "yes"
        val isYes = model.answer == null || model.answer == "T"
        yBtn.isChecked = isYes
        nBtn.isChecked = !isYes
        // Both buttons are disabled for an answered question, so the stored choice stays fixed.
        yBtn.isEnabled = !model.isAlreadyAnswered
        nBtn.isEnabled = !model.isAlreadyAnswered
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val tag = group.tag
        if(tag is String) {
            val button = group.findViewById<RadioButton>(checkedId)
            // The answer comes from the button's label, not its id. A label equal to the yes
            // string gives "T", and any other label gives "F".
            val answer = if(button.text.toString() == group.resources.getString(R.string.yes)) "T" else "F"
            onAnswerChangedListener.onAnswerChanged(tag, answer)
        }
    }
}
