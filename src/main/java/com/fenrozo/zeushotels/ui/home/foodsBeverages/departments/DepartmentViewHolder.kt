/*
 * Holds one department row: the description TextView is looked up once at construction, and each
 * bind copies the model's depDescr into it.
 */
package com.fenrozo.zeushotels.ui.home.foodsBeverages.departments

import android.view.View
import android.widget.TextView
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.DepartmentModel
import com.fenrozo.zeuskit.ui.rv.RecyclerViewHolder

class DepartmentViewHolder(itemView: View): RecyclerViewHolder<DepartmentModel>(itemView) {

    private val descriptionField = itemView.findViewById<TextView>(R.id.description_field)

    override fun bind(model: DepartmentModel) {
        descriptionField.text = model.depDescr
    }
}
