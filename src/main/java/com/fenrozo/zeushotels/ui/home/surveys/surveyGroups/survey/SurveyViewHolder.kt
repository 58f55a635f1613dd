/*
 * Base holder for every survey cell. It shows the question text and keeps the answer listener that
 * each subclass calls when its input changes.
 */
package com.fenrozo.zeushotels.ui.home.surveys.surveyGroups.survey

import android.view.View
import android.widget.TextView
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.SurveyModel
import com.fenrozo.zeushotels.ui.home.surveys.surveyGroups.OnAnswerChangedListener
import com.fenrozo.zeuskit.ui.rv.RecyclerViewHolder

open class SurveyViewHolder(
    itemView: View,
    val onAnswerChangedListener: OnAnswerChangedListener
) : RecyclerViewHolder<SurveyModel>(itemView) {

    /**
     * Every question layout needs a description_field view, because this lookup runs for all of
     * them.
     */
    private val descriptionField = itemView.findViewById<TextView>(R.id.description_field)

    override fun bind(model: SurveyModel) {
        descriptionField.text = model.description
    }
}
