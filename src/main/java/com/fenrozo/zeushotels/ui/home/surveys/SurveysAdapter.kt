/*
 * Adapter for the surveys list: every row, whatever its view type, inflates R.layout.surveys_cell
 * and is bound by a SurveysViewHolder.
 */
package com.fenrozo.zeushotels.ui.home.surveys

import android.view.View

import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.QuestionnaireModel
import com.fenrozo.zeuskit.ui.rv.RecyclerAdapter

class SurveysAdapter : RecyclerAdapter<QuestionnaireModel, SurveysViewHolder>() {

    override fun getViewHolder(view: View, viewType: Int) = SurveysViewHolder(view)

    override fun getResId(viewType: Int) = R.layout.surveys_cell
}
