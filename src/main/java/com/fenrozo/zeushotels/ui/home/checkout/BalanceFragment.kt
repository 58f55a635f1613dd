/*
 * Shows a checkout balance breakdown, checks the guest's email, and then either checks out
 * directly or first takes payment through the EveryPay form. onViewCreated builds two dialogs and
 * observes the inherited viewModel's checkout status and room number. onClick branches on the
 * status: for 0 it calls setCheckout with the email, and for 1 it opens the payment form. A
 * successful payment comes back through onUpdate, which also calls setCheckout, this time passing
 * the token. Both paths end in handleResponse, which shows either a ServiceResponseFragment child
 * or the failure dialog.
 */
package com.fenrozo.zeushotels.ui.home.checkout

import android.app.Dialog
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.fenrozo.everypaysdk.everyPay.EveryPay
import com.fenrozo.everypaysdk.everyPay.EveryPayException
import com.fenrozo.everypaysdk.everyPay.EveryPayFailureToken
import com.fenrozo.everypaysdk.everyPay.EveryPayFormCompletion
import com.fenrozo.everypaysdk.everyPay.EveryPayLoadData
import com.fenrozo.everypaysdk.everyPay.EveryPaySuccessfulToken
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.CheckoutStatusModel
import com.fenrozo.zeushotels.data.models.TransactionModel
import com.fenrozo.zeushotels.databinding.FragmentBalanceBinding
import com.fenrozo.zeushotels.other.DrawableColorManager
import com.fenrozo.zeushotels.ui.serviceResponse.ServiceResponseFragment
import com.fenrozo.zeushotels.ui.shared.BackFragment
import com.fenrozo.zeushotels.ui.shared.InteractionDialogFragmentListener

class BalanceFragment :
    BackFragment(R.layout.fragment_balance),
    EveryPayFormCompletion,
    InteractionDialogFragmentListener {

    /**
     * Set in onViewCreated and cleared in onDestroy, so every later access goes through ?. and
     * does nothing once it is null.
     */
    var binding: FragmentBalanceBinding? = null
    /**
     * A non-cancelable loading dialog shown while setCheckout runs. It is created in
     * onViewCreated, which must run before onClick, onUpdate or onDestroyView touch it.
     */
    lateinit var lDialog: Dialog
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentBalanceBinding.bind(view).also { this.binding = it }
        binding.header.headlineField.setText(R.string.check_out)
        // Starts activated, and onClick then sets it to whether the typed email matches the email
        // pattern.
        binding.emailField.isActivated = true
        DrawableColorManager().apply {
            applyDrawableStartColorInto(binding.emailField, ContextCompat.getColor(view.context, R.color.iconColorInside))
        }

        // The failure dialog; eDescriptionField is looked up inside it so that handleResponse can
        // put the error message there.
        eDialog = Dialog(view.context).apply {
            setContentView(R.layout.dialog_failure)
            eDescriptionField = findViewById(R.id.description_field)
        }
        lDialog = Dialog(view.context).apply { setContentView(R.layout.dialog_process); setCancelable(false) }

        binding.continueBtn.setOnClickListener(this@BalanceFragment)

        // Fills every amount through value_format; the button reads "checkout" when status is 0
        // and "continue" for any other status.
        viewModel.checkoutStatus.observe(viewLifecycleOwner, Observer {
            it?.let {
                this.binding?.roomExtrasField?.text = getString(R.string.value_format, it.roomExtras)
                this.binding?.roomLocalTaxField?.text = getString(R.string.value_format, it.localTax)
                this.binding?.roomRateField?.text = getString(R.string.value_format, it.roomRate)
                this.binding?.roomEWalletsField?.text = getString(R.string.value_format, it.eWallet)
                this.binding?.totalBalanceField?.text = getString(R.string.value_format, it.balance)
                this.binding?.continueBtn?.setText(
                    when (it.status) {
                        0 -> R.string.checkout
                        else -> R.string.continue_
                    }
                )
            }
        })

        viewModel.roomNumber.observe(viewLifecycleOwner, Observer {
            this.binding?.roomNumberField?.text = it
        })
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.back_btn -> {
                super.onClick(view)
            }
            R.id.continue_btn -> {
                viewModel.checkoutStatus.value?.let { data: CheckoutStatusModel ->
                    val checkoutEmail = (binding?.emailField?.text?.toString() ?: "").trim { it <= ' ' }

                    val matcher = Patterns.EMAIL_ADDRESS.matcher(checkoutEmail)

                    binding?.emailField?.isActivated = matcher.matches()
                    // An invalid email stops here, before any request or payment form.
                    if (!matcher.matches()) return // Email is invalid
                    // Statuses other than 0 and 1 do nothing on click.
                    when (data.status) {
                        0 -> {
                            // The button stays disabled until handleResponse enables it again, so
                            // repeated taps cannot send a second checkout.
                            view.isEnabled = false
                            lDialog.show()
                            // Each call registers an observer on the returned LiveData, and that
                            // observer lasts as long as the view lifecycle.
                            viewModel.setCheckout(checkoutEmail).observe(viewLifecycleOwner, { data: TransactionModel ->
                                handleResponse(data.success, data.message)
                            })
                        }
                        1 -> {
                            // With a null balance no form opens and the user gets no message.
                            if (data.balance != null) {
                                val formData = viewModel.generateFormData(data.balance)
                                // Passing this as the completion listener routes the payment
                                // result into onUpdate.
                                EveryPay.showPaymentForm(this, formData, true, "CHECK-OUT", this)
                            }
                        }
                    }
                }
            }
        }
    }

    private lateinit var eDialog: Dialog
    private lateinit var eDescriptionField: TextView
    /**
     * Links the ServiceResponseFragment shown by handleResponse back to this fragment so its
     * interactions reach onInteraction.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is ServiceResponseFragment) childFragment.interactionListener = this
    }

    /**
     * Closes the child dialog, then hands the event to this fragment's own listener with this
     * fragment as the source.
     */
    override fun onInteraction(fragment: DialogFragment, view: View?) {
        fragment.dismiss()
        interactionListener?.onInteraction(this, view)
    }

    override fun onUpdate(
        load: EveryPayLoadData?,
        success: EveryPaySuccessfulToken?,
        failure: EveryPayFailureToken?,
        throwable: EveryPayException?
    ) {
        // Waits until the fragment is resumed before handling the result. Only a success token or
        // an exception is acted on; load and failure are ignored.
        lifecycleScope.launchWhenResumed {
            success?.let {
                binding?.continueBtn?.isEnabled = false
                lDialog.show()
                val checkoutEmail = (binding?.emailField?.text?.toString() ?: "").trim { it <= ' ' }
                // The email is read again from the field at this point, rather than reused from
                // the click that opened the form.
                viewModel.setCheckout(checkoutEmail, success).observe(viewLifecycleOwner, { data: TransactionModel ->
                    handleResponse(data.success, data.message)
                })
            }
            throwable?.let { handleResponse(false, it.message) }
        }
    }

    /**
     * Both dialogs are dismissed before the view goes away, so neither stays on screen after the
     * view is destroyed.
     */
    override fun onDestroyView() {
        lDialog.dismiss()
        eDialog.dismiss()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * Always enables the button again and hides the loading dialog before showing the outcome,
     * whichever way the request went.
     */
    private fun handleResponse(success: Boolean, message: String?) {
        binding?.continueBtn?.isEnabled = true
        lDialog.dismiss()
        if (success) {
            ServiceResponseFragment.newInstance(message).show(childFragmentManager, ServiceResponseFragment::class.java.simpleName)
        } else {
            eDescriptionField.text = message
            eDialog.show()
        }
    }
}
