/*
 * Adapter that mixes two row kinds in one list of FoodBeveragesModel. Each model's type picks the
 * view type, which then picks both the layout and the holder. Only department rows get the click
 * listener.
 */
package com.fenrozo.zeushotels.ui.home.foodsBeverages.menu

import android.view.View

import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.DepartmentModel
import com.fenrozo.zeushotels.data.models.FoodBeveragesModel
import com.fenrozo.zeushotels.ui.home.foodsBeverages.departments.DepartmentsViewHolder
import com.fenrozo.zeushotels.ui.home.foodsBeverages.hotelInfo.HotelInfoViewHolder
import com.fenrozo.zeuskit.ui.other.AdapterClickListener
import com.fenrozo.zeuskit.ui.rv.RecyclerAdapter
import com.fenrozo.zeuskit.ui.rv.RecyclerViewHolder

class FoodBeveragesAdapter(
    private val departmentClickListener: AdapterClickListener<DepartmentModel>,
) :
    RecyclerAdapter<FoodBeveragesModel, RecyclerViewHolder<FoodBeveragesModel>>() {
    override fun getViewType(model: FoodBeveragesModel) = model.type

    /**
     * Only type 0 is treated specially: 0 gives department rows, and any other value, such as 1 or
     * 7, gives hotel info. This check must stay in step with getViewHolder.
     */
    override fun getResId(viewType: Int) = if (viewType == 0) R.layout.departments_cell else R.layout.hotel_info_cell

    override fun getViewHolder(
        view: View,
        viewType: Int,
    ) =
        if (viewType == 0) {
            DepartmentsViewHolder(view, departmentClickListener)
        } else {
            HotelInfoViewHolder(view)
        }
}
