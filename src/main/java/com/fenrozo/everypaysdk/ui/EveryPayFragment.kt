/*
 * Shows a full-height bottom sheet whose WebView loads a bundled payment page and forwards the
 * page's events to the shared EveryPay object. Creation goes through newInstance, which packs the
 * form data, the distribution flag and the headline into the arguments, and onCreate reads them
 * back. The distribution flag chooses which HTML asset is loaded. Once the page finishes, the
 * headline and form data are pushed into it. The page then reports load, success and failure
 * through the JavaScript interface. EveryPay.completion must already be set before the fragment is
 * created, or it closes itself at once.
 */
package com.fenrozo.everypaysdk.ui

import android.app.Dialog
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenrozo.everypaysdk.R
import com.fenrozo.everypaysdk.everyPay.EveryPay
import com.fenrozo.everypaysdk.everyPay.EveryPayFormData

class EveryPayFragment : BottomSheetDialogFragment() {

    private var formData: EveryPayFormData? = null
    /**
     * Stays null when no arguments were given; in that case the development page is loaded.
     */
    private var distribution: Boolean? = null
    private var headline: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            formData = it.getParcelable(FORM_DATA)
            // getBoolean returns false when the key is missing, so a present bundle always yields
            // a non-null value.
            distribution = it.getBoolean(DISTRIBUTION)
            headline = it.getString(HEADLINE)
        }

        // Without a completion callback nothing could receive the payment result, so the sheet
        // closes immediately.
        if (EveryPay.completion == null) {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The bottom sheet container only exists once the dialog is shown, so the resizing waits
        // for the show event.
        dialog.setOnShowListener { dialogInterface ->
            setupFullHeight(dialogInterface as BottomSheetDialog)
        }
        return dialog
    }

    private fun setupFullHeight(bottomSheetDialog: BottomSheetDialog) {
        // design_bottom_sheet is the Material library's sheet container; if it is missing, no size
        // or state change happens.
        val bottomSheetInternal: FrameLayout? = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
        val behaviour: BottomSheetBehavior<FrameLayout>? = bottomSheetInternal?.let { BottomSheetBehavior.from(it) }

        val layoutParams: ViewGroup.LayoutParams? = bottomSheetInternal?.layoutParams
        layoutParams?.height = getWindowHeight()

        if (bottomSheetInternal != null) {
            bottomSheetInternal.layoutParams = layoutParams
            behaviour?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun getWindowHeight(): Int {
        val displayMetrics = DisplayMetrics()
        requireActivity().apply {
            windowManager.defaultDisplay.getMetrics(displayMetrics)
        }
        return displayMetrics.heightPixels
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_every_pay, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val flags = activity?.applicationInfo?.flags
            // Remote WebView debugging is switched on only when the host app is built debuggable.
            if (flags != null && 0 != flags.and(ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(true)
            }
        }

        val webView = view.findViewById<WebView>(R.id.web_view)

        val webSettings: WebSettings = webView.settings
        // JavaScript is needed because the payment page talks back through the native interface
        // below.
        webSettings.javaScriptEnabled = true

        if (distribution == true) {
            webView.loadUrl("file:///android_asset/distribution_everyPay.html")
        } else {
            webView.loadUrl("file:///android_asset/development_everyPay.html")
        }

        // AddJavascriptInterface
        webView.addJavascriptInterface(EveryPayJavascriptInterface(), NATIVE_INTERFACE)

        // WebViewClient
        webView.webViewClient = object : WebViewClient() {
            // The headline and form data are injected only after the page has loaded, because the
            // page's scripts must exist to receive them.
            override fun onPageFinished(view: WebView, url: String) {
                headline?.let {
                    EveryPay.updateHeadline(view, it)
                }
                formData?.let {
                    EveryPay.updatePayForm(view, it)
                }
            }
        }
    }

    /**
     * Unregisters through EveryPay whenever the fragment leaves its activity, however the sheet
     * was closed.
     */
    override fun onDetach() {
        super.onDetach()
        EveryPay.unregisterReceiver()
    }

    /**
     * JavascriptInterface methods run on the WebView's background bridge thread, not the main
     * thread.
     */
    inner class EveryPayJavascriptInterface {
        @JavascriptInterface
        fun onLoad(JSON: String) {
            EveryPay.payFormLoaded(JSON)
        }

        @JavascriptInterface
        fun onSuccess(JSON: String) {
            // Waits until the fragment is resumed, so the success is delivered and the sheet
            // dismissed on the main thread while it is active.
            lifecycleScope.launchWhenResumed {
                EveryPay.successfulTokenRetrieve(JSON)
                dismiss()
            }
        }

        @JavascriptInterface
        fun onFailure(JSON: String) {
            // A failure is reported without dismissing, so the sheet stays open.
            EveryPay.failureTokenRetrieve(JSON)
        }
    }

    companion object {

        private const val DISTRIBUTION = "distribution"
        private const val FORM_DATA = "form_data"
        private const val HEADLINE = "headline"
        private const val NATIVE_INTERFACE = "nativeInterface"

        /**
         * Use this factory method to create a new instance of this fragment using the provided
         * parameters.
         *
         * @param formData EveryPayFormData.
         * @return A new instance of fragment EveryPayFragment.
         */
        @JvmStatic
        fun newInstance(
            formData: EveryPayFormData,
            distribution: Boolean,
            headline: String
        ): EveryPayFragment {
            return EveryPayFragment().apply {
                arguments = Bundle().apply {
                    // Overwrites pk on the caller's formData object before it is parcelled, with
                    // the key chosen by the distribution flag.
                    formData.pk = if (distribution) {
                        "YOUR_DISTRIBUTION_PUBLIC_KEY"
                    } else {
                        "YOUR_DEVELOPMENT_PUBLIC_KEY"
                    }

                    putParcelable(FORM_DATA, formData)
                    putBoolean(DISTRIBUTION, distribution)
                    putString(HEADLINE, headline)
                }
            }
        }
    }
}
