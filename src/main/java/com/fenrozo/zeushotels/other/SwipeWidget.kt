/*
 * A SwipeRefreshLayout that catches its own refresh gesture and forwards it to an optional
 * SwipeListener.
 */
package com.fenrozo.zeushotels.other

import android.content.Context
import android.util.AttributeSet

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SwipeWidget : SwipeRefreshLayout, SwipeRefreshLayout.OnRefreshListener {
    
    var swipeListener: SwipeListener? = null

    constructor(context: Context) : super(context) {
        // Both constructors register the view as its own listener; a later setOnRefreshListener
        // call would replace it and cut off swipeListener.
        setOnRefreshListener(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setOnRefreshListener(this)
    }

    override fun onRefresh() {
        // With no listener set the gesture does nothing here, and the spinner stays until
        // setRefreshing(false) is called.
        swipeListener?.onSwipe()
    }

    interface SwipeListener {
        fun onSwipe()
    }
}
