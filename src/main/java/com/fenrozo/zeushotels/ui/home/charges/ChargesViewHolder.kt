/*
 * Fills one charge row by copying the model's date, description and amount straight into three
 * text views.
 */
package com.fenrozo.zeushotels.ui.home.charges

import android.view.View
import android.widget.TextView
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.ChargeModel
import com.fenrozo.zeuskit.ui.rv.RecyclerViewHolder

class ChargesViewHolder<T: ChargeModel<T>>(itemView: View) : RecyclerViewHolder<T>(itemView) {
    /**
     * The views are looked up once per holder, so bind only sets text, and the charge_cell layout
     * must contain all three ids.
     */
    private val transactionDateField: TextView = itemView.findViewById(R.id.transaction_date_field)
    private val itemDescriptionField: TextView = itemView.findViewById(R.id.item_description_field)
    private val amountField: TextView = itemView.findViewById(R.id.amount_field)

    override fun bind(model: T) {
        transactionDateField.text = model.chargeDate
        itemDescriptionField.text = model.chargeDescription
        amountField.text = model.chargeAmount
    }
}
