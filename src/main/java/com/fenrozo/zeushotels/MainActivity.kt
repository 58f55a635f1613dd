/*
 * Hosts the main layout and a GlobalViewModel, and forwards every non-null client and notification
 * emission to that view model for handling. Back presses are routed by the view model's current
 * page: page 0 exits as usual, and any other page asks for the dashboard instead.
 */
package com.fenrozo.zeushotels

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import com.fenrozo.zeushotels.data.models.ClientModel
import com.fenrozo.zeushotels.data.models.NotificationModel
import com.fenrozo.zeushotels.data.viewModels.GlobalViewModel

class MainActivity : AppCompatActivity() {

    private lateinit var viewModel: GlobalViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // The saved-state factory builds the view model scoped to this activity, so it survives
        // configuration changes and can restore saved state.
        val viewModelFactory = SavedStateViewModelFactory(application, this)
        viewModel = ViewModelProvider(this, viewModelFactory)[GlobalViewModel::class.java]

        viewModel.liveClient().observe(this) { client: ClientModel? ->
            if (client != null)
                viewModel.updateServerToken(client)
        }

        viewModel.liveNotification().observe(this) { notification: NotificationModel? ->
            if (notification != null) viewModel.onNotificationUpdate(notification)
        }
    }

    override fun onBackPressed() {

        if (viewModel.hfCurrentPage == 0)
            super.onBackPressed()
        else {
            // On a non-zero page the press is consumed and only this flag is set, so the activity
            // stays open.
            viewModel.moveToDashboard.value = true
        }
    }
}
