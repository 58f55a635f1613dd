/*
 * Maps each food and beverages entry to its title, using an empty string when the title is null.
 */
package com.fenrozo.zeushotels.data.viewModels

import androidx.arch.core.util.Function

import com.fenrozo.zeushotels.data.models.FoodBeveragesModel

class GlobalViewModelLiveFoodBeveragesHeadlinesInlinedMapClosure :
    Function<List<FoodBeveragesModel>, List<String>> {

    override fun apply(input: List<FoodBeveragesModel>): List<String> {
        return input.map { it.title ?: "" }
    }

}
