/*
 * Shows the opening screen and moves to hotel selection when its next button is tapped, using a
 * nav controller found once the view exists.
 */
package com.fenrozo.zeushotels.ui.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.databinding.FragmentMainBinding

class MainFragment : Fragment(R.layout.fragment_main), View.OnClickListener {

    private lateinit var navController: NavController

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The click listener is attached only after this lookup, so onClick never reads the
        // lateinit field before it is set.
        this.navController = Navigation.findNavController(view)

        val binding = FragmentMainBinding.bind(view)

        binding.nextBtn.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        v?.let {
            // Only next_btn is handled, and taps from any other view are ignored.
            when(v.id) {
                R.id.next_btn -> {
                    navController.navigate(R.id.action_main_to_hotelSelection)
                }
            }
        }
    }

}
