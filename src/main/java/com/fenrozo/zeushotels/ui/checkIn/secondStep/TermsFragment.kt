/*
 * Shows the terms as a dialog, passing 0.9 for both height and width to the base dialog, with back
 * and accept buttons. Back dismisses the dialog itself. Accept hands the click to
 * interactionListener and leaves any dismissal to it.
 */
package com.fenrozo.zeushotels.ui.checkIn.secondStep

import android.os.Bundle
import android.view.View
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.databinding.FragmentTermsBinding
import com.fenrozo.zeushotels.ui.shared.BaseFragmentDialog
import com.fenrozo.zeushotels.ui.shared.InteractionDialogFragmentListener

class TermsFragment : BaseFragmentDialog(R.layout.fragment_terms, false),View.OnClickListener {

    init {
        setHeightPercentage(0.9)
        setWidthPercentage(0.9)
    }

    /**
     * Must be set before the user taps accept; while it is null, accept does nothing.
     */
    var interactionListener : InteractionDialogFragmentListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTermsBinding.bind(view).apply {

            backBtn.setOnClickListener(this@TermsFragment)
            acceptBtn.setOnClickListener(this@TermsFragment)

        }
    }

    override fun onClick(p0: View?) {
        p0?.let{
            when(it.id){
                R.id.back_btn -> {
                    dismiss()
                }
                R.id.accept_btn -> {
                    // The dialog stays open here; the listener receives this fragment and the
                    // tapped view.
                    interactionListener?.onInteraction(this, it)
                }
            }
        }
    }
}
