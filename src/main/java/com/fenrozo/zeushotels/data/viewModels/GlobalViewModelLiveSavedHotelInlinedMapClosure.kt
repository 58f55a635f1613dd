/*
 * Maps a flow of client lists to the hotel that matches the first client's hotel code. Each
 * emission goes to SavedHotelFlowCollector, which looks the hotel up through the given
 * GlobalViewModel.
 */
package com.fenrozo.zeushotels.data.viewModels

import com.fenrozo.zeushotels.data.models.ClientModel
import com.fenrozo.zeushotels.data.models.HotelModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GlobalViewModelLiveSavedHotelInlinedMapClosure(
    private val upstream: Flow<List<ClientModel>>,
    private val viewModel: GlobalViewModel
) : Flow<HotelModel?> {

    override suspend fun collect(collector: FlowCollector<HotelModel?>) {
        upstream.collect(SavedHotelFlowCollector(collector, viewModel))
    }

}
