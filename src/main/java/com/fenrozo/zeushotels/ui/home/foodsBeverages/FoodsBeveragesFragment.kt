/*
 * Shows food and beverage data as swipeable pages with matching tabs, and opens a department menu
 * when a department is tapped. Two view-model streams feed it: one gives page data to the adapter,
 * and the other gives tab headlines, with each headline update rebuilding the tab mediator. The
 * fragment passes itself to the adapter as click listener, so onClick gets the tapped department,
 * fetches its menu and shows DepartmentMenuFragment as a dialog once the fetch succeeds.
 */
package com.fenrozo.zeushotels.ui.home.foodsBeverages

import android.os.Bundle
import android.view.View
import com.google.android.material.tabs.TabLayoutMediator
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.DepartmentModel
import com.fenrozo.zeushotels.databinding.FragmentFoodsBeveragesBinding
import com.fenrozo.zeushotels.ui.home.foodsBeverages.menu.DepartmentMenuFragment
import com.fenrozo.zeushotels.ui.home.foodsBeverages.menu.FoodBeveragesAdapter
import com.fenrozo.zeushotels.ui.shared.BackFragment
import com.fenrozo.zeuskit.ui.other.AdapterClickListener

class FoodsBeveragesFragment : BackFragment(R.layout.fragment_foods_beverages), AdapterClickListener<DepartmentModel> {

    private var binding: FragmentFoodsBeveragesBinding? = null
    private val adapter = FoodBeveragesAdapter(this)
    private var mediator: TabLayoutMediator? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentFoodsBeveragesBinding.bind(view)

        binding?.header?.headlineField?.setText(R.string.food_beverages)

        binding?.viewPager2?.adapter = adapter

        viewModel.liveFoodBeverages().observe(viewLifecycleOwner, {
            adapter.setDataSet(it)
        })

        viewModel.liveFoodBeveragesHeadlines().observe(viewLifecycleOwner, {
            binding?.let {binding->
                mediator?.detach()
                mediator = TabLayoutMediator(binding.tabLayout2, binding.viewPager2){ tab, position ->
                    // Pages without a matching headline keep an empty tab title
                    if (position < it.size){
                        tab.text = it[position]
                    }
                }.also { m -> m.attach() }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onClick(view: View, model: DepartmentModel, position: Int) {
        binding?.refreshWidget?.visibility = View.VISIBLE
        viewModel.fetchDepartmentMenu(depCode = model.depCode).observe(viewLifecycleOwner, {
            if (it.success){
                DepartmentMenuFragment().show(childFragmentManager, DepartmentMenuFragment::class.java.simpleName)
            }
            // The progress widget is hidden whether or not the fetch succeeded.
            binding?.refreshWidget?.visibility = View.GONE
        })
    }
}
