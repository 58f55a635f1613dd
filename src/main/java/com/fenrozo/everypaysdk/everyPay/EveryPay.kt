/*
 * Singleton bridge between the app and a WebView-hosted payment page. Both public showPaymentForm
 * overloads lead to one private method, which stores the completion, marks a form as showing and
 * shows EveryPayFragment as a dialog. Further calls are ignored until unregisterReceiver clears
 * both. The @JavascriptInterface methods receive JSON from the page's script, decode it with Gson
 * and forward it to the stored completion. updatePayForm and updateHeadline push data from the app
 * back into the page.
 */
package com.fenrozo.everypaysdk.everyPay

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.fenrozo.everypaysdk.ui.EveryPayFragment

object EveryPay {
    const val DEVELOPMENT_URL = "file:///android_asset/development_everyPay.html"
    const val DISTRIBUTION_URL = "file:///android_asset/distribution_everyPay.html"
    private val encoder: Gson = Gson()
    /**
     * Set only by registerReceiver and unregisterReceiver; while null, bridge callbacks are
     * decoded and then discarded.
     */
    var completion: EveryPayFormCompletion? = null
        private set

    private var isShowing: Boolean = false

    fun showPaymentForm(activity: FragmentActivity, formData: EveryPayFormData, distribution: Boolean,
                        headline: String, completion: EveryPayFormCompletion) {
        showPaymentForm(activity.supportFragmentManager, formData, distribution, headline, completion)
    }

    fun showPaymentForm(fragment: Fragment, formData: EveryPayFormData, distribution: Boolean,
                        headline: String, completion: EveryPayFormCompletion) {
        showPaymentForm(fragment.childFragmentManager, formData, distribution, headline, completion)
    }

    private fun showPaymentForm(fragmentManager: FragmentManager, formData: EveryPayFormData, distribution: Boolean,
                        headline: String, completion: EveryPayFormCompletion) {
        // Prevents a second dialog from stacking. The new completion is never called, so that
        // caller gets no result.
        if (isShowing) return

        // Registers before showing so the catch block below can report through this.completion.
        registerReceiver(completion)

        try {
            EveryPayFragment.newInstance(formData, distribution, headline).show(fragmentManager, EveryPayFragment::class.java.simpleName)
        } catch (e: Exception) {
            // A failed show is wrapped and reported, then state is cleared so a later call can try
            // again.
            this.completion?.onUpdate(throwable = EveryPayException(e))
            unregisterReceiver()
        }
    }

    private fun registerReceiver(completion: EveryPayFormCompletion) {
        this.completion = completion
        this.isShowing = true
    }

    fun unregisterReceiver() {
        this.completion = null
        this.isShowing = false
    }

    /**
     * JavaScript calls this on a WebView background thread, not the main thread. JSON that fails
     * to parse, or parses to null, is dropped without notice.
     */
    @JavascriptInterface
    fun payFormLoaded(JSON: String) {
        val data = try {
            encoder.fromJson(JSON, EveryPayLoadData::class.java)
        } catch (e : Exception) {
            null
        } ?: return

        completion?.onUpdate(load = data)
    }

    /**
     * Same decode-or-drop pattern as payFormLoaded, delivered as the success argument.
     */
    @JavascriptInterface
    fun successfulTokenRetrieve(JSON: String) {
        val data = try {
            encoder.fromJson(JSON, EveryPaySuccessfulToken::class.java)
        } catch (e : Exception) {
            null
        } ?: return

        completion?.onUpdate(success = data)
    }

    /**
     * Same decode-or-drop pattern, delivered as the failure argument.
     */
    @JavascriptInterface
    fun failureTokenRetrieve(JSON: String) {
        val data = try {
            encoder.fromJson(JSON, EveryPayFailureToken::class.java)
        } catch (e : Exception) {
            null
        } ?: return

        completion?.onUpdate(failure = data)
    }

    /**
     * Sends the serialised form data as a single-quoted string argument to the page's
     * updatePayform function. If Gson throws, nothing is sent.
     */
    fun updatePayForm(webView: WebView, formData: EveryPayFormData) {
        val jsonAsString = try {
            encoder.toJson(formData)
        } catch (e: Exception) {
            null
        } ?: return

        webView.evaluateJavascript("javascript: updatePayform('" + jsonAsString + "')", null)
    }

    fun updateHeadline(webView: WebView, headline: String) {
        // The headline is written as an escaped JS string literal
        webView.evaluateJavascript("document.getElementById('title_id').innerText = " + encoder.toJson(headline), null)
    }
}
