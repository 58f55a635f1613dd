package com.fenrozo.zeuskit.ui.rv;

import androidx.annotation.Nullable;

import com.fenrozo.zeuskit.ui.other.AdapterClickListener;

/** An adapter whose holders report their clicks to its click listener. */
interface ClickListenerOwner<T> {
    @Nullable
    AdapterClickListener<T> getAdapterClickListener();
}
