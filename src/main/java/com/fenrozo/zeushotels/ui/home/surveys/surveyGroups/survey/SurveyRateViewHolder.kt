/*
 * Shows a survey question as a star rating and reports each rating to the shared answer listener
 * as text, keyed by the question code on the bar's tag.
 */
package com.fenrozo.zeushotels.ui.home.surveys.surveyGroups.survey

import android.view.View
import android.widget.RatingBar
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.SurveyModel
import com.fenrozo.zeushotels.ui.home.surveys.surveyGroups.OnAnswerChangedListener

open class SurveyRateViewHolder(
    itemView: View,
    onAnswerChangedListener: OnAnswerChangedListener
) : SurveyViewHolder(itemView, onAnswerChangedListener), RatingBar.OnRatingBarChangeListener {

    private val ratingBar = itemView.findViewById<RatingBar>(R.id.rating_bar)

    init {
        ratingBar.onRatingBarChangeListener = this
    }

    override fun bind(model: SurveyModel) {
        super.bind(model)
        ratingBar.tag = model.qCode
        try {
            // A null answer shows zero stars. Non-numeric text throws, is logged, and leaves the
            // bar at whatever rating it already had.
            ratingBar.rating = model.answer?.toFloat() ?: 0f
        }
        catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        ratingBar.isEnabled = !model.isAlreadyAnswered
    }

    /**
     * Only ratings set by the user are reported; a rating set in bind is not.
     */
    override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        val tag = ratingBar.tag
        if(fromUser && tag is String) {
            // The rating is sent as Float text, so four stars becomes "4.0".
            onAnswerChangedListener.onAnswerChanged(tag, rating.toString())
        }
    }
}
