/*
 * Maps a flow of nullable hotels to a flow of their excursions URLs. Collecting it collects the
 * upstream through SavedHotelExcursionsUrlFlowCollector, so a null hotel yields null.
 */
package com.fenrozo.zeushotels.data.viewModels

import com.fenrozo.zeushotels.data.models.HotelModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GlobalViewModelLiveSavedHotelExcursionsUrlInlinedMapClosure(
    private val upstream: Flow<HotelModel?>
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(SavedHotelExcursionsUrlFlowCollector(collector))
    }
}
