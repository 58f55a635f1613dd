/*
 * Recycler list adapter for half-board entries; every view type gets the halfboard_cell layout and
 * a HalfBoardViewHolder, and the class is open so subclasses can change this.
 */
package com.fenrozo.zeushotels.ui.home.halfBoard

import android.view.View
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.HalfBoardModel
import com.fenrozo.zeuskit.ui.rv.RecyclerListAdapter

open class HalfBoardAdapter : RecyclerListAdapter<HalfBoardModel, HalfBoardViewHolder>() {
    override fun getViewHolder(view: View, viewType: Int) = HalfBoardViewHolder(view)
    override fun getResId(viewType: Int) = R.layout.halfboard_cell
}
