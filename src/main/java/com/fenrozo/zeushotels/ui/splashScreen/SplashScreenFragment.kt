/*
 * Picks the app's first screen. It watches whether a client is logged in: if not, it goes to main,
 * and if so, initApp fetches the login with applyServer = true and routes on the returned status.
 * The connection dialog is built once for each view, before any observer can show it. Its
 * try-again button comes back through onClick to run initApp again, and onDestroyView dismisses
 * it.
 */
package com.fenrozo.zeushotels.ui.splashScreen

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.StatusMessageModel
import com.fenrozo.zeushotels.ui.shared.BaseFragment

class SplashScreenFragment : BaseFragment(R.layout.fragment_splash_screen), View.OnClickListener {

  private lateinit var navController: NavController
  private lateinit var cDialog: Dialog

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    navController = Navigation.findNavController(view)

    // This must run before the observers are set up, because initApp's fallback branch and onClick
    // both use cDialog.
    setUpDialog(view)

    viewModel.isClientLoggedIn().observe(viewLifecycleOwner, object : Observer<Boolean> {
      override fun onChanged(b: Boolean?) {
        if (b!!) initApp() else navController.navigate(R.id.action_splashScreen_to_main)
      }
    })

  }

  private fun setUpDialog(view: View) {
    cDialog = Dialog(view.context)
    cDialog.setContentView(R.layout.dialog_connection)
    // The dialog cannot be cancelled, so back presses and outside touches do not close it; only
    // try_again_btn does.
    cDialog.setCancelable(false)
    cDialog.findViewById<Button>(R.id.try_again_btn).setOnClickListener(this)
  }

  private fun initApp(){
    viewModel.fetchLogin(applyServer = true).observe(viewLifecycleOwner, object : Observer<StatusMessageModel?>{
      override fun onChanged(model: StatusMessageModel?) {
        // status 1 goes home, status 3 logs out before going to main, anything else shows the retry dialog
        when(model!!.status){
          1 ->{navController.navigate(R.id.action_splashScreen_to_home)}
          3 ->{viewModel.logout().observe(viewLifecycleOwner, object : Observer<Boolean?>{
            override fun onChanged(t: Boolean?) {
              navController.navigate(R.id.action_splashScreen_to_main)
            }
          })}
          else ->{if(activity != null)cDialog.show()}
        }
      }
    })
  }

  override fun onClick(v: View?) {
    if (v?.id == R.id.try_again_btn){
      // Dismissing first lets a retry that fails again show the dialog anew.
      cDialog.dismiss()
      initApp()
    }
  }

  override fun onDestroyView() {
    // The isInitialized check covers a view that is destroyed before setUpDialog ran.
    if (::cDialog.isInitialized) cDialog.dismiss()
    super.onDestroyView()
  }


}
