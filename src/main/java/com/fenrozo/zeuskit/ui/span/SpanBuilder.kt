package com.fenrozo.zeuskit.ui.span

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

/** A styled text built piece by piece. */
class SpanBuilder : SpannableStringBuilder() {

    /** Appends [text] drawn in [typeface] and [color]. */
    fun appendColorTypeface(text: String, typeface: Typeface, @ColorInt color: Int): SpanBuilder {
        val start = length
        append(text)
        setSpan(ForegroundColorSpan(color), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(CustomTypefaceSpan(typeface), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }
}
