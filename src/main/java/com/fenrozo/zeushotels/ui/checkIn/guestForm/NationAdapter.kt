/*
 * Supplies nation rows for the autocomplete fields, built on AutoCompleteAdapter with a row
 * layout, a bold font and black text color. Each row's description_field shows the given
 * SpannableString when there is one, and otherwise falls back to the model's plain text.
 */
package com.fenrozo.zeushotels.ui.checkIn.guestForm

import android.content.Context
import android.text.SpannableString
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenrozo.zeushotels.R
import com.fenrozo.zeuskit.ui.autocomplete.AutoCompleteAdapter
import com.fenrozo.zeuskit.ui.autocomplete.DescriptionModel

class NationAdapter<T : DescriptionModel>(context: Context) : AutoCompleteAdapter<T>(context,
    R.layout.child_spinner_cell, R.font.century_gothic_bold, ContextCompat.getColor(context, R.color.black)) {
    override fun onBindView(model: T?, text: SpannableString?, viewHolder: View) {
        viewHolder.findViewById<TextView>(R.id.description_field).apply {
            this.text = text ?: model?.text
        }
    }

}
