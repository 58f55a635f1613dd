/*
 * Shows one survey group as a vertical list of its surveys, built on a nested adapter that passes
 * answer changes to the listener the holder was given.
 */
package com.fenrozo.zeushotels.ui.home.surveys.surveyGroups

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.SurveyGroupModel
import com.fenrozo.zeushotels.ui.home.surveys.surveyGroups.survey.SurveyAdapter
import com.fenrozo.zeuskit.ui.rv.RecyclerViewHolder

class SurveyGroupViewHolder(itemView: View, onAnswerChangedListener: OnAnswerChangedListener) :
    RecyclerViewHolder<SurveyGroupModel>(itemView) {

    private val recyclerView = itemView.findViewById<RecyclerView>(R.id.recycler_view)
    private val adapter = SurveyAdapter(onAnswerChangedListener)

    init {
        recyclerView.layoutManager = LinearLayoutManager(itemView.context)
        recyclerView.adapter = adapter
    }

    /**
     * Rebinding only swaps the nested adapter's data, so a recycled holder keeps its adapter and
     * layout manager.
     */
    override fun bind(model: SurveyGroupModel) {
        adapter.setDataSet(model.surveys)
    }
}
