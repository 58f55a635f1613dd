/*
 * Fills one menu item cell: both text views are looked up once when the holder is built, and bind
 * rewrites them each time the cell is reused.
 */
package com.fenrozo.zeushotels.ui.home.foodsBeverages.menu.items

import android.view.View
import android.widget.TextView
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.MenuItemModel
import com.fenrozo.zeuskit.ui.rv.RecyclerViewHolder

class DepartmentMenuItemViewHolder(v: View): RecyclerViewHolder<MenuItemModel>(v) {

    private val descriptionField = v.findViewById<TextView>(R.id.description_field)
    private val priceField = v.findViewById<TextView>(R.id.price_field)

    override fun bind(model: MenuItemModel) {
        descriptionField.text = model.itemDescr
        // The price is the format argument of the value string resource, so how it looks comes
        // from that resource's format.
        priceField.text = itemView.resources.getString(R.string.value, model.price)
    }
}
