/*
 * Adds up the price of each extra into a Float total, skipping null prices; a null or empty list
 * gives 0.
 */
package com.fenrozo.zeushotels.data.viewModels

import androidx.arch.core.util.Function

import com.fenrozo.zeushotels.data.models.ExtraModel

internal object GlobalViewModelExtrasTotalClosure : Function<List<ExtraModel>?, Float> {

    override fun apply(input: List<ExtraModel>?): Float {
        var total = 0f;

        input?.forEach {
            it.price?.let {
                total += it
            }
        }

        return total
    }
}
