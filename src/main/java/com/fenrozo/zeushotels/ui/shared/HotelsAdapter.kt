/*
 * A spinner adapter that shows a model's text in each row. Parent and child rows both go through
 * setUpView, and parent rows also get their start icon tinted.
 */
package com.fenrozo.zeushotels.ui.shared

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.other.DrawableColorManager
import com.fenrozo.zeuskit.ui.autocomplete.DescriptionModel
import com.fenrozo.zeuskit.ui.spinner.SpinnerAdapter

class HotelsAdapter<T: DescriptionModel>(context: Context) : SpinnerAdapter<T>(context, R.layout.hotel_spinner_cell, R.layout.child_spinner_cell) {

    override fun onBindParent(model: T?, viewHolder: View) {
        setUpView(model?.text, viewHolder)

        // tint the start drawable of the description field
        val drawableColorManager = DrawableColorManager()
        // A fresh DrawableColorManager tints the start drawable with iconColorOutside on parent
        // rows only, and child rows keep the layout's colors. Both row layouts must hold a
        // TextView with id description_field.
        drawableColorManager.applyDrawableStartColorInto(viewHolder.findViewById<View>(R.id.description_field) as TextView, ContextCompat.getColor(context, R.color.iconColorOutside))

    }

    override fun onBindChild(model: T?, viewHolder: View) {
        setUpView(model?.text, viewHolder)
    }

    private fun setUpView(description: String?, viewHolder: View) {
        val descriptionField = viewHolder.findViewById<TextView>(R.id.description_field)

        // A null model or null text leaves the field empty.
        descriptionField.text = description
    }

}
