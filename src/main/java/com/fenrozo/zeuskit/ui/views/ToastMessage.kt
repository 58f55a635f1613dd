package com.fenrozo.zeuskit.ui.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.graphics.drawable.DrawableCompat

/**
 * A toast showing the layout [rootLayout]: its view [rootViewId] takes the background colour, its
 * TextView [messageViewId] the text and text colour. The setters chain.
 */
class ToastMessage(
    context: Context,
    @LayoutRes rootLayout: Int,
    @IdRes rootViewId: Int,
    @IdRes messageViewId: Int
) {
    private val root: View = LayoutInflater.from(context).inflate(rootLayout, null)
    private val background: View = root.findViewById(rootViewId)
    private val messageField: TextView = root.findViewById(messageViewId)

    @Suppress("DEPRECATION")
    private val toast = Toast(context).apply {
        duration = Toast.LENGTH_LONG
        view = root
    }

    fun setTextColor(@ColorInt color: Int): ToastMessage = apply { messageField.setTextColor(color) }

    /** Tints the background drawable of the root view (keeping its shape), or fills the view with [color]. */
    fun setBackgroundColor(@ColorInt color: Int): ToastMessage = apply {
        val drawable = background.background
        if (drawable != null) {
            background.background = DrawableCompat.wrap(drawable.mutate()).also { DrawableCompat.setTint(it, color) }
        } else {
            background.setBackgroundColor(color)
        }
    }

    fun setText(text: String?): ToastMessage = apply { messageField.text = text }

    fun setGravity(gravity: Int, xOffset: Int, yOffset: Int): ToastMessage = apply {
        toast.setGravity(gravity, xOffset, yOffset)
    }

    fun show() {
        toast.show()
    }
}
