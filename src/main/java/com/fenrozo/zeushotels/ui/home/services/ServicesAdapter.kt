/*
 * Adapter for the services list: every row, whatever its view type, inflates R.layout.service_cell
 * and is bound by a ServiceViewHolder.
 */
package com.fenrozo.zeushotels.ui.home.services

import android.view.View

import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.HotelServiceModel
import com.fenrozo.zeuskit.ui.rv.RecyclerListAdapter

class ServicesAdapter : RecyclerListAdapter<HotelServiceModel, ServiceViewHolder>() {

    override fun getViewHolder(view: View, viewType: Int) = ServiceViewHolder(view)

    override fun getResId(viewType: Int) = R.layout.service_cell
}
