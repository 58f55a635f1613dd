/*
 * Extends the base holder by also showing the message's date and time. ChatAdapter uses it for
 * every message type except 3.
 */
package com.fenrozo.zeushotels.ui.home.chat

import android.view.View
import android.widget.TextView
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.MMessageModel

class SuccessfulMMessageViewHolder(itemView: View) : MMessageViewHolder(itemView) {
    private val dateField: TextView = itemView.findViewById(R.id.date_field)

    override fun bind(model: MMessageModel) {
        super.bind(model)
        // mDate and mTime fill the two format slots of date_time_text, in that order.
        dateField.text = String.format(
            itemView.context.getString(R.string.date_time_text),
            model.mDate, model.mTime
        )
    }
}
