package com.fenrozo.zeuskit.ui.span

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

/** Font resources loaded once each. */
object FontCache {
    private val cache = HashMap<Int, Typeface>()

    /** The font [id], or null when it can't be loaded. */
    fun getTypeface(context: Context, @FontRes id: Int): Typeface? = synchronized(cache) {
        cache[id] ?: try {
            ResourcesCompat.getFont(context, id)?.also { cache[id] = it }
        } catch (e: Resources.NotFoundException) {
            null
        }
    }
}
