/*
 * Supplies ViewPager pages by creating a new fragment, by reflection, from the class at each
 * position. Only the current page is resumed.
 */
package com.fenrozo.zeuskit.ui.other

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/** Pages of a ViewPager, one new fragment of each class (made by its no-argument constructor). */
@Suppress("DEPRECATION")
class ViewPagerAdapter private constructor(
    fragmentManager: FragmentManager,
    private val classes: List<Class<out Fragment>>
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * A class without a no-argument constructor throws here when its page is first needed.
     */
    override fun getItem(position: Int): Fragment = classes[position].getDeclaredConstructor().newInstance()

    override fun getCount(): Int = classes.size

    companion object {
        /**
         * The list is copied, so later changes to the caller's list don't change the pages.
         */
        fun new(fragmentManager: FragmentManager, classes: ArrayList<Class<out Fragment>>) =
            ViewPagerAdapter(fragmentManager, ArrayList(classes))
    }
}
