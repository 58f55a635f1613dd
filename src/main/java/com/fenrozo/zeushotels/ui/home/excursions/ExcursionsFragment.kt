/*
 * Sets the excursions title in the shared header and registers the fragment itself as the click
 * listener of excursionsBtn, so taps reach the onClick handler it inherits from BackFragment.
 */
package com.fenrozo.zeushotels.ui.home.excursions

import android.os.Bundle
import android.view.View
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.databinding.FragmentExcursionsBinding
import com.fenrozo.zeushotels.ui.shared.BackFragment

class ExcursionsFragment : BackFragment(R.layout.fragment_excursions){
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentExcursionsBinding.bind(view)

        binding.header.headlineField.setText(R.string.excursions)

        binding.excursionsBtn.setOnClickListener(this)
    }
}
