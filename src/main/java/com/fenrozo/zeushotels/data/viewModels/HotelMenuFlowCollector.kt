/*
 * A collector that maps each client list to a hotel menu list through GlobalViewModel and passes
 * the result downstream.
 */
package com.fenrozo.zeushotels.data.viewModels

import com.fenrozo.zeushotels.data.models.ClientModel
import com.fenrozo.zeushotels.data.models.HotelMenuModel
import kotlinx.coroutines.flow.FlowCollector

class HotelMenuFlowCollector(
    private val downstream: FlowCollector<List<HotelMenuModel>>,
    private val viewModel: GlobalViewModel
) : FlowCollector<List<ClientModel>> {

    override suspend fun emit(value: List<ClientModel>) {
        val client = value.firstOrNull()
        // Only the first client is used, so [A, B] gives A's menu. An empty list, or a null from
        // extractHotelMenu, emits a new empty ArrayList.
        downstream.emit(client?.let { viewModel.extractHotelMenu(it) } ?: arrayListOf())
    }

}
