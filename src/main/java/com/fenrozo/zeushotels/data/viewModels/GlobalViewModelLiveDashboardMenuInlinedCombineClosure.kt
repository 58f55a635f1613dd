/*
 * Builds the dashboard menu list with badge text from five flows. combineTransform waits until
 * every flow has emitted once, then rebuilds all menus from the latest values whenever any flow
 * emits. The caller must pass the flows in this order: charges, e-wallet total, half-board text,
 * unseen notifications and menus; a different order breaks the casts below.
 */
package com.fenrozo.zeushotels.data.viewModels

import com.fenrozo.zeushotels.data.models.HotelMenuModel
import com.fenrozo.zeushotels.data.models.NotificationModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform

class GlobalViewModelLiveDashboardMenuInlinedCombineClosure(
    private vararg val flows: Flow<Any?>
) : Flow<List<HotelMenuModel>> {

    override suspend fun collect(collector: FlowCollector<List<HotelMenuModel>>) {
        return combineTransform(
            *flows
        ) {
            // Indexes 0 to 4 follow the vararg order, and a null charge or e-wallet value throws
            // on these non-null casts.
            val charges: Float = it[0] as Float
            val eWallet: Float = it[1] as Float
            val halfBoard: String? = it[2] as String?
            val unseenNotifications: List<NotificationModel> = it[3] as List<NotificationModel>
            val menus: List<HotelMenuModel> = it[4] as List<HotelMenuModel>
            val processedMenus = menus.map { menu: HotelMenuModel ->
                val msg: String? = when (menu.destination) {
                    HotelMenuModel.Type.CHARGES.toString() -> {
                        String.format("%.2f", charges)
                    }
                    HotelMenuModel.Type.E_WALLET.toString() -> {
                        String.format("%.2f", eWallet)
                    }
                    HotelMenuModel.Type.HALF_BOARD.toString() -> {
                        halfBoard
                    }
                    HotelMenuModel.Type.EVENTS.toString() -> {
                        val messages: Int =
                            unseenNotifications.firstOrNull()?.unseenMessages ?: 0
                        // A count of zero or less gives an empty badge instead of "0".
                        if (messages <= 0) "" else messages.toString()
                    }
                    HotelMenuModel.Type.CHAT.toString() -> {
                        val chat: Int = unseenNotifications.firstOrNull()?.unseenChat ?: 0
                        if (chat <= 0) "" else chat.toString()
                    }
                    HotelMenuModel.Type.SURVEYS.toString() -> {
                        val surveys: Int =
                            unseenNotifications.firstOrNull()?.unseenSurveys ?: 0
                        if (surveys <= 0) "" else surveys.toString()
                    }
                    else -> {
                        // Any other destination gets no badge.
                        null
                    }
                }

                HotelMenuModel(
                    menu.description,
                    menu.icon,
                    menu.color,
                    menu.destination,
                    msg,
                )
            }

            emit(processedMenus)
        }.collect(collector)
    }
}
