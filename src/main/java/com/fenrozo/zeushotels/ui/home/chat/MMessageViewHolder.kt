/*
 * Shows a message's text in a width-limited bubble. It is the holder used for unsuccessful
 * messages and the base class for the dated holder.
 */
package com.fenrozo.zeushotels.ui.home.chat

import android.view.View
import android.widget.TextView
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.MMessageModel
import com.fenrozo.zeushotels.other.ScreenManager
import com.fenrozo.zeuskit.ui.rv.RecyclerViewHolder
import kotlin.math.roundToInt

open class MMessageViewHolder(itemView: View) : RecyclerViewHolder<MMessageModel>(itemView) {
    private val messageField: TextView = itemView.findViewById(R.id.message_field)

    init {
        // This caps the bubble at the screen width divided by 1.7, rounded. For example, a 1080 px
        // screen gives 635 px.
        val maxWidth = (ScreenManager.width.toFloat() / 1.7f).roundToInt()
        messageField.maxWidth = maxWidth
    }

    override fun bind(model: MMessageModel) {
        messageField.text = model.mText
    }
}
