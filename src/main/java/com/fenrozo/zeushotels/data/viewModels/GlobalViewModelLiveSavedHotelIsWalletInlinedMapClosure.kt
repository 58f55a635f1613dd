/*
 * Wraps a flow of nullable hotels as a flow of wallet flags, emitting one Boolean for each
 * upstream value.
 */
package com.fenrozo.zeushotels.data.viewModels

import com.fenrozo.zeushotels.data.models.HotelModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GlobalViewModelLiveSavedHotelIsWalletInlinedMapClosure(private val source: Flow<HotelModel?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A null hotel emits false rather than null.
        source.collect { value ->
            collector.emit(value?.isWallet ?: false)
        }
    }
}
