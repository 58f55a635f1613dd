/*
 * Runs a paged survey dialog in which each ViewPager2 page holds one group and the footer button
 * either advances or, on the last page, saves. Answers from nested cells flow through
 * onAnswerChanged into the view model. Each page change calls setUpView, which sets the headline
 * and makes the footer read Next or Submit, or hides it. Saving shows a success dialog that closes
 * this fragment, or a failure dialog, and a toast warns when the current group is incomplete.
 */
package com.fenrozo.zeushotels.ui.home.surveys.surveyGroups

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.databinding.FragmentSurveyGroupsBinding
import com.fenrozo.zeushotels.ui.shared.BaseFragmentDialog
import com.fenrozo.zeuskit.ui.views.ToastMessage

class SurveyGroupsFragment : BaseFragmentDialog(R.layout.fragment_survey_groups), OnAnswerChangedListener, View.OnClickListener {

    private var binding: FragmentSurveyGroupsBinding? = null
    /**
     * This fragment is the listener, so an answer from any page ends in onAnswerChanged.
     */
    private var adapter = SurveyGroupAdapter(this)

    private lateinit var eDialog: Dialog
    private lateinit var sDialog: Dialog

    private lateinit var tMessage: ToastMessage

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentSurveyGroupsBinding.bind(view)
        binding?.viewPager2?.adapter = adapter
        // Swiping is off, so the only way forward is the footer button, which checks completeness
        // first.
        binding?.viewPager2?.isUserInputEnabled = false
        setUpDialogs(view)
        setUpListeners()
        // Sets up page 0 at once; with an empty adapter itemCount - 1 is -1, so the footer shows
        // Next.
        setUpView(0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // All later uses go through binding?., so they do nothing once it is null.
        binding = null
    }

    private fun setUpListeners() {
        binding?.header?.backBtn?.setOnClickListener(this)
        binding?.footerBtn?.setOnClickListener(this)

        binding?.viewPager2?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                setUpView(position)
            }
        })

        viewModel.currentSurveyGroups.observe(viewLifecycleOwner) {
            // A null list becomes an empty one, so the adapter always receives a list.
            val groups = it ?: mutableListOf()
            adapter.setDataSet(groups)

            if (groups.isNotEmpty()) {
                // The headline takes the first group's name when data arrives; later page changes
                // overwrite it in setUpView.
                binding?.header?.headlineField?.text = groups[0].name
            }
        }

        viewModel.currentQuestionnaireIntNo.observe(viewLifecycleOwner) {
        }

        viewModel.currentQuestionnaireAlreadyAnswered.observe(viewLifecycleOwner) {
        }
    }

    /**
     * Example with 3 groups: page 2 hides the footer if already answered and shows Submit
     * otherwise, while pages 0 and 1 show Next.
     */
    private fun setUpView(position: Int) {
        viewModel.currentSurveyGroups.value?.getOrNull(position)?.let {
            binding?.header?.headlineField?.text = it.name
        }

        // An unknown answered state counts as answered, which hides the footer on the last page.
        val alreadyAnswered = viewModel.currentQuestionnaireAlreadyAnswered.value ?: true
        if (adapter.itemCount - 1 == position && alreadyAnswered) binding?.footerBtn?.isVisible =
            false
        else {
            val buttonTextId = if (adapter.itemCount - 1 == position) R.string.submit else R.string.next
            binding?.footerBtn?.setText(resources.getString(buttonTextId))
            binding?.footerBtn?.isVisible = true
        }
    }

    /**
     * Builds both result dialogs and the warning toast once per view, so onClick only has to show
     * them.
     */
    private fun setUpDialogs(view: View) {
        // Failure dialog
        eDialog = Dialog(view.context).apply {
            setContentView(R.layout.dialog_failure)
            findViewById<TextView>(R.id.description_field).setText(R.string.submitted_unsuccessfully)
        }

        // Success dialog
        sDialog = Dialog(view.context).apply {
            setContentView(R.layout.dialog_success)
            // Dismissing the success dialog also closes this fragment, which ends the survey after
            // a good save.
            setOnDismissListener {
                it.dismiss()
                this@SurveyGroupsFragment.dismiss()
            }
            findViewById<TextView>(R.id.description_field).setText(R.string.submitted_successfully)
        }

        // Uses the activity as context and the view's context when no activity is attached.
        tMessage = ToastMessage(
            context = activity ?: view.context,
            rootLayout = R.layout.toast_message_layout,
            rootViewId = R.id.toast_root,
            messageViewId = R.id.toast_message,
        ).apply {
            setTextColor(Color.WHITE)
                .setBackgroundColor(ContextCompat.getColor(view.context, R.color.colorAccent))
                .setText(resources.getString(R.string.answer_questions))
                .setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 110)
        }
    }

    /**
     * Only records the answer; the page and footer are not refreshed here.
     */
    override fun onAnswerChanged(code: String, answer: String) {
        viewModel.answerToQuestion(code, answer)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_btn -> {
                dismiss()
            }

            R.id.footer_btn -> {
                binding?.viewPager2?.let { viewPager2 ->
                    val currentIndex = viewPager2.currentItem

                    // A null state counts as answered, so the completeness check is skipped.
                    val alreadyAnswered = viewModel.currentQuestionnaireAlreadyAnswered.value ?: true
                    if (!alreadyAnswered && !viewModel.areGroupSurveysAnswered(currentIndex)) {
                        tMessage.show()
                        return
                    }

                    // With 3 groups, page 1 gives nextIndex 2, below itemCount, so the pager
                    // moves; page 2 gives 3, equal to itemCount, so answers are saved.
                    val nextIndex = currentIndex + 1

                    when {
                        nextIndex == adapter.itemCount -> {
                            // The button stays disabled until the save result arrives, so more
                            // taps do not start another save.
                            v?.isEnabled = false
                            // Whatever the outcome, one of the two dialogs opens and the footer
                            // button is enabled again.
                            viewModel.saveSurveys().observe(viewLifecycleOwner) {
                                if (it.success) sDialog.show()
                                else eDialog.show()

                                binding?.footerBtn?.isEnabled = true
                            }
                        }

                        nextIndex < adapter.itemCount -> binding?.viewPager2?.setCurrentItem(
                            nextIndex
                        )
                    }
                }
            }
        }
    }


}
