/*
 * Turns a flow of notification lists into a flow of single nullable notifications, with one
 * downstream emission for each upstream list, using NotificationFlowCollector.
 */
package com.fenrozo.zeushotels.data.viewModels

import com.fenrozo.zeushotels.data.models.NotificationModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GlobalViewModelLiveNotificationInlinedMapClosure(
    private val upstream: Flow<List<NotificationModel>>
) : Flow<NotificationModel?> {

    override suspend fun collect(collector: FlowCollector<NotificationModel?>) {
        upstream.collect(NotificationFlowCollector(collector))
    }

}
