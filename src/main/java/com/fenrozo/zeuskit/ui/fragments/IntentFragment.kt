package com.fenrozo.zeuskit.ui.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/** A fragment that can hand work to other apps: the browser, the phone dialer, another app. */
open class IntentFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    /** Opens [url] in the browser. */
    fun startBrowserIntent(url: String) {
        launch(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** Opens the dialer with [number] filled in (the app holds no permission to call by itself). */
    fun startCallPhoneIntent(number: String) {
        launch(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)))
    }

    /** Opens the app [packageId], or its page in the app store when it isn't installed. */
    fun requestToOpenApp(packageId: String) {
        val launchIntent = requireContext().packageManager.getLaunchIntentForPackage(packageId)
        if (launchIntent != null && launch(launchIntent)) return
        if (launch(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageId")))) return
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageId")))
    }

    /** Starts [intent]; false when no app takes it. */
    private fun launch(intent: Intent): Boolean = try {
        startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}
