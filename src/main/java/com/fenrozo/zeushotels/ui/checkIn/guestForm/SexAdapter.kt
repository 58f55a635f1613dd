/*
 * Feeds plain strings to a spinner through SpinnerAdapter, passing it two row layouts. The parent
 * and child views are both bound by the same setUpView, which writes the string, possibly null,
 * into the row's description_field text view.
 */
package com.fenrozo.zeushotels.ui.checkIn.guestForm

import android.content.Context
import android.view.View
import android.widget.TextView
import com.fenrozo.zeushotels.R
import com.fenrozo.zeuskit.ui.spinner.SpinnerAdapter

class SexAdapter(context: Context) : SpinnerAdapter<String>(context, R.layout.spinner_cell, R.layout.child_spinner_cell) {

    override fun onBindParent(model: String?, viewHolder: View) {
        setUpView(model, viewHolder)
    }

    override fun onBindChild(model: String?, viewHolder: View) {
        setUpView(model, viewHolder)
    }

    private fun setUpView(text: String?, viewHolder: View) {
        viewHolder.findViewById<TextView>(R.id.description_field).apply {
            this.text = text
        }
    }
}
