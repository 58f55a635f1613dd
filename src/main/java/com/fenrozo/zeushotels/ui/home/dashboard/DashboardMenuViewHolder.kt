/*
 * Fills one dashboard menu row from a HotelMenuModel with description and value text, plus an icon
 * looked up by drawable name and tinted with the model's colour.
 */
package com.fenrozo.zeushotels.ui.home.dashboard

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.HotelMenuModel
import com.fenrozo.zeuskit.ui.rv.RecyclerViewHolder

class DashboardMenuViewHolder(itemView: View) : RecyclerViewHolder<HotelMenuModel>(itemView) {

    private val iv: ImageView = itemView.findViewById(R.id.icon_holder)
    private val descriptionField: TextView = itemView.findViewById(R.id.description_field)
    private val valueField: TextView = itemView.findViewById(R.id.value_field)

    override fun bind(model: HotelMenuModel) {
        descriptionField.text = model.description
        // getIdentifier returns 0 when no drawable has that name in this package.
        Glide.with(itemView.context).load(itemView.resources.getIdentifier(model.icon, "drawable", itemView.context.packageName)).into(iv)
        // SRC_IN paints the icon's opaque pixels in the model colour. parseColor throws
        // IllegalArgumentException if the colour string cannot be parsed.
        iv.setColorFilter(Color.parseColor(model.color), PorterDuff.Mode.SRC_IN)
        valueField.text = model.value
    }
}
