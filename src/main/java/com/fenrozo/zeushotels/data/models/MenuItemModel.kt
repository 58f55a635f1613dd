/*
 * A serializable menu entry for list adapters to diff, matching rows by item code and redrawing
 * them when description or price changes.
 */
package com.fenrozo.zeushotels.data.models

import com.fenrozo.zeuskit.ui.rv.ListAdapterItem
import kotlinx.serialization.Serializable

@Serializable
data class MenuItemModel(
    val itemCode: String? = null,
    val itemDescr: String? = null,
    val price: Float? = null
): ListAdapterItem<MenuItemModel> {
    override fun areItemsTheSame(model: MenuItemModel): Boolean {
        // Two entries whose codes are both null count as the same item.
        return itemCode == model.itemCode
    }

    override fun areContentsTheSame(model: MenuItemModel): Boolean {
        return itemDescr == model.itemDescr &&
                price == model.price
    }
}
