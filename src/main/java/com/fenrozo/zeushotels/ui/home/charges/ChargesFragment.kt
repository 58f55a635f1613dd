/*
 * Shows the room charges list with its total. The view model's extras feed the adapter, and
 * extrasTotal fills the total label. A swipe on the refresh widget asks the view model to fetch
 * the extras again.
 */
package com.fenrozo.zeushotels.ui.home.charges

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.ExtraModel
import com.fenrozo.zeushotels.databinding.FragmentChargesBinding
import com.fenrozo.zeushotels.other.SwipeWidget
import com.fenrozo.zeushotels.ui.shared.BackFragment

class ChargesFragment : BackFragment(R.layout.fragment_charges), SwipeWidget.SwipeListener {
    private var adapter: ChargesAdapter<ExtraModel> = ChargesAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentChargesBinding.bind(view)

        binding.header.headlineField.setText(R.string.room_charges)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)

        binding.swipeRefresh.swipeListener = this
        binding.swipeRefresh.setColorSchemeResources(R.color.colorAccent)

        viewModel.extras.observe(viewLifecycleOwner, Observer {
            // Every emitted list stops the refresh spinner, so a swipe-started fetch stops
            // spinning once its result arrives.
            binding.swipeRefresh.isRefreshing = false
            adapter.submitList(it)
        })
        viewModel.extrasTotal.observe(viewLifecycleOwner, Observer {
            // The total value is passed as the format argument of the total string resource.
            binding.totalField.text = getString(R.string.total, it)
        })
    }

    override fun onSwipe() {
        viewModel.fetchExtras()
    }
}
