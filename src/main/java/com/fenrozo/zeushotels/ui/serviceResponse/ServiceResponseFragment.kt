/*
 * A full-screen dialog that shows a text passed in through its arguments and reports taps on its
 * continue button to an outside listener. newInstance packs the text into the arguments bundle,
 * onCreate reads it back, and onViewCreated puts it into the description field.
 */
package com.fenrozo.zeushotels.ui.serviceResponse

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.databinding.FragmentServiceResponseBinding
import com.fenrozo.zeushotels.ui.shared.BaseFragmentDialog
import com.fenrozo.zeushotels.ui.shared.InteractionDialogFragmentListener

class ServiceResponseFragment : BaseFragmentDialog(R.layout.fragment_service_response) {

    private var description: String? = null
    /**
     * Whoever shows the dialog sets this; while it is null, continue taps do nothing.
     */
    var interactionListener: InteractionDialogFragmentListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The text comes from arguments rather than a field, so it survives when the system
        // recreates the fragment.
        description = arguments?.getString("description")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentServiceResponseBinding.bind(view)

        binding.descriptionField.setText(description)
        binding.continueBtn.setOnClickListener { clickedView ->
            interactionListener?.let { listener ->
                listener.onInteraction(this, clickedView)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(description: String?) =
            ServiceResponseFragment().apply {
                arguments = bundleOf(
                    Pair("description", description)
                )
            }
    }

}
