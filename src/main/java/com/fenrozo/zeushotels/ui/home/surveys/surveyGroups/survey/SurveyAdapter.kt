/*
 * Picks a cell layout and a matching view holder from each survey question's type, so one list can
 * mix radio, text field and rating questions. Every holder gets the same answer listener.
 */
package com.fenrozo.zeushotels.ui.home.surveys.surveyGroups.survey

import android.view.View
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.SurveyModel
import com.fenrozo.zeushotels.ui.home.surveys.surveyGroups.OnAnswerChangedListener
import com.fenrozo.zeuskit.ui.rv.RecyclerAdapter

class SurveyAdapter(
    private val onAnswerChangedListener: OnAnswerChangedListener
) : RecyclerAdapter<SurveyModel, SurveyViewHolder>() {

    /**
     * Types 2 and 3 pick the radio and field cells. Any other value falls through to the rating
     * cell in both lookups below, which must stay in step.
     */
    override fun getViewType(model: SurveyModel) = model.type

    override fun getViewHolder(
        view: View,
        viewType: Int
    ) = when(viewType) {
        2 -> SurveyRadioViewHolder(view, onAnswerChangedListener)
        3 -> SurveyFieldViewHolder(view, onAnswerChangedListener)
        else -> SurveyRateViewHolder(view, onAnswerChangedListener)
    }

    override fun getResId(viewType: Int) = when(viewType) {
        2 -> R.layout.question_radio_cell
        3 -> R.layout.question_field_cell
        else -> R.layout.question_rate_cell
    }

}
