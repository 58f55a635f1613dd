/*
 * Serves the home pager's pages from a list of type strings, mapping each to a fragment class and
 * creating it by reflection. The list belongs to the caller, so addItem and removeItem change it
 * in place and then call notifyDataSetChanged, after which getItemPosition maps each live fragment
 * back to its type to decide whether it stays.
 */
package com.fenrozo.zeushotels.ui.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.fenrozo.zeushotels.data.models.HotelMenuModel
import com.fenrozo.zeushotels.ui.home.charges.ChargesFragment
import com.fenrozo.zeushotels.ui.home.chat.ChatFragment
import com.fenrozo.zeushotels.ui.home.checkout.BalanceFragment
import com.fenrozo.zeushotels.ui.home.dashboard.DashboardFragment
import com.fenrozo.zeushotels.ui.home.eWallet.EWalletFragment
import com.fenrozo.zeushotels.ui.home.events.EventsFragment
import com.fenrozo.zeushotels.ui.home.excursions.ExcursionsFragment
import com.fenrozo.zeushotels.ui.home.foodsBeverages.FoodsBeveragesFragment
import com.fenrozo.zeushotels.ui.home.halfBoard.HalfBoardFragment
import com.fenrozo.zeushotels.ui.home.issues.IssuesFragment
import com.fenrozo.zeushotels.ui.home.services.ServicesFragment
import com.fenrozo.zeushotels.ui.home.surveys.SurveysFragment

class HomePagerAdapter(
    fm: FragmentManager,
    val bundle: ArrayList<String>
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Built on first use; each class appears once, so the reverse lookup in getItemPosition finds
     * a single key.
     */
    private val map by lazy {
        mapOf(
            HotelMenuModel.Type.SERVICES.toString() to ServicesFragment::class.java,
            HotelMenuModel.Type.SURVEYS.toString() to SurveysFragment::class.java,
            HotelMenuModel.Type.FOODS_BEVERAGES.toString() to FoodsBeveragesFragment::class.java,
            HotelMenuModel.Type.CHAT.toString() to ChatFragment::class.java,
            HotelMenuModel.Type.EVENTS.toString() to EventsFragment::class.java,
            HotelMenuModel.Type.CHARGES.toString() to ChargesFragment::class.java,
            HotelMenuModel.Type.HALF_BOARD.toString() to HalfBoardFragment::class.java,
            HotelMenuModel.Type.E_WALLET.toString() to EWalletFragment::class.java,
            HotelMenuModel.Type.ISSUES.toString() to IssuesFragment::class.java,
            HotelMenuModel.Type.CHECKOUT.toString() to BalanceFragment::class.java,
            HotelMenuModel.Type.EXCURSIONS.toString() to ExcursionsFragment::class.java,
            HotelMenuModel.Type.DASHBOARD.toString() to DashboardFragment::class.java
        )
    }

    override fun getItemPosition(`object`: Any): Int {
        val clas = `object`.javaClass

        // find the type key of the fragment's class, then its position in the bundle
        var key: String? = null

        // A class not in the map leaves key null, which matches no entry below.
        for (mutableEntry in map.entries) {
            if (mutableEntry.value == clas) {
                key = mutableEntry.key
                break
            }
        }

        for (i in 0 until bundle.size) {
            if (bundle[i] == key)
                return i
        }

        // A type no longer listed drops its fragment, e.g. ChatFragment once [DASHBOARD, CHAT]
        // shrinks to [DASHBOARD]; with a type listed twice, the first index wins.
        return POSITION_NONE
    }

    override fun getItem(position: Int): Fragment {
        // An unmapped type yields an empty Fragment; mapped classes need a public no-argument
        // constructor, or getConstructor throws.
        val clas: Class<*> = map[bundle[position]] ?: return Fragment()
        val instance = clas.getConstructor().newInstance()

        return instance as Fragment
    }

    override fun getCount() = bundle.size

    fun addItem(type: String) {
        // At most two pages, the dashboard plus one destination; further types are ignored without
        // notifying.
        if (bundle.size >= 2)
            return

        bundle.add(type)
        notifyDataSetChanged()
    }

    fun removeItem() {
        // The list must not be empty, or removeAt(-1) throws.
        bundle.removeAt(bundle.size - 1)
        notifyDataSetChanged()
    }
}
