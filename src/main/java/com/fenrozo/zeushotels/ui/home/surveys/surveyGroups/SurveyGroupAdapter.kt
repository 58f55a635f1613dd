/*
 * Supplies the survey group pages, inflating the same cell layout for every view type and giving
 * each holder the shared listener, so answers from every nested survey reach one receiver.
 */
package com.fenrozo.zeushotels.ui.home.surveys.surveyGroups

import android.view.View
import androidx.annotation.LayoutRes
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.SurveyGroupModel
import com.fenrozo.zeuskit.ui.rv.RecyclerAdapter

class SurveyGroupAdapter(private val onAnswerChangedListener: OnAnswerChangedListener) : RecyclerAdapter<SurveyGroupModel, SurveyGroupViewHolder>() {

    override fun getViewHolder(view: View, viewType: Int): SurveyGroupViewHolder {
        return SurveyGroupViewHolder(view, onAnswerChangedListener)
    }

    @LayoutRes
    override fun getResId(viewType: Int): Int {
        return R.layout.survey_group_cell
    }
}
