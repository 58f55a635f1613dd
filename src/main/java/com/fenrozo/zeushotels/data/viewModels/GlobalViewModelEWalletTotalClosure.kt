/*
 * Sums the amount of each e-wallet entry into one Float, skipping null amounts, so a null or empty
 * list gives 0.
 */
package com.fenrozo.zeushotels.data.viewModels

import androidx.arch.core.util.Function

import com.fenrozo.zeushotels.data.models.EWalletModel

internal object GlobalViewModelEWalletTotalClosure : Function<List<EWalletModel>?, Float> {

    override fun apply(input: List<EWalletModel>?): Float {
        var total = 0f;

        input?.forEach {
            it.amount?.let {
                total += it
            }
        }

        return total
    }
}
