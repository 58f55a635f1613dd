/*
 * Adapter that inflates guest_cell for each guest and gives every new holder the input listener,
 * so typing in any cell reaches the fragment's onChange.
 */
package com.fenrozo.zeushotels.ui.checkIn.secondStep

import android.view.View
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.GuestModel
import com.fenrozo.zeuskit.ui.rv.RecyclerAdapter

class GuestAdapter : RecyclerAdapter<GuestModel, GuestViewHolder>() {
    var inputChangedListener: GuestViewHolder.OnInputChangedListener? = null

    override fun getViewHolder(view: View, viewType: Int): GuestViewHolder
            = GuestViewHolder(view).also {
                // The listener is read when a holder is created, so it must be set before the
                // first data arrives.
                it.inputChangedListener = inputChangedListener
            }

    override fun getResId(viewType: Int): Int = R.layout.guest_cell
}
