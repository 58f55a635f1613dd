/*
 * Wraps a flow of nullable hotels as a flow of service lists, emitting once for each upstream
 * hotel.
 */
package com.fenrozo.zeushotels.data.viewModels

import com.fenrozo.zeushotels.data.models.HotelModel
import com.fenrozo.zeushotels.data.models.HotelServiceModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GlobalViewModelLiveSavedHotelServicesInlinedMapClosure(private val source: Flow<HotelModel?>) : Flow<List<HotelServiceModel>> {
    override suspend fun collect(collector: FlowCollector<List<HotelServiceModel>>) {
        // A null hotel emits a new empty list, so collectors never get null from this flow.
        source.collect { value ->
            collector.emit(value?.services ?: arrayListOf())
        }
    }
}
