/*
 * Adapts HotelMenuModel lists to recycler rows, inflating home_item_cell for every view type and
 * binding each row through a DashboardMenuViewHolder.
 */
package com.fenrozo.zeushotels.ui.home.dashboard

import android.view.View
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.HotelMenuModel
import com.fenrozo.zeuskit.ui.rv.RecyclerListAdapter

class DashboardMenuAdapter : RecyclerListAdapter<HotelMenuModel, DashboardMenuViewHolder>() {
    override fun getResId(viewType: Int): Int = R.layout.home_item_cell

    override fun getViewHolder(view: View, viewType: Int): DashboardMenuViewHolder = DashboardMenuViewHolder(view)
}
