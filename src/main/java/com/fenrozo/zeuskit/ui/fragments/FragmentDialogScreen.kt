package com.fenrozo.zeuskit.ui.fragments

import android.os.Bundle
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import kotlin.math.roundToInt

/**
 * A dialog fragment showing [contentLayoutId] in the theme [themeLayoutId]: full screen when
 * [fullScreenSize], otherwise sized by the width/height percentages of the screen given (wrapping
 * its content in a dimension given none).
 */
open class FragmentDialogScreen(
    @LayoutRes contentLayoutId: Int,
    @StyleRes private val themeLayoutId: Int,
    private val fullScreenSize: Boolean
) : DialogFragment(contentLayoutId) {

    private var widthPercentage: Double? = null
    private var heightPercentage: Double? = null

    /** Width as a share of the screen's, 0..1. */
    fun setWidthPercentage(percentage: Double) {
        widthPercentage = percentage
    }

    /** Height as a share of the screen's, 0..1. */
    fun setHeightPercentage(percentage: Double) {
        heightPercentage = percentage
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, themeLayoutId)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        if (fullScreenSize) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            val metrics = resources.displayMetrics
            window.setLayout(size(metrics.widthPixels, widthPercentage), size(metrics.heightPixels, heightPercentage))
        }
    }

    private fun size(screen: Int, percentage: Double?): Int =
        percentage?.let { (screen * it).roundToInt() } ?: ViewGroup.LayoutParams.WRAP_CONTENT
}
