/*
 * Supplies the recycler list adapter for menu items: every view type inflates
 * department_menu_item_cell and wraps it in a DepartmentMenuItemViewHolder.
 */
package com.fenrozo.zeushotels.ui.home.foodsBeverages.menu.items

import android.view.View
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.MenuItemModel
import com.fenrozo.zeuskit.ui.rv.RecyclerListAdapter

class DepartmentMenuItemAdapter : RecyclerListAdapter<MenuItemModel, DepartmentMenuItemViewHolder>() {
    override fun getViewHolder(view: View, viewType: Int) = DepartmentMenuItemViewHolder(view)
    override fun getResId(viewType: Int) = R.layout.department_menu_item_cell
}
