/*
 * Lists the wallet codes and logs in with the one the user taps. Each emission of walletCodes
 * replaces the adapter's data. A tap disables the tapped view and shows refreshWidget while
 * fetchLogin runs for that walletCode. Status 1 navigates home; any other status undoes both and
 * shows the returned message in a white-on-accent toast.
 */
package com.fenrozo.zeushotels.ui.wallets

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.StatusMessageModel
import com.fenrozo.zeushotels.data.models.WalletCodeModel
import com.fenrozo.zeushotels.databinding.FragmentWalletsBinding
import com.fenrozo.zeushotels.ui.shared.BaseFragment
import com.fenrozo.zeuskit.ui.other.AdapterClickListener
import com.fenrozo.zeuskit.ui.views.ToastMessage

class WalletsFragment : BaseFragment(R.layout.fragment_wallets) {

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val binding: FragmentWalletsBinding = FragmentWalletsBinding.bind(view)

    val controller = Navigation.findNavController(view)
    val recyclerAdapter = WalletAdapter()

    binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
    binding.recyclerView.adapter = recyclerAdapter
    // Uses the activity as the toast's context when attached, and falls back to the view's context
    // otherwise.
    val context: Context = if(activity == null){view.context}else{activity!!}
    val message = ToastMessage(context, R.layout.toast_message_layout, R.id.toast_root, R.id.toast_message).setTextColor(
        Color.WHITE).setBackgroundColor(ContextCompat.getColor(view.context, R.color.colorAccent))

    viewModel.walletCodes.observe(viewLifecycleOwner, object : Observer<List<WalletCodeModel>?>{
      override fun onChanged(list: List<WalletCodeModel>?) {
        // A null list becomes an empty one, so the rows are cleared rather than left stale.
        if(list == null){recyclerAdapter.setDataSet(ArrayList())}else{recyclerAdapter.setDataSet(list)}
      }
    })

    recyclerAdapter.setAdapterClickListener(object : AdapterClickListener<WalletCodeModel>{
      override fun onClick(view: View, model: WalletCodeModel, position: Int) {

        // Disabling the tapped view blocks repeat taps while the login is pending; only a failed
        // login enables it again, since success leaves this screen.
        view.isEnabled = false
        binding.refreshWidget.visibility = View.VISIBLE
        viewModel.fetchLogin(model.walletCode).observe(viewLifecycleOwner, object : Observer<StatusMessageModel?>{
          // Here model is the login result, which shadows the tapped wallet's model.
          override fun onChanged(model: StatusMessageModel?) {
            if (model!!.status == 1){
              controller.navigate(R.id.action_wallets_to_home)
            }else{
              binding.refreshWidget.visibility = View.GONE
              view.isEnabled = true
              message.setText(model.message)
              message.show()
            }
          }
        })

      }
    })

  }

}
