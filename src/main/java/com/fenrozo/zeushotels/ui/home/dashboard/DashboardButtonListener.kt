/*
 * Callback that lets a host react to a tapped dashboard menu item.
 */
package com.fenrozo.zeushotels.ui.home.dashboard

import android.view.View

interface DashboardButtonListener {
    fun onClick(destination: String, view: View)
}
