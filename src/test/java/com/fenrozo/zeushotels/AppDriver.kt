package com.fenrozo.zeushotels

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fenrozo.zeushotels.io.DatabaseProvider
import com.fenrozo.zeushotels.io.Repository
import hotelserver.HotelServer
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.io.FileOutputStream

/** Drives the app as a user would: MainActivity started by Robolectric, the hotel server stand-in behind it. */
class AppDriver(val server: HotelServer = HotelServer(HotelServer.PORT)) {
    lateinit var activity: MainActivity
    lateinit var controller: ActivityController<MainActivity>

    fun start(): AppDriver {
        // each test has a new app (files folder): forget the singletons an earlier test's app made
        listOf(DatabaseProvider::class.java, Repository::class.java).forEach {
            it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        server.start()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        return settle()
    }

    fun stop() = server.stop()

    /** From the start: welcome, hotel selection (by position in config_file), hall. */
    fun toHall(hotel: Int = 0): AppDriver {
        start().click(R.id.next_btn)
        view<Spinner>(R.id.hotels_field).setSelection(hotel)
        return settle(200).click(R.id.next_btn)
    }

    /** Logs in at the hall with a user ID (a wallet code the hotel server stand-in knows), landing at home. */
    fun logIn(userId: String = "ZPK7A2", hotel: Int = 0): AppDriver =
        toHall(hotel).type(R.id.user_id_field, userId).click(R.id.login_btn).settle(2000)

    /**
     * Runs the main looper, its clock going on with the real one, while the app's background work
     * (database, server calls) comes back to it and its delayed work falls due.
     */
    fun settle(millis: Long = 1500): AppDriver {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        return this
    }

    /** The top window's views: a dialog's when one shows, else the activity's. */
    fun root(): View = topDialog()?.dialog?.window?.decorView ?: activity.window.decorView

    private fun topDialog(): DialogFragment? =
        fragments(activity).filterIsInstance<DialogFragment>().lastOrNull { it.dialog?.isShowing == true }

    private fun fragments(a: FragmentActivity): List<Fragment> {
        fun walk(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { walk(it) }
        return a.supportFragmentManager.fragments.flatMap { walk(it) }
    }

    /** The fragment of this type that is shown now. */
    inline fun <reified T : Fragment> fragment(): T? = allFragments().filterIsInstance<T>().lastOrNull { it.isResumed }

    fun allFragments(): List<Fragment> = fragments(activity)

    fun <T : View> view(id: Int, root: View = root()): T =
        visible(root).firstOrNull { it.id == id } as T? ?: error("no shown view ${activity.resources.getResourceName(id)}")

    fun click(id: Int): AppDriver { view<View>(id).performClick(); return settle() }

    /** Taps a row or label by its text (the clickable view that holds it). */
    fun tapText(text: String): AppDriver {
        fun find() = visible().filterIsInstance<TextView>().lastOrNull { it.text.toString() == text }
        repeat(50) { if (find() == null) settle(100) }
        var v: View? = find() ?: error("no $text in ${texts()}")
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        return settle()
    }

    /** The hotel server stand-in's own records along a path of fields, map keys and list indexes (it has no API for tests). */
    fun server(vararg path: String): Any = path.fold(server as Any) { o, name ->
        when (o) {
            is Map<*, *> -> o[name]!!
            is List<*> -> o[name.toInt()]!!
            else -> o.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(o)
        }
    }

    fun type(id: Int, text: String): AppDriver { view<TextView>(id).text = text; return settle(200) }

    /** Visible views in drawing order (only the current page of a pager is shown). */
    fun visible(v: View = root()): List<View> =
        if (!v.isShown || v.width == 0 && v.height == 0 && v !is ViewGroup) listOf()
        else listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { visible(g.getChildAt(it)) } } ?: listOf())

    fun texts(): List<String> = visible().filterIsInstance<TextView>().map { it.text.toString().trim() }.filter { it.isNotEmpty() }

    fun screenshot(name: String): File {
        val v = root().rootView
        val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        v.draw(Canvas(bitmap))
        val file = File("target/screenshots/$name.png").apply { parentFile.mkdirs() }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
