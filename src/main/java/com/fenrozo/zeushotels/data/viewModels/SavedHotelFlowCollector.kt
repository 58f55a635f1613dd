/*
 * A collector that resolves each client list to a hotel through GlobalViewModel and passes that
 * hotel, or null, downstream.
 */
package com.fenrozo.zeushotels.data.viewModels

import com.fenrozo.zeushotels.data.models.ClientModel
import com.fenrozo.zeushotels.data.models.HotelModel
import kotlinx.coroutines.flow.FlowCollector

class SavedHotelFlowCollector(
    private val downstream: FlowCollector<HotelModel?>,
    private val viewModel: GlobalViewModel
) : FlowCollector<List<ClientModel>> {

    override suspend fun emit(value: List<ClientModel>) {
        val client = value.firstOrNull()
        // Null goes downstream when the list is empty or the first client has no hotel code.
        // Otherwise findHotelByCode decides what is emitted.
        downstream.emit(client?.hotelCode?.let { id -> viewModel.findHotelByCode(id) })
    }

}
