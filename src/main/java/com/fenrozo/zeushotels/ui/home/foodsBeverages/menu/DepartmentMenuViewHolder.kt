/*
 * Row holder for a department menu: it shows the page description and lists the menu's items in a
 * nested vertical list.
 */
package com.fenrozo.zeushotels.ui.home.foodsBeverages.menu

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.DepartmentMenuModel
import com.fenrozo.zeushotels.ui.home.foodsBeverages.menu.items.DepartmentMenuItemAdapter
import com.fenrozo.zeuskit.ui.rv.RecyclerViewHolder

class DepartmentMenuViewHolder(view: View) : RecyclerViewHolder<DepartmentMenuModel>(view) {

    private val descriptionField = view.findViewById<TextView>(R.id.description_field)
    private val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
    /**
     * One nested adapter per holder, created once and reused. bind only submits a new list, so
     * when a recycled holder shows another department, only its items are swapped in.
     */
    private val adapter = DepartmentMenuItemAdapter()

    init {
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.adapter = adapter
    }

    override fun bind(model: DepartmentMenuModel) {
        descriptionField.text = model.pageDescr
        adapter.submitList(model.items)
    }
}
