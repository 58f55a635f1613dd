/*
 * Turns a flow of client lists into a flow of single clients, emitting the first client of each
 * list, or null when a list is empty.
 */
package com.fenrozo.zeushotels.data.viewModels

import com.fenrozo.zeushotels.data.models.ClientModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GlobalViewModelLiveClientInlinedMapClosure(private val source: Flow<List<ClientModel>>) : Flow<ClientModel?> {

    override suspend fun collect(collector: FlowCollector<ClientModel?>) {
        return source.collect(object : FlowCollector<List<ClientModel>> {
            override suspend fun emit(value: List<ClientModel>) {
                val client = value.firstOrNull()
                collector.emit(client)
            }

        })
    }
}
