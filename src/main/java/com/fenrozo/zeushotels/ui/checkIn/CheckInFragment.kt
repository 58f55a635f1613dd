/*
 * Runs the two-step check-in flow in a ViewPager with swiping turned off, so pages change only
 * through the back button and the steps' callbacks. Each step and the guest form dialog gets this
 * fragment as its listener when attached. It turns their events into page moves, navigation or
 * calls on the activity-scoped GlobalViewModel. Passport data reaches the guest form through the
 * view model's temporaryPassport: a scan result is written there, and the observer opens the
 * dialog and then clears the value.
 */
package com.fenrozo.zeushotels.ui.checkIn

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.viewpager.widget.ViewPager
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.GuestModel
import com.fenrozo.zeushotels.data.models.PassportData
import com.fenrozo.zeushotels.data.viewModels.GlobalViewModel
import com.fenrozo.zeushotels.databinding.FragmentCheckInBinding
import com.fenrozo.zeushotels.ui.checkIn.firstStep.CheckInFirstStepFragment
import com.fenrozo.zeushotels.ui.checkIn.guestForm.GuestFormClickListener
import com.fenrozo.zeushotels.ui.checkIn.guestForm.GuestFormFragmentDialog
import com.fenrozo.zeushotels.ui.checkIn.scanner.SmartScannerManagerFragment
import com.fenrozo.zeushotels.ui.checkIn.secondStep.CheckInSecondStepFragment
import com.fenrozo.zeushotels.ui.shared.InteractionFragmentListener
import com.fenrozo.zeuskit.ui.other.AdapterClickListener
import com.fenrozo.zeuskit.ui.other.ViewPagerAdapter

class CheckInFragment :
  SmartScannerManagerFragment(R.layout.fragment_check_in),
  View.OnClickListener,
  ViewPager.OnPageChangeListener,
  InteractionFragmentListener,
  AdapterClickListener<GuestModel> {

  private var binding: FragmentCheckInBinding? = null
  /**
   * Scoped to the activity rather than to this fragment, so the state outlives this view and is
   * shared with anything else that asks the activity's provider.
   */
  private val viewModel by lazy {
    ViewModelProvider(requireActivity()).get(GlobalViewModel::class.java)
  }
  private lateinit var adapter: ViewPagerAdapter
  private lateinit var navController: NavController

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    navController = Navigation.findNavController(view)
    binding = FragmentCheckInBinding.bind(view).apply {
      header?.headlineField?.setText(R.string.check_in)
    }
    // Swiping is off, so the page changes only through the navigate calls in onClick and
    // onInteraction.
    binding?.viewPager?.setPagingEnabled(false)
    childFragmentManager.also {
      adapter = ViewPagerAdapter.new(
        it, arrayListOf(
          CheckInFirstStepFragment::class.java,
          CheckInSecondStepFragment::class.java
        )
      )
    }.also {
      binding?.viewPager?.adapter = adapter
    }.also {
      binding?.viewPager?.addOnPageChangeListener(this)
    }.also {
      binding?.header?.backBtn?.setOnClickListener(this)
    }

    // Shows the guest form once per passport: setting the value back to null keeps a redelivered
    // value, for example after the view is recreated, from opening a second dialog, and the null
    // it emits is ignored by the ?.also.
    viewModel.temporaryPassport.observe(viewLifecycleOwner, object : Observer<PassportData?> {
      override fun onChanged(passport: PassportData?) {
        passport?.also {
          GuestFormFragmentDialog.newInstance(it)
            .show(childFragmentManager, GuestFormFragmentDialog::class.java.simpleName)
          viewModel.temporaryPassport.value = null
        }
      }

    })

  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the binding so the destroyed view hierarchy is not held while the fragment instance
    // lives on.
    binding = null
  }

  /**
   * The dialog is not shown here, so the observer in onViewCreated is the single place that opens
   * the form for a scanned passport.
   */
  override fun onScannerResult(passport: PassportData?) {
    viewModel.temporaryPassport.value = passport
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.back_btn -> {
        // On the first step, back leaves the screen; on the second step, it returns to the first.
        if (binding?.viewPager?.currentItem == 0)
          activity?.onBackPressed()
        else binding?.viewPager?.navigate(0)
      }
    }
  }

  override fun onPageScrolled(
    position: Int,
    positionOffset: Float,
    positionOffsetPixels: Int
  ) {
    // No interesting in handling this event
  }

  override fun onPageSelected(position: Int) {
    binding?.descriptionField?.setText(if (position == 0) R.string.step_1 else R.string.step_2)
  }

  override fun onPageScrollStateChanged(state: Int) {
    // No interesting in handling this event
  }

  /**
   * Runs as each child attaches, whether a pager step or the dialog, so every new child instance
   * gets its listeners set here.
   */
  override fun onAttachFragment(childFragment: Fragment) {
    super.onAttachFragment(childFragment)
    /**
     * Here, we catching the events from interactive views in the [CheckInFragment] enclosed [Fragments],
     * and catch [AdapterClickListener] and [InteractionFragmentListener] to pass the last to the upper level
     */
    when (childFragment) {
      is CheckInFirstStepFragment -> {
        childFragment.interactionListener = this
      }
      is CheckInSecondStepFragment -> {
        childFragment.apply {
          interactionListener = this@CheckInFragment
          adapterClickListener = this@CheckInFragment
        }
      }
      is GuestFormFragmentDialog -> {
        // A passport confirmed in the form is handed to the view model as the check-in guest's
        // passport.
        childFragment.guestFormClickListener = (object : GuestFormClickListener {
          override fun onNewPassport(passport: PassportData) {
            viewModel.setCheckInGuestPassport(passport)
          }
        })
      }
    }
  }

  override fun onInteraction(fragment: Fragment, view: View?) {
    /**
     * This is a backside of calling the [InteractionFragmentListener] from attached Fragment's ( [CheckInFirstStepFragment], [CheckInSecondStepFragment] ).
     */
    when (view?.id ?: 0) {
      R.id.check_in_btn -> {
        navController.navigate(R.id.action_checkIn_to_wallets)
      }
      else -> {
        binding?.viewPager?.navigate(1)
      }
    }
  }

  override fun onClick(view: View, model: GuestModel, position: Int) {
    when (view.id) {
      R.id.copy_field -> {
        viewModel.copyAddress(position)
      }
      R.id.scan_btn -> {
        // Records which guest row started the action, because onScannerResult receives only the
        // passport and not the row.
        viewModel.temporaryGuestIndex = position
        // When the scanner is not ready, the form opens with the passport already stored for this
        // guest instead of scanning.
        if (isPrepared()) {
          scanPassport()
        } else {
          viewModel.getExistingPassportFrom(position).also {
            GuestFormFragmentDialog.newInstance(it)
              .show(childFragmentManager, GuestFormFragmentDialog::class.java.simpleName)
          }
        }
      }
    }
  }

}
