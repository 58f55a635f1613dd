/*
 * Maps a flow of client lists to a flow of hotel menu lists and does no work until it is
 * collected.
 */
package com.fenrozo.zeushotels.data.viewModels

import com.fenrozo.zeushotels.data.models.ClientModel
import com.fenrozo.zeushotels.data.models.HotelMenuModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GlobalViewModelLiveHotelMenuInlinedMapClosure(
    private val upstream: Flow<List<ClientModel>>,
    private val viewModel: GlobalViewModel
) : Flow<List<HotelMenuModel>> {

    override suspend fun collect(collector: FlowCollector<List<HotelMenuModel>>) {
        // Every call to collect collects the upstream anew and sends each client list through
        // HotelMenuFlowCollector before it reaches the caller.
        upstream.collect(HotelMenuFlowCollector(collector, viewModel))
    }

}
