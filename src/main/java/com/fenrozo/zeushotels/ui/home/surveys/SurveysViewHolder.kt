/*
 * Binds one survey row by showing the questionnaire's camDescr in its description field; this
 * holder sets no other view in the row.
 */
package com.fenrozo.zeushotels.ui.home.surveys

import android.view.View
import android.widget.TextView

import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.QuestionnaireModel
import com.fenrozo.zeuskit.ui.rv.RecyclerViewHolder

class SurveysViewHolder(itemView: View) : RecyclerViewHolder<QuestionnaireModel>(itemView) {

    private val descriptionField: TextView = itemView.findViewById(R.id.description_field)

    override fun bind(model: QuestionnaireModel) {
        descriptionField.text = model.camDescr
    }
}
