/*
 * A collector that passes only the head of each notification list downstream, or null when the
 * list is empty, and drops the rest.
 */
package com.fenrozo.zeushotels.data.viewModels

import com.fenrozo.zeushotels.data.models.NotificationModel
import kotlinx.coroutines.flow.FlowCollector

class NotificationFlowCollector(
    private val downstream: FlowCollector<NotificationModel?>
) : FlowCollector<List<NotificationModel>> {

    override suspend fun emit(value: List<NotificationModel>) {
        downstream.emit(value.firstOrNull())
    }

}
