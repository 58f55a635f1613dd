/*
 * A collector that passes on the excursions URL of each hotel it receives and emits null when the
 * hotel is null.
 */
package com.fenrozo.zeushotels.data.viewModels

import com.fenrozo.zeushotels.data.models.HotelModel
import kotlinx.coroutines.flow.FlowCollector

class SavedHotelExcursionsUrlFlowCollector(
    private val downstream: FlowCollector<String?>
) : FlowCollector<HotelModel?> {

    override suspend fun emit(value: HotelModel?) {
        downstream.emit(value?.excursionsUrl)
    }

}
