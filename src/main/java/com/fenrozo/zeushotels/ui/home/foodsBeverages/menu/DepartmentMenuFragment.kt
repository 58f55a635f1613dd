/*
 * Dialog fragment that shows department menus as swipeable ViewPager2 pages with a tab strip. The
 * adapter is set on the pager before two LiveData streams are observed. Headline updates rebuild
 * the tab labels, and menu updates replace the pages.
 */
package com.fenrozo.zeushotels.ui.home.foodsBeverages.menu

import android.os.Bundle
import android.view.View

import com.google.android.material.tabs.TabLayoutMediator
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.databinding.FragmentDepartmentMenuBinding
import com.fenrozo.zeushotels.ui.shared.BaseFragmentDialog

class DepartmentMenuFragment :
    BaseFragmentDialog(R.layout.fragment_department_menu) {
    private val adapter = DepartmentMenuAdapter()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentDepartmentMenuBinding.bind(view)
        with(binding) {
            header.headlineField.setText(R.string.menu)
            viewPager2.adapter = adapter
            header.backBtn.setOnClickListener { this@DepartmentMenuFragment.dismiss() }
        }

        // Each emission attaches a new mediator, which creates tabs from the pager adapter's item
        // count rather than from this list.
        viewModel.liveDisplayingDepartmentMenuHeadlines().observe(viewLifecycleOwner) { titles ->
            TabLayoutMediator(
                binding.tabLayout2,
                binding.viewPager2,
            ) { tab, position ->
                if (position < titles.size) {
                    tab.text = titles[position]
                }
            }.attach()
        }

        viewModel.liveDisplayingDepartmentMenu().observe(viewLifecycleOwner) { menuModels ->
            adapter.setDataSet(menuModels)
        }
    }
}
