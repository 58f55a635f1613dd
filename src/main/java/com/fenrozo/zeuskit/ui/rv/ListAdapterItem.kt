package com.fenrozo.zeuskit.ui.rv

/** A model of a [RecyclerListAdapter]: tells whether two models are the same item and look the same. */
interface ListAdapterItem<T> {
    fun areItemsTheSame(model: T): Boolean
    fun areContentsTheSame(model: T): Boolean
}
