/*
 * Fills one service row from a HotelServiceModel and registers the holder itself as the tap
 * listener for the link text, so link taps go through the base holder's click handling.
 */
package com.fenrozo.zeushotels.ui.home.services

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.HotelServiceModel
import com.fenrozo.zeushotels.other.DrawableColorManager
import com.fenrozo.zeuskit.ui.rv.RecyclerViewHolder

class ServiceViewHolder(itemView: View) : RecyclerViewHolder<HotelServiceModel>(itemView) {

    private val titleField: TextView = itemView.findViewById(R.id.title_field)
    private val bodyField: TextView = itemView.findViewById(R.id.body_field)
    private val notesField: TextView = itemView.findViewById(R.id.notes_field)
    private val linkField: TextView = itemView.findViewById(R.id.link_field)

    init {
        linkField.setOnClickListener(this)
    }

    override fun bind(model: HotelServiceModel) {
        titleField.text = model.title
        bodyField.text = model.body
        notesField.text = model.notes
        val link = model.link
        // INVISIBLE rather than GONE keeps the row the same height whether or not a link exists;
        // with no link, the text is also set to null.
        linkField.visibility = if (link != null) View.VISIBLE else View.INVISIBLE
        linkField.text = link?.text
        DrawableColorManager().applyDrawableStartColorInto(
            linkField,
            ContextCompat.getColor(itemView.context, R.color.colorAccent)
        )
    }
}
