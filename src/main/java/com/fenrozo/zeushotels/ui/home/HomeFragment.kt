/*
 * Hosts a two-page ViewPager whose first page is the dashboard and whose second is whichever menu
 * destination the user picked. Page types live in a list of strings shared by reference with
 * HomePagerAdapter, so changes made through the adapter are what onSaveInstanceState saves and
 * onViewCreated restores. Dashboard clicks arrive in onClick, which may wait on view-model
 * LiveData before calling moveToDestination. Back actions from child pages and the view model's
 * moveToDashboard flag page back to index 0, and onPageSelected then drops the second page after a
 * short delay. A single failure dialog shows chat and checkout errors.
 */
package com.fenrozo.zeushotels.ui.home

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.viewpager.widget.ViewPager
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.HotelMenuModel
import com.fenrozo.zeushotels.databinding.FragmentHomeBinding
import com.fenrozo.zeushotels.ui.home.dashboard.DashboardButtonListener
import com.fenrozo.zeushotels.ui.home.dashboard.DashboardFragment
import com.fenrozo.zeushotels.ui.shared.BackFragment
import com.fenrozo.zeushotels.ui.shared.BaseFragment
import com.fenrozo.zeushotels.ui.shared.InteractionFragmentListener

/**
 * Bundle key under which the list of page type strings is saved and restored.
 */
private const val NESTED_FRAGMENTS = "nested_fragments"

class HomeFragment : BaseFragment(R.layout.fragment_home),
    ViewPager.OnPageChangeListener,
    InteractionFragmentListener, DashboardButtonListener {

    /**
     * Ordered page types: index 0 is the dashboard and index 1, if present, the open destination;
     * the adapter holds this same list as its bundle.
     */
    private val fragmentTypes: ArrayList<String> = arrayListOf()

    private var binding: FragmentHomeBinding? = null
    private lateinit var adapter: HomePagerAdapter
    private lateinit var navController: NavController

    /**
     * Reused failure dialog; its description_field text is set before each show.
     */
    private lateinit var fDialog: Dialog

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // adapter.bundle is the fragmentTypes list itself, so this stores the pages currently
        // shown.
        outState.putStringArrayList(NESTED_FRAGMENTS, adapter.bundle)
    }

    override fun onDestroy() {
        if (::fDialog.isInitialized) fDialog.dismiss()
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentHomeBinding.bind(view)

        navController = Navigation.findNavController(view)

        adapter = HomePagerAdapter(childFragmentManager, fragmentTypes)

        savedInstanceState?.let {
            it.getStringArrayList(NESTED_FRAGMENTS)?.let { it -> fragmentTypes.addAll(it) }
        }

        // Restored types win; only when none were restored does the list start with the dashboard
        // alone.
        if (fragmentTypes.isEmpty()) fragmentTypes.add(HotelMenuModel.Type.DASHBOARD.toString())

        binding?.viewPager?.adapter = adapter
        binding?.viewPager?.addOnPageChangeListener(this)

        fDialog = Dialog(view.context)
        fDialog.setContentView(R.layout.dialog_failure)

        // Resetting the flag to false after paging back makes each true value act once, even if it
        // is delivered again.
        viewModel.moveToDashboard.observe(viewLifecycleOwner, {
            if (it) {
                moveToDashboard()
                viewModel.moveToDashboard.value = false
            }
        })
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        viewModel.hfCurrentPage = position

        // getItem builds a fresh fragment, so this only checks which class is mapped to the
        // selected position.
        if (adapter.getItem(position) !is DashboardFragment)
            return

        // once back on the dashboard, swap the second page for a pending home destination
        Handler().postDelayed({
            // The delayed block does nothing unless it runs on the main thread.
            if (Thread.currentThread() != Looper.getMainLooper().thread)
                return@postDelayed

            if (adapter.count > 1) {
                val view = binding?.viewPager ?: return@postDelayed

                // Rechecked after the 300 ms delay: if the user is on page 1 again, the second
                // page is kept.
                if (view.currentItem == 0) {
                    // Drops the last type, e.g. [DASHBOARD, CHAT] becomes [DASHBOARD]; a pending
                    // homeDestination then becomes the new second page and is cleared so it is
                    // used once.
                    adapter.removeItem()

                    viewModel.homeDestination?.let { destination ->
                        adapter.addItem(destination)
                        binding?.viewPager?.currentItem = 1

                        viewModel.homeDestination = null
                    }
                }
            }
        }, 300)
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)

        (childFragment as? BackFragment)?.interactionListener = this
        (childFragment as? DashboardFragment)?.dashboardBtnListener = this
    }

    override fun onInteraction(fragment: Fragment, view: View?) {
        moveToDashboard()
    }

    override fun onClick(destination: String, view: View) {
        if (destination == HotelMenuModel.Type.LOGOUT.toString()) {
            // Any emission from logout navigates to hotel selection, whatever its value.
            viewModel.logout().observe(viewLifecycleOwner, {
                // move to hotel selection screen
                navController.navigate(R.id.action_home_to_hotelSelection)
            })

        } else if (destination == HotelMenuModel.Type.EXCURSIONS.toString()) {
            // the url is opened once: its observer goes with the first url, not kept for later client changes
            val excursionsUrl = viewModel.liveSavedHotelExcursionsUrl()

            excursionsUrl.observe(
                viewLifecycleOwner,
                { savedUrl ->
                    if (savedUrl != null) {
                        excursionsUrl.removeObservers(viewLifecycleOwner)
                        startBrowserIntent(savedUrl)
                    }
                }
            )

        } else if (destination == HotelMenuModel.Type.CHAT.toString()) {
            viewModel.mMessageStatus.observe(viewLifecycleOwner, { isAvailable ->

                when {
                    // Null is ignored, and values other than -1, 0 and 1 fall through with no
                    // action.
                    isAvailable == null -> return@observe

                    isAvailable == -1 -> {
                        fDialog.findViewById<TextView>(R.id.description_field)
                            .setText(R.string.slow_internet_connection)
                        fDialog.show()

                    }

                    isAvailable == 0 -> {
                        fDialog.findViewById<TextView>(R.id.description_field).setText(R.string.chat_availability)
                        fDialog.show()
                    }

                    isAvailable == 1 -> {
                        // Only status 1 opens the chat page, after fetching the chat and marking
                        // it seen.
                        viewModel.fetchChat()
                        viewModel.setChatAsSeen()
                        moveToDestination(destination)
                    }
                }
            })

        } else if (destination == HotelMenuModel.Type.CHECKOUT.toString()) {
            // The button stays disabled until the first checkout availability result arrives,
            // blocking repeated taps meanwhile.
            view.isEnabled = false

            viewModel.checkoutAvailability.observe(viewLifecycleOwner, {
                view.isEnabled = true

                // On failure the returned message is shown in the dialog and the page does not
                // change.
                if (it.success) {
                    moveToDestination(destination)

                } else {
                    fDialog.findViewById<TextView>(R.id.description_field).text = it.message
                    fDialog.show()
                }
            })

        } else {
            when {
                // Events and surveys are marked seen before their page opens; other types just
                // open.
                destination == HotelMenuModel.Type.EVENTS.toString() -> viewModel.setMessagesAsSeen()

                destination == HotelMenuModel.Type.SURVEYS.toString() -> viewModel.setSurveysAsSeen()
            }

            moveToDestination(destination)
        }
    }

    private fun moveToDashboard() {
        // From page 1 this steps to page 0, which triggers onPageSelected and the delayed removal
        // of page 1; on page 0, or with no binding, nothing changes.
        var index = binding?.viewPager?.currentItem ?: return

        if (adapter.count > 0 && index > 0)
            binding?.viewPager?.currentItem = --index
    }

    private fun moveToDestination(destination: String) {
        // addItem ignores the type when two pages already exist, so with [DASHBOARD, CHAT] a call
        // for EVENTS still pages to 1 and shows the chat page.
        adapter.addItem(destination)

        if (adapter.count > 1)
            binding?.viewPager?.currentItem = 1
    }
}
