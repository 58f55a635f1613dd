/*
 * Dialog that shows one message in full. newInstance passes the message as a Parcelable argument,
 * onCreate reads it back and onViewCreated draws it. The image view is hidden unless the message
 * has a picture path, and the header back button dismisses the dialog.
 */
package com.fenrozo.zeushotels.ui.home.events

import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.MessageModel
import com.fenrozo.zeushotels.databinding.FragmentEventDetailsBinding
import com.fenrozo.zeushotels.ui.shared.BaseFragmentDialog

class EventDetailsFragment : BaseFragmentDialog(R.layout.fragment_event_details) {
    /**
     * Null when the dialog was created without newInstance, and then only the back button is
     * wired.
     */
    private var message: MessageModel? = null

    companion object {
        @JvmStatic
        fun newInstance(message: MessageModel) = EventDetailsFragment().apply {
            arguments = Bundle().apply {
                putParcelable("message", message)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        message = arguments?.getParcelable("message")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var binding = FragmentEventDetailsBinding.bind(view)
        message?.let {
            // Assigned once inside the let, as a val requires. It is true only when a non-empty
            // picPath was handed to Glide, so a null or empty path leaves the image view GONE.
            val hasImage: Boolean

            it.picPath.let { picPath ->
                hasImage = if (picPath.isNullOrEmpty()) {
                    false
                } else {
                    Glide.with(binding.imageHolder.context)
                        .load(picPath)
                        .into(binding.imageHolder)
                    true
                }
            }

            binding.imageHolder.visibility = if (hasImage)
                View.VISIBLE
            else
                View.GONE
            binding.header.headlineField.setText(it.camDescr)
            binding.descriptionField.setText(it.camDescr)
            binding.textField.setText(it.camText)
        }
        binding.header.backBtn.setOnClickListener(object : View.OnClickListener {
            override
            fun onClick(view: View) {
                dismiss()
            }
        })
    }
}
