/*
 * Picks a layout and a holder for each chat message from its mType. Type 2 uses the reception
 * cell, type 3 the unsuccessful cell, and any other value the client cell.
 */
package com.fenrozo.zeushotels.ui.home.chat

import android.view.View
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.MMessageModel
import com.fenrozo.zeuskit.ui.rv.RecyclerListAdapter

class ChatAdapter : RecyclerListAdapter<MMessageModel, MMessageViewHolder>() {
    /**
     * The message type doubles as the view type, so getViewHolder and getResId receive mType
     * directly.
     */
    override fun getViewType(model: MMessageModel) = model.mType

    override fun getViewHolder(view: View, viewType: Int): MMessageViewHolder {
        // Unsuccessful messages (type 3) have no date field
        return when (viewType) {
            3 -> MMessageViewHolder(view)
            else -> SuccessfulMMessageViewHolder(view)
        }
    }

    override fun getResId(viewType: Int): Int {
        return when (viewType) {
            2 -> R.layout.mmessage_reception_cell
            3 -> R.layout.mmessage_unsuccessful_cell
            else -> R.layout.mmessage_client_cell
        }
    }
}
