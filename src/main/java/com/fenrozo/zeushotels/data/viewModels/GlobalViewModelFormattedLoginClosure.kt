/*
 * Reformats a LoginModel's arrival and departure dates from yyyyMMdd to dd/MM/yyyy on the object
 * returned by getClone, and returns null for a null input.
 */
package com.fenrozo.zeushotels.data.viewModels

import androidx.arch.core.util.Function

import com.fenrozo.zeushotels.data.models.LoginModel
import com.fenrozo.zeushotels.other.DateManager

internal object GlobalViewModelFormattedLoginClosure : Function<LoginModel?, LoginModel?> {

    override fun apply(input: LoginModel?): LoginModel? {
        var out: LoginModel? = null

        input?.let {
            out = it
                .getClone()
                .apply {
                    // Both dates go through DateManager.convertDate with the same source and
                    // target patterns, so they stay in one consistent format.
                    this.arrDate = DateManager.convertDate(
                        this.arrDate,
                        "yyyyMMdd",
                        "dd/MM/yyyy",
                    )

                    this.depDate = DateManager.convertDate(
                        this.depDate,
                        "yyyyMMdd",
                        "dd/MM/yyyy",
                    )
                }
        }

        return out
    }
}
