/*
 * Shows the hotel dashboard: a menu list, hotel branding, the current login's booking details and
 * a QR code that can be toggled. onViewCreated binds the layout, attaches the DashboardMenuAdapter
 * and the click and swipe listeners, then setUpListeners subscribes to three view-model streams
 * that fill the views whenever they emit. Menu item taps are passed on to dashboardBtnListener
 * with the item's destination, so a host must set that field to react to them. A swipe-to-refresh
 * calls fetchLogin, and only the formattedLogin observer turns the refresh spinner off. All view
 * access goes through the nullable binding, so callbacks that arrive after it is cleared do
 * nothing.
 */
package com.fenrozo.zeushotels.ui.home.dashboard

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.HotelMenuModel
import com.fenrozo.zeushotels.databinding.FragmentDashboardBinding
import com.fenrozo.zeushotels.other.QRCodeGenerator
import com.fenrozo.zeushotels.other.SwipeWidget
import com.fenrozo.zeushotels.ui.shared.BaseFragment
import com.fenrozo.zeuskit.ui.other.AdapterClickListener

class DashboardFragment :
    BaseFragment(R.layout.fragment_dashboard),
    View.OnClickListener,
    SwipeWidget.SwipeListener,
    AdapterClickListener<HotelMenuModel> {

    /**
     * Nullable so that every callback can skip its view work once this is set to null in
     * onDestroy.
     */
    private var binding: FragmentDashboardBinding? = null
    private lateinit var adapter: DashboardMenuAdapter

    var dashboardBtnListener: DashboardButtonListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentDashboardBinding.bind(view)
        binding?.swipeRefresh?.setColorSchemeResources(R.color.colorAccent)
        adapter = DashboardMenuAdapter()
        binding?.dashboardRv?.adapter = adapter
        binding?.dashboardRv?.layoutManager = LinearLayoutManager(view.context)
        // The fragment itself handles the QR toggle button, and onClick picks the action by view
        // id.
        binding?.barcodeCommitter?.setOnClickListener(this)
        binding?.swipeRefresh?.swipeListener = this
        adapter.setAdapterClickListener(this)
        setUpListeners()
    }

    private fun setUpListeners() {
        // Each new menu list replaces the adapter's rows through submitList.
        viewModel.liveDashboardMenu().observe(viewLifecycleOwner, Observer {
            adapter.submitList(it)
        })
        // A null saved hotel leaves the logo, name and wallet button unchanged. The button is
        // shown only when isWallet is true; otherwise it is GONE.
        viewModel.liveSavedHotel().asLiveData().observe(viewLifecycleOwner) { model ->
            model?.let { hotelModel ->
                binding?.logoHolder?.let { imageView ->
                    Glide.with(imageView.context).load(
                        resources.getIdentifier(
                            hotelModel.dashboardIcon,
                            "drawable",
                            context?.packageName
                        )
                    ).into(imageView)
                    binding?.hotelField?.text = hotelModel.hotelName
                    binding?.barcodeCommitter?.visibility = if (hotelModel.isWallet) View.VISIBLE else View.GONE
                }
            }
        }
        viewModel.formattedLogin.observe(viewLifecycleOwner, Observer {
            binding?.swipeRefresh?.isRefreshing = false
            binding?.lnField?.text = it?.leadName
            binding?.rtField?.text = it?.roomType
            binding?.bField?.text = it?.basis
            binding?.rnField?.text = it?.refNumber
            binding?.adField?.text = it?.arrDate
            binding?.ddField?.text = it?.depDate
            binding?.rcField?.text = it?.walletCode
            // The booking-only rows use INVISIBLE rather than GONE, so the layout keeps their
            // space. A null login leaves them visible.
            val visibility = if (it?.isNotGuest == true) View.INVISIBLE else View.VISIBLE
            binding?.rnField?.visibility = visibility
            binding?.rnDField?.visibility = visibility
            binding?.bField?.visibility = visibility
            binding?.bDField?.visibility = visibility
            binding?.adField?.visibility = visibility
            binding?.adDField?.visibility = visibility
            binding?.ddField?.visibility = visibility
            binding?.ddDField?.visibility = visibility
            val generator = QRCodeGenerator()
            // A null wallet code is encoded as an empty string. If generate returns null, the
            // image view keeps its previous bitmap.
            generator.generate(it?.walletCode ?: "", 525)?.let { bitmap ->
                binding?.barcodeHolder?.setImageBitmap(bitmap)
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        binding=null
    }

    override fun onClick(v: View?) {
        v?.let { vView ->
            when (vView.id) {
                R.id.barcode_committer -> {
                    binding?.let {
                        // For example, if the code is visible it is hidden and the button shows
                        // qr_toggle. If the code is hidden it is shown and the button shows
                        // info_toggle.
                        val condition = it.barcodeHolder.visibility == View.VISIBLE
                        it.barcodeHolder.visibility = if (condition) View.INVISIBLE else View.VISIBLE
                        it.barcodeCommitter.setImageDrawable(
                            ContextCompat.getDrawable(
                                vView.context,
                                if (condition) R.drawable.qr_toggle else R.drawable.info_toggle
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onSwipe() {
        // The spinner started by this swipe is reset only in the formattedLogin observer, not
        // here.
        viewModel.fetchLogin().observe(viewLifecycleOwner, Observer {

        })
    }

    /**
     * The position is unused. Only the item's destination and the tapped view reach the host
     * listener.
     */
    override fun onClick(view: View, data: HotelMenuModel, position: Int) {
        dashboardBtnListener?.onClick(data.destination, view)
    }
}
