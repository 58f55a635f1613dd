/*
 * Chooses each message row's layout and holder from its resource field. Null or zero gives an
 * event cell with EventViewHolder, and any other value gives an app cell with AppViewHolder.
 */
package com.fenrozo.zeushotels.ui.home.events

import android.view.View
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.MessageModel
import com.fenrozo.zeuskit.ui.rv.RecyclerListAdapter
import com.fenrozo.zeuskit.ui.rv.RecyclerViewHolder

class MessagesAdapter : RecyclerListAdapter<MessageModel, RecyclerViewHolder<MessageModel>>() {
    /**
     * The resource itself is the view type, so each distinct drawable becomes its own view type.
     */
    override fun getViewType(model: MessageModel): Int = model.resource ?: 0

    override fun getViewHolder(view: View, viewType: Int): RecyclerViewHolder<MessageModel> =
        when (viewType) {
            0 -> EventViewHolder(view)
            else -> AppViewHolder(view)
        }

    override fun getResId(viewType: Int): Int = when (viewType) {
        0 -> R.layout.event_cell
        else -> R.layout.app_cell
    }
}
