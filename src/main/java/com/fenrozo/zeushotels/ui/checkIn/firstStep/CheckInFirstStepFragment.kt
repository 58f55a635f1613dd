/*
 * Collects a reference number and a surname, asks the view model for the check-in status, and
 * shows either the room details or an error message. A click on continue checks both fields and
 * starts the request, and failures come back through the LiveData that the request returns. The
 * checkInStatus observer renders whatever status is current. Both paths end in applyResponse,
 * which also swaps the button's click handler: once a result is shown, the next click goes to
 * interactionListener, which the parent fragment sets.
 */
package com.fenrozo.zeushotels.ui.checkIn.firstStep

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.CheckInStatusModel
import com.fenrozo.zeushotels.databinding.FragmentCheckInFirstStepBinding
import com.fenrozo.zeushotels.ui.shared.BaseFragment
import com.fenrozo.zeushotels.ui.shared.InteractionFragmentListener

class CheckInFirstStepFragment : BaseFragment(R.layout.fragment_check_in_first_step),
    View.OnClickListener {

    private var binding: FragmentCheckInFirstStepBinding? = null
    var interactionListener: InteractionFragmentListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentCheckInFirstStepBinding.bind(view).apply {
            // The button starts in its not-activated state, and both fields start activated; a
            // submit clears the flag on any field left empty.
            continueBtn?.isActivated = false
            refNumberField?.isActivated = true
            surnameField?.isActivated = true
        }.also {
            it.continueBtn?.setOnClickListener(this)
        }
        viewModel.checkInStatus.observe(viewLifecycleOwner, Observer {
            // A null status counts as no result, so the error area is shown with no message set.
            applyResponse(it, null, null != it)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onClick(v: View?) {
        when (v?.id ?: 0) {
            R.id.continue_btn -> {

                // Each empty field loses its activated state, and the request is sent only when
                // both fields have text.
                binding?.refNumberField?.text?.toString()?.also { refNumber ->
                    binding?.surnameField?.text?.toString()?.also { surname ->

                        binding?.refNumberField?.isActivated = refNumber.isNotEmpty()
                        binding?.surnameField?.isActivated = surname.isNotEmpty()

                        if (refNumber.isNotEmpty() && surname.isNotEmpty()) {

                            // Stays disabled until applyResponse enables it again, which blocks a
                            // second submit while the request is running.
                            binding?.continueBtn?.isEnabled = false

                            viewModel.getCheckInStatus(surname, refNumber)
                                .observe(viewLifecycleOwner, Observer {
                                    // Only a failed reply is handled here; a successful one is not
                                    // rendered from this LiveData.
                                    if (!it.success) applyResponse(null, it.message, false)
                                })

                        }
                    }
                }
            }
        }
    }

    /**
     * showResult needs both the flag and a non-null status. For example, success true with a null
     * status still shows the error view and the validate label.
     */
    private fun applyResponse(checkInStatus: CheckInStatusModel?, message: String?, success: Boolean) {
        val showResult = success && null != checkInStatus
        binding?.resultContainer?.visibility = if (showResult) View.VISIBLE else View.INVISIBLE
        binding?.errorMessageField?.visibility = if (showResult) View.INVISIBLE else View.VISIBLE
        binding?.continueBtn?.isActivated = showResult
        binding?.continueBtn?.isEnabled = true
        binding?.continueBtn?.setText(if (showResult) R.string.continue_ else R.string.validate)
        if (showResult) {
            binding?.roomNumberField?.text = checkInStatus?.roomNo
            binding?.roomTypeField?.text = checkInStatus?.roomType
            binding?.basisField?.text = checkInStatus?.basis
            binding?.arrivalDateField?.text = checkInStatus?.arrDate
            binding?.departureDateField?.text = checkInStatus?.depDate
            // After a shown result the button forwards clicks to the parent instead of validating
            // again; the else branch sets validation back.
            binding?.continueBtn?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    interactionListener?.onInteraction(this@CheckInFirstStepFragment, view)
                }
            })
        } else {
            binding?.errorMessageField?.text = message
            binding?.continueBtn?.setOnClickListener(this)
        }
    }

}
