/*
 * Shows two buttons that open the hotel information and issue pages in a browser. Each saved URL
 * stream from the view model sets its button's visibility and caches the URL in a field. The
 * fragment listens to both buttons, and onClick opens the cached URL.
 */
package com.fenrozo.zeushotels.ui.home.issues

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.databinding.FragmentIssuesBinding
import com.fenrozo.zeushotels.ui.shared.BackFragment

class IssuesFragment : BackFragment(R.layout.fragment_issues) {

    /**
     * These hold the last URLs seen. They are null until an emission arrives, and a click while
     * null does nothing.
     */
    private var hotelInfoUrl: String? = null
    private var issueUrl: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentIssuesBinding.bind(view)
        binding.header.headlineField.setText(R.string.hotel_covid)
        binding.hotelInfoBtn.setOnClickListener(this)
        binding.issueBtn.setOnClickListener(this)

        viewModel.liveSavedHotelIssuesUrl().observe(viewLifecycleOwner, Observer {
            // INVISIBLE rather than GONE keeps the button's space in the layout when no URL is
            // saved.
            binding.issueBtn.visibility = if (it == null) View.INVISIBLE else View.VISIBLE
            issueUrl = it
        })

        viewModel.liveSavedHotelInfoUrl().observe(viewLifecycleOwner, Observer {
            binding.hotelInfoBtn.visibility = if (it == null) View.INVISIBLE else View.VISIBLE
            hotelInfoUrl = it
        })
    }

    override fun onClick(view: View) {
        when(view.id) {
            R.id.hotel_info_btn -> {
                hotelInfoUrl?.let { startBrowserIntent(it) }
            }
            R.id.issue_btn -> {
                issueUrl?.let { startBrowserIntent(it) }
            }
            else -> super.onClick(view)
        }
    }
}
