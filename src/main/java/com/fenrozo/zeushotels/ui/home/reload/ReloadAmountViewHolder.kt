/*
 * Binds one preset reload amount to a button whose clicks go to the base view holder. When the
 * model is selected, the button is activated with white text; otherwise it has black text.
 */
package com.fenrozo.zeushotels.ui.home.reload

import android.graphics.Color
import android.view.View
import android.widget.Button
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.ReloadAmountModel
import com.fenrozo.zeuskit.ui.rv.RecyclerViewHolder

class ReloadAmountViewHolder(itemView: View) : RecyclerViewHolder<ReloadAmountModel>(itemView) {

    private val amountBtn: Button = itemView.findViewById(R.id.amount_btn)

    init {
        amountBtn.setOnClickListener(this)
    }

    override fun bind(model: ReloadAmountModel) {
        amountBtn.apply {
            isActivated = model.selected
            // The amount is cut to a whole number for display, so 49.9 shows as 49.
            text = itemView.resources.getString(R.string.integer_value_format, model.amount.toInt())
            setTextColor(if (model.selected) Color.WHITE else Color.BLACK)
        }
    }
}
