/*
 * Expands each emitted department list into food and beverages rows. Each emission produces one
 * type 0 row holding all departments, then one type 1 row per page of the hotel from
 * viewModel.savedHotel(). The page rows therefore reflect whichever hotel is saved at the moment
 * each list arrives.
 */
package com.fenrozo.zeushotels.data.viewModels

import com.fenrozo.zeushotels.data.models.DepartmentModel
import com.fenrozo.zeushotels.data.models.FoodBeveragesModel
import com.fenrozo.zeushotels.data.models.HotelPageModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GlobalViewModelLiveFoodBeveragesInlinedMapClosure(
    private val source: Flow<List<DepartmentModel>>,
    private val viewModel: GlobalViewModel
) : Flow<List<FoodBeveragesModel>> {

    override suspend fun collect(collector: FlowCollector<List<FoodBeveragesModel>>) {
        return source.collect(object : FlowCollector<List<DepartmentModel>> {
            override suspend fun emit(value: List<DepartmentModel>) {
                // The hotel is read again on every emission. With no saved hotel, or with null
                // pages, only the department row is emitted.
                val hotel = viewModel.savedHotel()
                val pages: List<HotelPageModel> = hotel?.pages ?: arrayListOf()

                val list = arrayListOf<FoodBeveragesModel>().apply {
                    add(
                        FoodBeveragesModel(
                            type = 0,
                            departments = value
                        )
                    )

                    pages.forEach {
                        add(
                            FoodBeveragesModel(
                                type = 1,
                                hotelInfoPage = it
                            )
                        )
                    }
                }

                collector.emit(list)
            }

        })
    }
}
