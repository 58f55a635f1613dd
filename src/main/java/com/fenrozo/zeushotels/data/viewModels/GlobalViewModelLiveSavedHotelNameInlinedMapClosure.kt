/*
 * Wraps a flow of nullable hotels as a flow of hotel names, emitting once for each upstream value.
 */
package com.fenrozo.zeushotels.data.viewModels

import com.fenrozo.zeushotels.data.models.HotelModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GlobalViewModelLiveSavedHotelNameInlinedMapClosure(private val source: Flow<HotelModel?>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // A null hotel emits null, so collectors must handle absence.
        source.collect { value ->
            collector.emit(value?.hotelName)
        }
    }
}
