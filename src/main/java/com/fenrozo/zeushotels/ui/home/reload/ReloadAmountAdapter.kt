/*
 * Lists reload amounts in reload_amount_cell cells and lets the caller read back which amount is
 * marked selected.
 */
package com.fenrozo.zeushotels.ui.home.reload

import android.view.View
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.ReloadAmountModel
import com.fenrozo.zeuskit.ui.rv.RecyclerAdapter

class ReloadAmountAdapter : RecyclerAdapter<ReloadAmountModel, ReloadAmountViewHolder>() {
    override fun getViewHolder(view: View, viewType: Int) = ReloadAmountViewHolder(view)
    override fun getResId(viewType: Int) = R.layout.reload_amount_cell
    /**
     * Returns the first model whose selected flag is set, or null when none is; if several are
     * set, only the first is returned.
     */
    fun getSelectedAmount() = dataSet.find { it.selected }
}
