/*
 * Lists DepartmentModel rows through the shared RecyclerListAdapter, inflating the same layout for
 * every view type and wrapping each inflated view in a DepartmentViewHolder.
 */
package com.fenrozo.zeushotels.ui.home.foodsBeverages.departments

import android.view.View
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.DepartmentModel
import com.fenrozo.zeuskit.ui.rv.RecyclerListAdapter

class DepartmentAdapter: RecyclerListAdapter<DepartmentModel, DepartmentViewHolder>() {
    override fun getResId(viewType: Int): Int {
        return R.layout.surveys_cell
    }

    override fun getViewHolder(view: View, viewType: Int): DepartmentViewHolder {
        return DepartmentViewHolder(view)
    }
}
