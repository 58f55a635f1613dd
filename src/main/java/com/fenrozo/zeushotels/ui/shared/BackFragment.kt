/*
 * A base screen whose layout must contain an ImageView with id back_btn. onViewCreated wires that
 * button to onClick, which forwards back taps to the listener.
 */
package com.fenrozo.zeushotels.ui.shared

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.annotation.LayoutRes
import com.fenrozo.zeushotels.R

open class BackFragment(@LayoutRes contentLayoutId: Int) : BaseFragment(contentLayoutId), View.OnClickListener {

    private lateinit var backBtn: ImageView
    /**
     * While this is null, back taps are ignored.
     */
    var interactionListener: InteractionFragmentListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        backBtn = view.findViewById(R.id.back_btn)
        backBtn.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.back_btn -> {
                interactionListener?.let {
                    it.onInteraction(this, v)
                }
            }
        }
    }


}
