/*
 * Shows the half-board report as a pull-to-refresh list. The view model's halfBoards data feeds
 * the adapter, and a swipe calls fetchEWallet on the view model. The refresh spinner is cleared
 * only when halfBoards next emits.
 */
package com.fenrozo.zeushotels.ui.home.halfBoard

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.databinding.FragmentHalfBoardBinding
import com.fenrozo.zeushotels.other.SwipeWidget
import com.fenrozo.zeushotels.ui.shared.BackFragment

class HalfBoardFragment: BackFragment(R.layout.fragment_half_board), SwipeWidget.SwipeListener {

    /**
     * Created with the fragment rather than with its view, so the same adapter and its list are
     * reused if the view is created again.
     */
    private var adapter: HalfBoardAdapter = HalfBoardAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentHalfBoardBinding.bind(view)
        binding.header.headlineField.setText(R.string.half_board_report)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.swipeRefresh.swipeListener = this
        binding.swipeRefresh.setColorSchemeResources(R.color.colorAccent)
        viewModel.halfBoards.observe(viewLifecycleOwner, Observer {
            // Any emission, null included, stops the spinner.
            binding.swipeRefresh.isRefreshing = false
            // A null value becomes an empty list, so submitList always receives a list.
            adapter.submitList(it ?: arrayListOf())
        })
    }

    override fun onSwipe() {
        viewModel.fetchEWallet()
    }
}
