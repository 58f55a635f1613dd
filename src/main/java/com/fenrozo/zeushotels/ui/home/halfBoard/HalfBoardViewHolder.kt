/*
 * Binds one half-board transaction to its cell: the four text views are looked up once when the
 * holder is built, and bind writes date, time, description and amount into them on every reuse.
 */
package com.fenrozo.zeushotels.ui.home.halfBoard

import android.view.View
import android.widget.TextView
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.HalfBoardModel
import com.fenrozo.zeuskit.ui.rv.RecyclerViewHolder

class HalfBoardViewHolder(v: View) : RecyclerViewHolder<HalfBoardModel>(v) {

    private val transactionDateField = v.findViewById<TextView>(R.id.transaction_date_field)
    private val timeField = v.findViewById<TextView>(R.id.time_field)
    private val itemDescriptionField = v.findViewById<TextView>(R.id.item_description_field)
    private val amountField = v.findViewById<TextView>(R.id.amount_field)

    override fun bind(model: HalfBoardModel) {
        transactionDateField.text = model.transDate
        timeField.text = model.time
        itemDescriptionField.text = model.itemDescr
        // A null value sets null text, which leaves the field empty. Otherwise the number is shown
        // by its plain toString, with no currency formatting.
        amountField.text = model.value?.toString()
    }
}
