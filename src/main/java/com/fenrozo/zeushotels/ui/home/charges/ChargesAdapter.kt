/*
 * Binds a list of any ChargeModel type to RecyclerView rows. Each row inflates charge_cell and is
 * wrapped in a ChargesViewHolder of the same type.
 */
package com.fenrozo.zeushotels.ui.home.charges

import android.view.View
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.ChargeModel
import com.fenrozo.zeuskit.ui.rv.RecyclerListAdapter

open class ChargesAdapter<T: ChargeModel<T>> : RecyclerListAdapter<T, ChargesViewHolder<T>>() {
    override fun getViewHolder(view: View, viewType: Int) = ChargesViewHolder<T>(view)

    override fun getResId(viewType: Int) = R.layout.charge_cell
}
