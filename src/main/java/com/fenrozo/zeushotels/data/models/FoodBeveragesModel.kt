/*
 * Holds a type code, an optional hotel page and an optional department list.
 */
package com.fenrozo.zeushotels.data.models

data class FoodBeveragesModel(
    val type:Int,
    val hotelInfoPage: HotelPageModel? = null,
    val departments:List<DepartmentModel>? = null
){
    /**
     * Type 0 always gives "Menu", other types take the page title, and they get null when there is
     * no page.
     */
    val title:String? get() = if(type==0) "Menu" else hotelInfoPage?.title
}
