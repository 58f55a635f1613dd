/*
 * Shows a list of models in a Spinner using two layouts. getView fills the closed spinner from
 * parentLayout through onBindParent, and getDropDownView fills the open list from childLayout
 * through onBindChild. setDataSet replaces the whole list and notifies the spinner so it redraws.
 */
package com.fenrozo.zeuskit.ui.spinner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.annotation.LayoutRes

/**
 * Adapter of a Spinner: the selected model is shown in [parentLayout], the models of the open list
 * each in [childLayout].
 */
abstract class SpinnerAdapter<T>(
    val context: Context,
    @LayoutRes private val parentLayout: Int,
    @LayoutRes private val childLayout: Int
) : BaseAdapter() {

    private val inflater = LayoutInflater.from(context)
    private var dataSet: List<T> = emptyList()

    abstract fun onBindParent(model: T?, viewHolder: View)

    abstract fun onBindChild(model: T?, viewHolder: View)

    fun setDataSet(list: List<T>) {
        dataSet = list
        notifyDataSetChanged()
    }

    override fun getCount(): Int = dataSet.size

    /**
     * getOrNull gives null rather than throwing for a position outside the list, which is why the
     * bind methods take T?.
     */
    override fun getItem(position: Int): T? = dataSet.getOrNull(position)

    /**
     * The id is just the position, so it names a different model after setDataSet changes the
     * list.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * A reused convertView still holds the last model's values, so onBindParent must set every
     * view it uses.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View =
        (convertView ?: inflater.inflate(parentLayout, parent, false)).also { onBindParent(getItem(position), it) }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View =
        (convertView ?: inflater.inflate(childLayout, parent, false)).also { onBindChild(getItem(position), it) }
}
