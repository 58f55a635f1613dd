/*
 * Function that reads the room number from a possibly null login and returns null when there is no
 * login.
 */
package com.fenrozo.zeushotels.data.viewModels

import androidx.arch.core.util.Function
import com.fenrozo.zeushotels.data.models.LoginModel

internal object GlobalViewModelRoomNumberClosure : Function<LoginModel?, String?> {
    override fun apply(model: LoginModel?): String? {
        return model?.roomNo
    }
}
