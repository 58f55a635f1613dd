/*
 * Binds a message row whose resource is a drawable. It loads that drawable into the image holder
 * and a fixed store badge into the store button, both center-cropped.
 */
package com.fenrozo.zeushotels.ui.home.events

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.MessageModel
import com.fenrozo.zeuskit.ui.rv.RecyclerViewHolder

class AppViewHolder(itemView: View) : RecyclerViewHolder<MessageModel>(itemView) {
    private val imageHolder: ImageView = itemView.findViewById(R.id.image_holder)
    private val storeBtn: ImageView = itemView.findViewById(R.id.store_btn)

    init {
        // Store-button taps go to the holder's own click handling, which is wired once here rather
        // than on every bind.
        storeBtn.setOnClickListener(this)
    }

    override fun bind(model: MessageModel) {
        if (model.resource != -1) {
            Glide.with(imageHolder.context)
                .load(model.resource)
                .centerCrop()
                .into(imageHolder)
        }

        Glide.with(storeBtn.context)
            .load(R.drawable.play_store_image)
            .centerCrop()
            .into(storeBtn)

    }
}
