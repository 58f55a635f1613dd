package com.fenrozo.zeuskit.ui.other

import android.view.View

/** Told of a click on [view] inside the list row showing [model] at [position]. */
interface AdapterClickListener<T> {
    fun onClick(view: View, model: T, position: Int)
}
