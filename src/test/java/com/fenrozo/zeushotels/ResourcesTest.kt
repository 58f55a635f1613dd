package com.fenrozo.zeushotels

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.fenrozo.zeushotels.databinding.FragmentChargesBinding
import com.fenrozo.zeushotels.databinding.FragmentDashboardBinding
import com.fenrozo.zeushotels.databinding.FragmentDepartmentMenuBinding
import com.fenrozo.zeushotels.databinding.QuestionRadioCellBinding
import com.fenrozo.zeushotels.databinding.ToastMessageLayoutBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ResourcesTest {
    private val context: Context =
        ContextThemeWrapper(ApplicationProvider.getApplicationContext<Context>(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    @Test
    fun screensDialogsAndCellsInflateIntoTheirBindings() {
        val charges = FragmentChargesBinding.inflate(inflater)
        charges.header.headlineField.setText(R.string.room_charges)
        charges.totalField.text = context.getString(R.string.total, 12.5f)
        assertEquals("Total: 12.50 €", charges.totalField.text.toString())

        val dashboard = FragmentDashboardBinding.inflate(inflater)
        assertSame(dashboard.root, dashboard.swipeRefresh)
        assertEquals(View.INVISIBLE, dashboard.barcodeHolder.visibility)

        FragmentDepartmentMenuBinding.inflate(inflater).tabLayout2.newTab()

        // the code compares the checked button's label with @string/yes
        val radio = QuestionRadioCellBinding.inflate(inflater)
        assertEquals(context.getString(R.string.yes), radio.yesButton.text.toString())

        // ToastMessage is given R.id.toast_root to find the root it colours
        val toast = ToastMessageLayoutBinding.inflate(inflater)
        assertSame(toast.root, toast.root.findViewById<View>(R.id.toast_root))

        val dialog = Dialog(context).apply { setContentView(R.layout.dialog_failure) }
        dialog.findViewById<TextView>(R.id.description_field).setText(R.string.submitted_unsuccessfully)
    }

    @Test
    fun formatStringsTakeTheArgumentsTheCodePasses() {
        val r = context.resources
        assertEquals("Adult 2", r.getString(R.string.adult, 2))
        assertEquals("25 €", r.getString(R.string.integer_value_format, 25))
        assertEquals("3.00 €", r.getString(R.string.value, 3f))
        assertEquals("12.50 €", r.getString(R.string.value_format, 12.5f))
        assertEquals("User ID: W1", r.getString(R.string.user_id_value, "W1"))
        assertEquals("01/06 10:30", String.format(r.getString(R.string.date_time_text), "01/06", "10:30"))
        assertEquals(listOf("Male", "Female"), r.getStringArray(R.array.sex).drop(1))
    }

    @Navigator.Name("fragment")
    private class PlainNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
        override fun navigate(d: NavDestination, a: android.os.Bundle?, o: NavOptions?, e: Extras?) = d
        override fun popBackStack() = true
    }

    @Test
    fun everyActionTheCodeTakesLeadsOnAndTheSplashLeavesTheStack() {
        val provider = NavigatorProvider().apply {
            addNavigator(NavGraphNavigator(this)); addNavigator(PlainNavigator())
        }
        val graph = NavInflater(context, provider).inflate(R.xml.nav_graph)
        assertEquals(R.id.splashScreen, graph.startDestination)
        val actions = mapOf(
            R.id.splashScreen to listOf(R.id.action_splashScreen_to_main to R.id.main, R.id.action_splashScreen_to_home to R.id.home),
            R.id.main to listOf(R.id.action_main_to_hotelSelection to R.id.hotelSelection),
            R.id.hotelSelection to listOf(R.id.action_hotelSelection_to_hall to R.id.hall),
            R.id.hall to listOf(R.id.action_hall_to_checkIn to R.id.checkIn, R.id.action_hall_to_home to R.id.home),
            R.id.checkIn to listOf(R.id.action_checkIn_to_wallets to R.id.wallets),
            R.id.wallets to listOf(R.id.action_wallets_to_home to R.id.home),
            R.id.home to listOf(R.id.action_home_to_hotelSelection to R.id.hotelSelection))
        for ((source, list) in actions) for ((action, target) in list)
            assertEquals(target, graph.findNode(source)!!.getAction(action)!!.destinationId)
        val toHome = graph.findNode(R.id.splashScreen)!!.getAction(R.id.action_splashScreen_to_home)!!.navOptions!!
        assertTrue(toHome.popUpTo == R.id.splashScreen && toHome.isPopUpToInclusive)
        val logout = graph.findNode(R.id.home)!!.getAction(R.id.action_home_to_hotelSelection)!!.navOptions!!
        assertTrue(logout.popUpTo == R.id.home && logout.isPopUpToInclusive)
    }
}
