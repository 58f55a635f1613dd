/*
 * Renders one FoodBeveragesModel entry as a fixed drawable above a nested vertical list of its
 * departments. Each holder owns its own DepartmentAdapter, which is set up once in init with the
 * click listener passed in, so department taps reach that listener. Bind only reloads the image
 * and swaps the list.
 */
package com.fenrozo.zeushotels.ui.home.foodsBeverages.departments

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.DepartmentModel
import com.fenrozo.zeushotels.data.models.FoodBeveragesModel
import com.fenrozo.zeuskit.ui.other.AdapterClickListener
import com.fenrozo.zeuskit.ui.rv.RecyclerViewHolder

class DepartmentsViewHolder(
    itemView: View,
    completion: AdapterClickListener<DepartmentModel>
    ): RecyclerViewHolder<FoodBeveragesModel>(itemView) {

    private val imageHolder = itemView.findViewById<ImageView>(R.id.image_holder)
    private val recyclerView = itemView.findViewById<RecyclerView>(R.id.recycler_view)
    private val adapter = DepartmentAdapter()

    init {
        recyclerView.layoutManager = LinearLayoutManager(itemView.context)
        recyclerView.adapter = adapter
        adapter.setAdapterClickListener(completion)
    }

    override fun bind(model: FoodBeveragesModel) {

        with(imageHolder.context){
            Glide.with(imageHolder.context)
                .load(R.drawable.menu_image)
                .centerCrop()
                .into(imageHolder)
        }

        // A null departments list is submitted as empty, which clears rows left over from an
        // earlier bind.
        adapter.submitList(model.departments ?: arrayListOf())
    }
}
