/*
 * Lets the user pick a hotel from a spinner filled by the shared view model, then saves that hotel
 * and moves to the hall screen. onViewCreated binds the views, and the adapter is refilled each
 * time the hotel list changes. The next button reads the spinner's current selection.
 */
package com.fenrozo.zeushotels.ui.hotelSelection

import android.os.Bundle
import android.view.View
import android.widget.Spinner
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.HotelModel
import com.fenrozo.zeushotels.databinding.FragmentHotelSelectionBinding
import com.fenrozo.zeushotels.ui.shared.BaseFragment
import com.fenrozo.zeushotels.ui.shared.HotelsAdapter

class HotelSelectionFragment : BaseFragment(R.layout.fragment_hotel_selection), View.OnClickListener {

    private lateinit var hotelsAdapter: HotelsAdapter<HotelModel>
    private lateinit var hotelsField: Spinner
    private lateinit var navController: NavController

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)

        val binding = FragmentHotelSelectionBinding.bind(view)
        with(binding) {
            nextBtn.setOnClickListener(this@HotelSelectionFragment)
            // The qualified this copies the binding's spinner into the fragment field that onClick
            // reads later.
            this@HotelSelectionFragment.hotelsField = this.hotelsField
        }

        hotelsAdapter = HotelsAdapter(view.context)
        hotelsField.adapter = hotelsAdapter

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // adapter is not fed after teardown.
        viewModel.hotels().observe(viewLifecycleOwner, object : Observer<List<HotelModel>> {
            override fun onChanged(t: List<HotelModel>) {
                hotelsAdapter.setDataSet(t)
            }
        })
    }

    override fun onClick(v: View?) {
        if(v?.id == R.id.next_btn) {
            // The as? cast gives null when nothing is selected or the item is not a HotelModel. In
            // that case the click does nothing.
            val hotel = hotelsField.selectedItem as? HotelModel?
            if(hotel != null) {
                // The hotel is stored in the view model before navigation begins.
                viewModel.setSavedHotel(hotel)
                navController.navigate(R.id.action_hotelSelection_to_hall)
            }
        }
    }
}
