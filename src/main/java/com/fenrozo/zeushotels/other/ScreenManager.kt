package com.fenrozo.zeushotels.other

import android.content.Context
import android.content.res.Resources

object ScreenManager {

    /** Width of the screen in pixels. */
    val width: Int
        get() = Resources.getSystem().displayMetrics.widthPixels

    /** Whether the device is a phone: its smallest screen side is under 600dp (tablets have more). */
    fun isPhone(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp < 600
}
