/*
 * Shows e-wallet entries in a list that a swipe refreshes, and offers a dialog to reload an
 * amount. Swiping calls fetchEWallet on the view model, and the eWallets observer then ends the
 * spinner and submits the list, so the two meet only through that LiveData. A second observer
 * shows the reload button only while liveSavedHotelIsWallet emits true.
 */
package com.fenrozo.zeushotels.ui.home.eWallet

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.EWalletModel
import com.fenrozo.zeushotels.databinding.FragmentEWalletBinding
import com.fenrozo.zeushotels.other.SwipeWidget
import com.fenrozo.zeushotels.ui.home.charges.ChargesAdapter
import com.fenrozo.zeushotels.ui.home.reload.ReloadAmountFragment
import com.fenrozo.zeushotels.ui.shared.BackFragment

class EWalletFragment : BackFragment(R.layout.fragment_e_wallet), SwipeWidget.SwipeListener {
    /**
     * Created with the fragment rather than the view, so the same adapter and its list are
     * attached to each new RecyclerView when the view is recreated.
     */
    private var adapter: ChargesAdapter<EWalletModel> = ChargesAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentEWalletBinding.bind(view)
        binding.header.headlineField.setText(R.string.e_wallet)

        binding.run {
            recyclerView.let {
                it.adapter = adapter
                it.layoutManager = LinearLayoutManager(view.context)
            }
            swipeRefresh.swipeListener = this@EWalletFragment
            reloadBtn.setOnClickListener(this@EWalletFragment)
            swipeRefresh.setColorSchemeResources(R.color.colorAccent)
        }

        viewModel.eWallets.observe(viewLifecycleOwner, Observer {
            binding.swipeRefresh.setRefreshing(false)
            // A null emission clears the list instead of leaving stale entries.
            adapter.submitList(it ?: ArrayList())
        })

        viewModel.liveSavedHotelIsWallet().observe(viewLifecycleOwner, Observer {
            binding.reloadBtn.visibility = if (it) View.VISIBLE else View.GONE
        })
    }

    override fun onSwipe() {
        viewModel.fetchEWallet()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.reload_btn -> {
                ReloadAmountFragment().show(childFragmentManager, ReloadAmountFragment::class.java.simpleName)
            }
            else -> super.onClick(view)
        }
    }
}
