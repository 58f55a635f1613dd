/*
 * Adapter that inflates department_menu_cell for every item, whatever the view type, and hands
 * binding to DepartmentMenuViewHolder.
 */
package com.fenrozo.zeushotels.ui.home.foodsBeverages.menu

import android.view.View

import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.DepartmentMenuModel
import com.fenrozo.zeuskit.ui.rv.RecyclerAdapter

class DepartmentMenuAdapter : RecyclerAdapter<DepartmentMenuModel, DepartmentMenuViewHolder>() {
    override fun getResId(viewType: Int) = R.layout.department_menu_cell

    override fun getViewHolder(
        view: View,
        viewType: Int,
    ) = DepartmentMenuViewHolder(view)
}
