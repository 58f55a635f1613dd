package com.fenrozo.zeushotels

import android.os.Looper
import android.view.View
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Steps of the home jobs: tap a row or label by its text; let the app's clock run on (delayed work). */
fun AppDriver.tapText(text: String): AppDriver {
    fun find() = visible().filterIsInstance<TextView>().lastOrNull { it.text.toString() == text }
    repeat(50) { if (find() == null) settle(100) }
    var v: View? = find() ?: error("no $text in ${texts()}")
    while (v != null && !v.isClickable) v = v.parent as? View
    v!!.performClick()
    return settle()
}

fun AppDriver.passTime(millis: Long = 400): AppDriver {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    return settle(300)
}
