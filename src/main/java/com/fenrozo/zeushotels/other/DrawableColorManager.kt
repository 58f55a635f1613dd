/*
 * Tints the start compound drawable of TextViews with one color; the single-view overload wraps
 * its argument in an array.
 */
package com.fenrozo.zeushotels.other

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.TextView

class DrawableColorManager {
    fun applyDrawableStartColorInto(tv: TextView, color: Int) {
        applyDrawableStartColorInto(arrayOf(tv), color)
    }

    fun applyDrawableStartColorInto(tvs: Array<TextView>, color: Int) {
        for (tv in tvs) {
            // The relative array is ordered start, top, end, bottom, so index 0 is the start
            // drawable in both layout directions; SRC_IN keeps its shape and replaces its colors.
            val drawables = tv.compoundDrawablesRelative
            if (drawables.isNotEmpty()) {
                // The start drawable may be absent
                drawables[0]?.colorFilter =
                    PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
        }
    }
}
