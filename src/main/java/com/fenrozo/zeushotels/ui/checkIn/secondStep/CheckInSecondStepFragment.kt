/*
 * Second check-in step. It shows the view model's guests in a grid of editable cells, writes each
 * edit back into the matching guest, and submits check-in once the terms box is ticked and
 * validation passes. Guest LiveData feeds the adapter, and the holders report edits through
 * onChange. The terms dialog child reports acceptance through onInteraction, which ticks the box.
 * A successful submit is forwarded to interactionListener; a failure shows the error dialog with
 * the returned message.
 */
package com.fenrozo.zeushotels.ui.checkIn.secondStep

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.GuestModel
import com.fenrozo.zeushotels.databinding.FragmentCheckInSecondStepBinding
import com.fenrozo.zeushotels.other.ScreenManager
import com.fenrozo.zeushotels.ui.shared.BaseFragment
import com.fenrozo.zeushotels.ui.shared.InteractionDialogFragmentListener
import com.fenrozo.zeushotels.ui.shared.InteractionFragmentListener
import com.fenrozo.zeuskit.ui.other.AdapterClickListener

class CheckInSecondStepFragment : BaseFragment(R.layout.fragment_check_in_second_step),
        View.OnClickListener,
        GuestViewHolder.OnInputChangedListener,
        InteractionDialogFragmentListener{
    /**
     * Created once per fragment instance, so it outlives view recreation and is rebound in each
     * onViewCreated.
     */
    private val adapter = GuestAdapter()
    private var binding : FragmentCheckInSecondStepBinding? = null
    private lateinit var eDialog : Dialog
    private lateinit var lDialog : Dialog
    var interactionListener : InteractionFragmentListener? = null
    var adapterClickListener : AdapterClickListener<GuestModel>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentCheckInSecondStepBinding.bind(view).also {
            // One column on phones and two otherwise, stacked vertically.
            it.recyclerView?.layoutManager = StaggeredGridLayoutManager(
                    if(ScreenManager.isPhone(view.context)) 1 else 2
                    , RecyclerView.VERTICAL)
        }
        binding?.recyclerView?.adapter = adapter
        binding?.checkInBtn?.setOnClickListener(this)
        binding?.readTermsField?.setOnClickListener(this)
        // The listener is copied into the adapter only here, so it must be assigned before the
        // view is created.
        adapter.adapterClickListener = adapterClickListener
        adapter.inputChangedListener = this
        // Each emission replaces the whole dataset, and a null list becomes empty.
        viewModel.checkInGuests.observe(viewLifecycleOwner,{
           adapter.dataSet = it ?: ArrayList()
        })

        // The dialogs are rebuilt for each view. The progress dialog is not cancelable, so it
        // stays up until the check-in result dismisses it.
        eDialog = Dialog(view.context).also {
            it.setContentView(R.layout.dialog_failure)
        }

        lDialog = Dialog(view.context).also {
            it.setContentView(R.layout.dialog_process)
            it.setCancelable(false)
        }
    }

    override fun onDestroyView() {
        lDialog.dismiss()
        eDialog.dismiss()
        super.onDestroyView()
        binding = null
    }

    override fun onClick(v: View?) {
        if (v == null) return
        when(v.id){
            R.id.check_in_btn -> {
                // Returns silently if the terms box is unticked or the binding is gone.
                binding?.acceptBox?.also {
                    if(!it.isChecked) return
                } ?: return
                // Invalid guests trigger validation display on the view model instead of a submit.
                if(!viewModel.areCheckInGuestsValid()){
                    viewModel.applyGuestValidation()
                }else{
                    lDialog.show()
                    // Disabling the button blocks duplicate submissions; any result re-enables it.
                    v.isEnabled = false
                    viewModel.setCheckIn().observe(viewLifecycleOwner,{ model ->
                        binding?.checkInBtn?.isEnabled = true
                        lDialog.dismiss()
                        if(model.success)
                            // Passes the clicked button view so the listener can tell which action
                            // finished.
                            interactionListener?.onInteraction(this,v)
                        else{
                            eDialog.findViewById<TextView>(R.id.description_field).text = model.message
                            eDialog.show()
                        }
                    })
                }
            }
            R.id.read_terms_field -> {
                TermsFragment().show(childFragmentManager,TermsFragment::class.java.simpleName)
            }
        }
    }

    override fun onChange(position: Int, editTextId: Int, text: String?) {
        // Edits are written straight onto the guest object in the current list without posting a
        // new value, so observers are not re-triggered. Unknown field ids are ignored.
        val g = viewModel.checkInGuests.value?.get(position) ?: return
        when(editTextId){
            R.id.no_field -> g.addressNo = text
            R.id.address_field -> g.address = text
            R.id.postal_code_field -> g.postalCode = text
            R.id.phone_number_field -> g.phoneNumber = text
            R.id.email_field -> g.email = text
        }
    }

    /**
     * Rewires the terms dialog each time it attaches, including when the child fragment manager
     * restores it after recreation.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        (childFragment as? TermsFragment)?.interactionListener = this
    }

    /**
     * Only the accept button is handled: it ticks the terms box and closes the dialog.
     */
    override fun onInteraction(fragment: DialogFragment, v: View?) {
        when(v?.id){
            R.id.accept_btn ->{
               binding?.acceptBox?.isChecked = true
                fragment.dismiss()
            }
        }
    }
}
