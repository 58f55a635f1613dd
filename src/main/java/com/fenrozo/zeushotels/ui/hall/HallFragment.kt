/*
 * Runs the hotel hall screen. It fills a reservations list and a welcome headline from view-model
 * LiveData, and handles its buttons through one shared onClick. onViewCreated must run first,
 * because it creates the adapter, dialog and toast that the listeners and onClick use. The binding
 * is cleared in onDestroyView, so views are reached through safe calls. Login sends the typed user
 * id, shows progress until the view model answers, then either navigates home or shows the
 * returned message.
 */
package com.fenrozo.zeushotels.ui.hall

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.ReservationModel
import com.fenrozo.zeushotels.databinding.FragmentHallBinding
import com.fenrozo.zeushotels.other.DrawableColorManager
import com.fenrozo.zeushotels.ui.shared.BaseFragment
import com.fenrozo.zeushotels.ui.shared.HotelsAdapter
import com.fenrozo.zeuskit.ui.views.ToastMessage

class HallFragment: BaseFragment(R.layout.fragment_hall), View.OnClickListener{
    private lateinit var navController: NavController
    /**
     * Null before onViewCreated and after onDestroyView, so late callbacks that use safe calls do
     * nothing.
     */
    private var binding: FragmentHallBinding? = null
    private lateinit var tMessage: ToastMessage
    private lateinit var dUserId: Dialog
    private lateinit var reservationsAdapter: HotelsAdapter<ReservationModel>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)
        binding = FragmentHallBinding.bind(view)


        reservationsAdapter = HotelsAdapter(view.context)
        binding?.reservationsField?.adapter = reservationsAdapter


        binding?.userIdField?.also {
            DrawableColorManager().applyDrawableStartColorInto(
                    it,
                    ContextCompat.getColor(view.context, R.color.iconColorOutside)
            )
        }

        // The got_it button reports to this fragment, so onClick is what closes the dialog.
        dUserId = Dialog(view.context)
        dUserId.setContentView(R.layout.dialog_user_id)
        dUserId.findViewById<Button>(R.id.got_it_btn).setOnClickListener(this)


        // The activity is preferred as context; the view's context is used only if the fragment is
        // detached.
        tMessage =
            ToastMessage(
                activity ?: view.context,
                R.layout.toast_message_layout,
                R.id.toast_root,
                R.id.toast_message)
        tMessage.setTextColor(Color.WHITE).setBackgroundColor(ContextCompat.getColor(view.context, R.color.colorAccent))

        setUpListeners()
    }

    private fun setUpListeners(){
        binding?.header?.backBtn?.setOnClickListener(this)
        binding?.infoField?.setOnClickListener(this)
        binding?.checkInBtn?.setOnClickListener(this)
        binding?.loginBtn?.setOnClickListener(this)
        binding?.bookBtn?.setOnClickListener(this)

        viewModel.reservations().observe(viewLifecycleOwner, Observer {
            reservationsAdapter.setDataSet(it)
            // One flag drives the whole reservations section. With zero reservations, the
            // headline, description, list and book button are all set to GONE.
            val visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            binding?.reservationHeadlineField?.visibility = visibility
            binding?.reservationDescriptionField?.visibility = visibility
            binding?.reservationsField?.visibility = visibility
            binding?.bookBtn?.visibility = visibility
        })

        viewModel.liveSavedHotelName().observe(viewLifecycleOwner, Observer {
            // A null hotel name still fills the welcome text, using an empty argument.
            binding?.secondHeadlineField?.text = resources.getString(R.string.welcome_to, it ?: "")
        })
    }

    override fun onDestroyView() {
        // Dismissed before the view is torn down so a dialog that is still showing does not
        // outlive the fragment's view.
        dUserId.dismiss()
        super.onDestroyView()
        binding = null
    }

    override fun onClick(view: View?){
        when (view?.id){
            R.id.back_btn -> activity?.onBackPressed()
            R.id.info_field -> dUserId.show()
            R.id.got_it_btn -> dUserId.dismiss()
            R.id.check_in_btn -> {
                viewModel.eraseCheckInData()
                navController.navigate(R.id.action_hall_to_checkIn)
            }
            R.id.login_btn -> {
                val screen = view ?: return
                val userId = binding?.userIdField?.text?.toString() ?: return
                // An empty id returns before any request is made or the progress bar is shown.
                if (userId.isEmpty()) return
                binding?.progressBar?.visibility = View.VISIBLE
                // The clicked button stays disabled until the response arrives, which blocks
                // repeated login requests.
                screen.isEnabled = false
                viewModel.fetchLogin(userId).observe(viewLifecycleOwner, Observer {
                    binding?.progressBar?.visibility = View.INVISIBLE
                    screen.isEnabled = true
                    // Only status 1 counts as success; any other status shows the server message
                    // in the toast.
                    if (it.status == 1){
                        navController.navigate(R.id.action_hall_to_home)
                    }else{
                        tMessage.setText(it.message)
                        tMessage.show()
                    }
                })
            }
            R.id.book_btn -> {
                // If nothing is selected, or the selected item has no link, the click is ignored.
                val link = (binding?.reservationsField?.selectedItem as? ReservationModel)?.link ?: return
                startBrowserIntent(link)
            }
        }
    }
}
