/*
 * Binds a food-and-beverages item's hotel-info page into a recycled row, looking up its child
 * views once per holder. Each view is shown only when its value in the nullable hotelInfoPage is
 * non-null, and an image URL is loaded through Glide with center crop.
 */
package com.fenrozo.zeushotels.ui.home.foodsBeverages.hotelInfo

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.FoodBeveragesModel
import com.fenrozo.zeuskit.ui.rv.RecyclerViewHolder

class HotelInfoViewHolder(itemView: View) : RecyclerViewHolder<FoodBeveragesModel>(itemView) {
    private val imageHolder = itemView.findViewById<ImageView>(R.id.image_holder)
    private val headerField = itemView.findViewById<TextView>(R.id.header_field)
    private val firstDescriptionField = itemView.findViewById<TextView>(R.id.first_description_field)
    private val secondDescriptionField =
        itemView.findViewById<TextView>(R.id.second_description_field)
    private val separatorView = itemView.findViewById<View>(R.id.separator_view)

    override fun bind(model: FoodBeveragesModel) {
        val hotelInfo = model.hotelInfoPage
        val image = hotelInfo?.image
        val header = hotelInfo?.header
        val firstDescription = hotelInfo?.firstBody
        val secondDescription = hotelInfo?.secondBody
        imageHolder.isVisible = image != null
        // The load chain returns a non-null target, so the elvis branch runs only when there is no
        // image. Clearing then removes the picture a recycled row may still hold.
        image?.let { str ->
            Glide.with(imageHolder.context)
                .load(str)
                .centerCrop()
                .into(imageHolder)
        } ?: Glide.with(itemView.context).clear(imageHolder)
        headerField.isVisible = header != null
        // Assigning null also wipes any text left from an earlier bind.
        headerField.text = header
        firstDescriptionField.isVisible = firstDescription != null
        // The separator follows the first description, so it is hidden whenever that text is
        // missing.
        separatorView.isVisible = firstDescriptionField.isVisible
        firstDescriptionField.text = firstDescription
        secondDescriptionField.isVisible = secondDescription != null
        secondDescriptionField.text = secondDescription
    }
}
