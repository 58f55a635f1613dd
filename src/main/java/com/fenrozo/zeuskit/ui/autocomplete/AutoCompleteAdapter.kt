/*
 * Filters a list of DescriptionModel items for an auto-complete field and styles the matched part
 * of each row's text. setDataSet replaces the full list and shows it unfiltered. The Filter
 * computes matches from dataSet off the main thread, then publishResults sets shown and query
 * together. getView reads both to style the text before onBindView receives it.
 */
package com.fenrozo.zeuskit.ui.autocomplete

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import androidx.annotation.ColorInt
import androidx.annotation.FontRes
import androidx.annotation.LayoutRes
import com.fenrozo.zeuskit.ui.span.CustomTypefaceSpan
import com.fenrozo.zeuskit.ui.span.FontCache

/**
 * Adapter of an AutoCompleteTextView: offers the models whose text contains what was typed, with
 * the typed part in [matchFont] and [matchColor]; a chosen model is written into the field as its text.
 */
abstract class AutoCompleteAdapter<T : DescriptionModel>(
    context: Context,
    @LayoutRes private val rowLayout: Int,
    @FontRes matchFont: Int,
    @ColorInt private val matchColor: Int
) : BaseAdapter(), Filterable {

    private val inflater = LayoutInflater.from(context)
    private val matchTypeface = FontCache.getTypeface(context, matchFont)

    /**
     * Volatile because performFiltering reads it on the filter's worker thread while setDataSet
     * writes it from the caller's thread.
     */
    @Volatile
    private var dataSet: List<T> = emptyList()
    private var shown: List<T> = emptyList()
    private var query = ""

    /** Binds [model] into the row [viewHolder]; [text] is the model's text with the typed part styled. */
    abstract fun onBindView(model: T?, text: SpannableString?, viewHolder: View)

    fun setDataSet(list: List<T>) {
        dataSet = list
        shown = list
        // Reset so rows of the new list carry no highlight left over from an older search.
        query = ""
        notifyDataSetChanged()
    }

    override fun getCount(): Int = shown.size

    override fun getItem(position: Int): T = shown[position]

    /**
     * Ids are positions, so they change whenever filtering changes the shown list.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: inflater.inflate(rowLayout, parent, false)
        val model = getItem(position)
        onBindView(model, styled(model.text), view)
        return view
    }

    private fun styled(text: String): SpannableString {
        val span = SpannableString(text)
        // Only the first case-insensitive match is styled. With query par and text "Paris,
        // Paraguay", characters 0 to 3 are styled and the second match is not.
        val start = if (query.isEmpty()) -1 else text.indexOf(query, ignoreCase = true)
        if (start >= 0) {
            val end = start + query.length
            span.setSpan(ForegroundColorSpan(matchColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The colour span is always applied; the typeface span only when FontCache returned a
            // typeface.
            matchTypeface?.let { span.setSpan(CustomTypefaceSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
        return span
    }

    private val filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // Typed text is trimmed, and blank text matches everything. For example, "  ro "
            // matches both Rome and Cairo.
            val typed = constraint?.toString()?.trim() ?: ""
            val matches = dataSet.filter { typed.isEmpty() || it.text.contains(typed, ignoreCase = true) }
            return FilterResults().apply {
                // The typed text travels with its matches, so publishResults highlights exactly
                // the text these matches came from.
                values = typed to matches
                count = matches.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            val (typed, matches) = results?.values as? Pair<String, List<T>> ?: return
            query = typed
            shown = matches
            // An empty result invalidates the data set instead of just reporting a change.
            if (matches.isEmpty()) notifyDataSetInvalidated() else notifyDataSetChanged()
        }

        // A picked row is written into the field as its model's text rather than its toString.
        override fun convertResultToString(resultValue: Any?): CharSequence =
            (resultValue as? DescriptionModel)?.text ?: super.convertResultToString(resultValue)
    }

    override fun getFilter(): Filter = filter
}
