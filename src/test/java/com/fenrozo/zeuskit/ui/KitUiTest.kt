/*
 * Exercises three parts of the kit's UI under Robolectric. A RecyclerAdapter subclass passes row
 * clicks to the adapter listener. An AutoCompleteAdapter's filter keeps the items containing the
 * typed text and marks the match with a colour span. A TextField's listener hears text changes and
 * editor actions. Rows use the platform's one-line list layout, which is a single TextView, so
 * views are cast to TextView.
 */
package com.fenrozo.zeuskit.ui

import android.content.Context
import android.graphics.Color
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.fenrozo.zeuskit.ui.autocomplete.AutoCompleteAdapter
import com.fenrozo.zeuskit.ui.autocomplete.DescriptionModel
import com.fenrozo.zeuskit.ui.other.AdapterClickListener
import com.fenrozo.zeuskit.ui.rv.RecyclerAdapter
import com.fenrozo.zeuskit.ui.rv.RecyclerViewHolder
import com.fenrozo.zeuskit.ui.views.TextField
import com.fenrozo.zeuskit.ui.views.TextFieldListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class KitUiTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val row = android.R.layout.simple_list_item_1

    class Holder(view: View) : RecyclerViewHolder<String>(view) {
        override fun bind(model: String) {
            (itemView as TextView).text = model
        }
    }

    /**
     * The class is inner so the adapter can reach the test's row layout id.
     */
    inner class Adapter : RecyclerAdapter<String, Holder>() {
        override fun getViewHolder(view: View, viewType: Int) = Holder(view)
        override fun getResId(viewType: Int) = row
    }

    @Test
    fun aClickOnARowReachesTheAdapterListenerWithItsModelAndPosition() {
        val adapter = Adapter()
        val clicks = mutableListOf<Pair<String, Int>>()
        adapter.setAdapterClickListener(object : AdapterClickListener<String> {
            override fun onClick(view: View, model: String, position: Int) {
                clicks += model to position
            }
        })
        val recyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // The data is set after the adapter is attached. Measure and layout at a fixed size then
        // make RecyclerView create its rows at once, since no frame is drawn in a test.
        adapter.dataSet = listOf("Mr Smith", "Mrs Smith", "Ms Smith")
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        recyclerView.layout(0, 0, 480, 800)

        val third = recyclerView.getChildAt(2) as TextView
        assertEquals("Ms Smith", third.text.toString())
        // The third child holds position 2, so one click must reach the listener once with that
        // row's model and position.
        third.performClick()
        assertEquals(listOf("Ms Smith" to 2), clicks)
    }

    data class Nation(override val text: String) : DescriptionModel

    @Test
    fun autoCompleteOffersTheMatchesAndWritesTheChosenText() {
        val adapter = object : AutoCompleteAdapter<Nation>(context, row, 0, Color.RED) {
            override fun onBindView(model: Nation?, text: SpannableString?, viewHolder: View) {
                (viewHolder as TextView).text = text
            }
        }
        adapter.setDataSet(listOf(Nation("Greece"), Nation("Germany"), Nation("Niger")))
        var done = false
        // The filter works on another thread and publishes its result through the main looper. The
        // loop therefore idles that looper every 10 ms until the completion listener has run, for
        // at most 200 rounds.
        adapter.filter.filter("ger") { done = true }
        repeat(200) {
            if (!done) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }

        // ger is expected to match without regard to case and inside a word as well as at its
        // start. So the second and third entries stay, the first, which lacks it, goes, and the
        // kept order follows the data set.
        assertEquals(listOf("Germany", "Niger"), (0 until adapter.count).map { adapter.getItem(it).text })
        val shown = (adapter.getView(1, null, null) as TextView).text as Spanned
        val span = shown.getSpans(0, shown.length, ForegroundColorSpan::class.java).single()
        // In the second result the match starts at index 2 and ends before 5, covering exactly the
        // three typed letters.
        assertEquals(2, shown.getSpanStart(span))
        assertEquals(5, shown.getSpanEnd(span))
        assertEquals("Niger", adapter.filter.convertResultToString(adapter.getItem(1)))
    }

    @Test
    fun textFieldTellsEveryTextChangeAndKeyboardAction() {
        val events = mutableListOf<String>()
        val field = TextField(context)
        field.setTextFieldListener(object : TextFieldListener {
            override fun onTextChanged(editText: EditText, text: String) {
                events += "text $text"
            }

            override fun onActionChanged(editText: EditText, text: String, action: Int) {
                events += "action $action $text"
            }

            override fun onFocusChanged(editText: EditText, text: String, hasFocus: Boolean) {
                events += "focus $hasFocus"
            }
        })
        field.setText("104 31")
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // containsAll lets other events, such as focus changes, come in any number or order.
        assertTrue(events.toString(), events.containsAll(listOf("text 104 31", "action ${EditorInfo.IME_ACTION_DONE} 104 31")))
    }
}
