/*
 * Shows the survey list: questionnaires come from the shared view model, pulling down asks it to
 * fetch surveys again, and tapping a row opens the survey groups for that questionnaire. Each
 * pause marks the surveys as seen.
 */
package com.fenrozo.zeushotels.ui.home.surveys

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.QuestionnaireModel
import com.fenrozo.zeushotels.databinding.FragmentSurveysBinding
import com.fenrozo.zeushotels.other.SwipeWidget
import com.fenrozo.zeushotels.ui.home.surveys.surveyGroups.SurveyGroupsFragment
import com.fenrozo.zeushotels.ui.shared.BackFragment
import com.fenrozo.zeuskit.ui.other.AdapterClickListener

import java.util.ArrayList

class SurveysFragment : BackFragment(R.layout.fragment_surveys), SwipeWidget.SwipeListener,
    AdapterClickListener<QuestionnaireModel> {

    private val adapter = SurveysAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentSurveysBinding.bind(view)
        binding.header.headlineField.setText(R.string.customer_survey)
        binding.swipeRefresh.setColorSchemeResources(R.color.colorAccent)
        binding.header.headlineField.setText(R.string.customer_survey)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.swipeRefresh.swipeListener = this
        adapter.setAdapterClickListener(this)
        viewModel.questionnaires
            .observe(
                viewLifecycleOwner
            ) { questionnaires ->
                binding.swipeRefresh.setRefreshing(false)
                adapter.dataSet = questionnaires ?: ArrayList()
            }
    }

    override fun onPause() {
        super.onPause()
        // This runs on each pause, so the surveys count as seen once the user leaves the screen,
        // not when it opens.
        viewModel.setSurveysAsSeen()
    }

    override fun onSwipe() {
        viewModel.fetchSurveys()
    }

    override fun onClick(view: View, model: QuestionnaireModel, position: Int) {
        // Set first so the current questionnaire is in place before the groups fragment is shown
        // in this fragment's child manager.
        viewModel.setCurrentQuestionnaire(model)
        SurveyGroupsFragment().show(childFragmentManager, SurveyGroupsFragment::class.java.simpleName)
    }
}
