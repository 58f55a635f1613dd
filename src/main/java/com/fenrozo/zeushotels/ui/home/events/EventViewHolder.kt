/*
 * Binds a plain event row, which MessagesAdapter uses when resource is null or zero, showing the
 * picPath picture and the description.
 */
package com.fenrozo.zeushotels.ui.home.events

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.MessageModel
import com.fenrozo.zeuskit.ui.rv.RecyclerViewHolder

class EventViewHolder(itemView: View) : RecyclerViewHolder<MessageModel>(itemView) {
    private val imageHolder: ImageView = itemView.findViewById(R.id.image_holder)
    private val descriptionField: TextView = itemView.findViewById(R.id.description_field)

    override fun bind(model: MessageModel) {
        // The image is loaded on every bind and replaces the picture of the row previously bound
        // to this holder.
        Glide.with(imageHolder.context)
            .load(model.picPath)
            .into(imageHolder)
        descriptionField.setText(model.camDescr)
    }
}
