/*
 * Builds the services screen: a list of hotel services fed from the shared view model, a styled
 * footer line, and chat and phone buttons. Link taps in a row come back through the three-argument
 * onClick and open the link's URL in a browser. The chat button waits for the message status
 * before asking the host to navigate. The phone button reads the saved hotel on each tap and dials
 * its number.
 */
package com.fenrozo.zeushotels.ui.home.services

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager

import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.HotelMenuModel
import com.fenrozo.zeushotels.data.models.HotelServiceModel
import com.fenrozo.zeushotels.databinding.FragmentServicesBinding
import com.fenrozo.zeushotels.ui.shared.BackFragment
import com.fenrozo.zeuskit.ui.other.AdapterClickListener
import com.fenrozo.zeuskit.ui.span.FontCache
import com.fenrozo.zeuskit.ui.span.SpanBuilder

import java.util.ArrayList

class ServicesFragment : BackFragment(R.layout.fragment_services),
    View.OnClickListener, AdapterClickListener<HotelServiceModel> {

    private val adapter = ServicesAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentServicesBinding.bind(view)
        binding.header.headlineField.setText(R.string.services)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        // Builds three parts in a row, with the middle one bold in the text color and the outer
        // two regular in gray; if either font fails to load, nothing is appended and the footer
        // gets an empty span.
        val descriptionSpan = SpanBuilder()
        val textColor = ContextCompat.getColor(view.context, R.color.textColor)
        val gray4Color = ContextCompat.getColor(view.context, R.color.gray4)
        val boldTF = FontCache.getTypeface(view.context, R.font.century_gothic_bold)
        val regularTF = FontCache.getTypeface(view.context, R.font.century_gothic_regular)
        if (boldTF != null && regularTF != null) {
            descriptionSpan.appendColorTypeface(
                text = resources.getString(R.string.for_),
                typeface = regularTF,
                color = gray4Color
            ).appendColorTypeface(
                text = resources.getString(R.string.requests),
                typeface = boldTF,
                color = textColor
            ).appendColorTypeface(
                text = resources.getString(R.string.reception_call_chat),
                typeface = regularTF,
                color = gray4Color
            )
        }
        binding.footerDescription.text = descriptionSpan
        binding.chatBtn.setOnClickListener(this)
        binding.phoneBtn.setOnClickListener(this)
        adapter.setAdapterClickListener(this)
        // A null emission is submitted as an empty list instead of being passed through.
        viewModel.liveSavedHotelServices()
            .observe(
                viewLifecycleOwner
            ) { array -> adapter.submitList(array ?: ArrayList()) }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.chat_btn -> {
                // Keep the button disabled until the message status arrives
                view.isEnabled = false
                // The status decides the outcome: null re-enables the button and stops there; 1
                // records CHAT as the home destination and notifies the interaction listener; any
                // other value, such as 0, only re-enables the button.
                viewModel.mMessageStatus.observe(viewLifecycleOwner) { status ->
                    view.isEnabled = true
                    val success = status ?: return@observe
                    if (success == 1) {
                        viewModel.homeDestination = HotelMenuModel.Type.CHAT.toString()
                        interactionListener?.onInteraction(this, view)
                    }
                }
            }
            R.id.phone_btn -> {
                // A new LiveData over the saved-hotel stream is made on each tap; while the hotel
                // or its phone number is null, nothing is dialed and the observer stays until a
                // number arrives or the view is destroyed.
                val liveHotel = viewModel.liveSavedHotel().asLiveData()
                liveHotel
                    .observe(viewLifecycleOwner) { hotel ->
                        hotel?.phoneNumber?.let { number ->
                            // one call a tap: a later write of the client must not dial again
                            liveHotel.removeObservers(viewLifecycleOwner)
                            startCallPhoneIntent(number)
                        }
                    }
            }
            else -> super.onClick(view)
        }
    }

    override fun onClick(view: View, model: HotelServiceModel, position: Int) {
        when (view.id) {
            R.id.link_field -> {
                // A link without a URL is ignored.
                model.link?.url?.let { url ->
                    startBrowserIntent(url)
                }
            }
        }
    }
}
