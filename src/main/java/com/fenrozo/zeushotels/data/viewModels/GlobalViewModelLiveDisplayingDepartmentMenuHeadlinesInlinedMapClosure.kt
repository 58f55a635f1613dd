/*
 * Maps each department menu to its pageDescr, giving one headline per menu in input order.
 */
package com.fenrozo.zeushotels.data.viewModels

import androidx.arch.core.util.Function

import com.fenrozo.zeushotels.data.models.DepartmentMenuModel

class GlobalViewModelLiveDisplayingDepartmentMenuHeadlinesInlinedMapClosure : Function<List<DepartmentMenuModel>, List<String>> {

    override fun apply(input: List<DepartmentMenuModel>): List<String> {
        return input.map { it.pageDescr }
    }
}
