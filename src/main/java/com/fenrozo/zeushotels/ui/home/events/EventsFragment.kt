/*
 * Lists messages. A tapped event opens in a details dialog, and any other row calls
 * requestToOpenApp. A swipe calls fetchMessages, and the messages observer ends the spinner and
 * submits the list, treating null as empty.
 */
package com.fenrozo.zeushotels.ui.home.events

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.MessageModel
import com.fenrozo.zeushotels.databinding.FragmentEventsBinding
import com.fenrozo.zeushotels.other.SwipeWidget
import com.fenrozo.zeushotels.ui.shared.BackFragment
import com.fenrozo.zeuskit.ui.other.AdapterClickListener

class EventsFragment : BackFragment(R.layout.fragment_events), View.OnClickListener,
    AdapterClickListener<MessageModel>, SwipeWidget.SwipeListener {
    val adapter = MessagesAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var binding = FragmentEventsBinding.bind(view)
        binding.header.headlineField.setText(R.string.new_events)
        binding.swipeRefresh.setColorSchemeResources(R.color.colorAccent)

        binding.recyclerView.let { recyclerView ->
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(view.context)
            binding.header.backBtn.setOnClickListener(this)
            // This must be set so row taps reach onClick(view, model, position) below. The back
            // button goes to the inherited single-argument onClick instead.
            adapter.setAdapterClickListener(this)
            binding.swipeRefresh.swipeListener = this
        }

        viewModel.messages.observe(viewLifecycleOwner, Observer {
            binding.swipeRefresh.setRefreshing(false)
            adapter.submitList(it ?: ArrayList())
        })
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, so messages are marked seen whenever the user leaves the screen or
        // backgrounds the app.
        viewModel.setMessagesAsSeen()
    }

    override fun onClick(view: View, model: MessageModel, position: Int) {
        // Mirrors MessagesAdapter's view types: null or zero rows are events shown in the dialog,
        // and any other resource is an app row.
        when (model.resource) {
            0, null -> {
                EventDetailsFragment.newInstance(model)
                    .show(childFragmentManager, EventDetailsFragment::class.java.simpleName)
            }
            else -> {
                requestToOpenApp("")
            }
        }
    }

    override fun onSwipe() {
        viewModel.fetchMessages()
    }
}
