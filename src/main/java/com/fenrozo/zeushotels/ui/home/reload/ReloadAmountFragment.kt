/*
 * Shows a dialog where the user picks or types a reload amount and enters an email, then pays
 * through EveryPay and submits the reload. The view model supplies the preset amounts, and the
 * chosen amount comes from the adapter's selection or else from the typed field. Choosing a preset
 * clears the typed field, and typing clears the preset. Payment callbacks arrive in onUpdate,
 * which starts the reload request and sends its result to handleResponse. That shows either a
 * success fragment, whose interaction closes both dialogs, or a failure dialog.
 */
package com.fenrozo.zeushotels.ui.home.reload

import android.app.Dialog
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.fenrozo.everypaysdk.everyPay.EveryPay
import com.fenrozo.everypaysdk.everyPay.EveryPayException
import com.fenrozo.everypaysdk.everyPay.EveryPayFailureToken
import com.fenrozo.everypaysdk.everyPay.EveryPayFormCompletion
import com.fenrozo.everypaysdk.everyPay.EveryPayLoadData
import com.fenrozo.everypaysdk.everyPay.EveryPaySuccessfulToken
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.ReloadAmountModel
import com.fenrozo.zeushotels.databinding.FragmentReloadAmountBinding
import com.fenrozo.zeushotels.ui.serviceResponse.ServiceResponseFragment
import com.fenrozo.zeushotels.ui.shared.BaseFragmentDialog
import com.fenrozo.zeushotels.ui.shared.InteractionDialogFragmentListener
import com.fenrozo.zeuskit.ui.other.AdapterClickListener
import com.fenrozo.zeuskit.ui.views.TextFieldListener

class ReloadAmountFragment: BaseFragmentDialog(R.layout.fragment_reload_amount),
    AdapterClickListener<ReloadAmountModel>, EveryPayFormCompletion, InteractionDialogFragmentListener,
    View.OnClickListener, TextFieldListener {

    private var binding: FragmentReloadAmountBinding? = null
    private lateinit var eDialog: Dialog
    private lateinit var eDescriptionField: TextView
    private lateinit var lDialog: Dialog
    private val adapter = ReloadAmountAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is cleared in onDestroy, so every later access goes through safe calls.
        binding = FragmentReloadAmountBinding.bind(view).apply {
            header.headlineField.setText(R.string.reload_e_wallet)
            descriptionField.setText(R.string.choose_amount)
            recyclerView.adapter = adapter
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        }

        // Created once per view and reused; handleResponse sets the failure text through
        // eDescriptionField before each show.
        eDialog = Dialog(view.context).apply {
            setContentView(R.layout.dialog_failure)
            eDescriptionField = findViewById(R.id.description_field)
        }

        // Not cancelable, so the user can't dismiss the progress dialog while the reload request
        // is still running.
        lDialog = Dialog(view.context).apply {
            setContentView(R.layout.dialog_process)
            setCancelable(false)
        }

        // Both fields start activated, so they show as valid until a check fails.
        binding?.amountField?.isActivated = true
        binding?.emailField?.isActivated = true
        binding?.header?.backBtn?.setOnClickListener(this)
        binding?.reloadBtn?.setOnClickListener(this)
        binding?.amountField?.setTextFieldListener(this)
        adapter.setAdapterClickListener(this)
        viewModel.reloadAmounts.observe(viewLifecycleOwner, {
            adapter.setDataSet(it ?: ArrayList())
        })
    }

    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.back_btn -> {
                dismiss()
            }
            R.id.reload_btn -> {
                val email = binding?.emailField?.text.toString()
                val amount = getAmount()
                val e = Patterns.EMAIL_ADDRESS.matcher(email).matches()
                // The bounds are inclusive: 20 and 500 pass, 19.99 and 500.5 fail, and unparsable
                // input (-1) fails.
                val a = amount >= 20 && amount <= 500
                binding?.emailField?.isActivated = e
                binding?.amountField?.isActivated = a
                // Both fields' states are updated before this return, so each invalid field is
                // marked even when the other is also invalid.
                if (!e || !a) return
                EveryPay.showPaymentForm(this, viewModel.generateFormData(amount), true, "RELOAD E-WALLET", this)
            }
        }
    }

    /**
     * The typed amount is cleared so that getAmount falls back to the adapter's selection.
     */
    override fun onClick(view: View, model: ReloadAmountModel, position: Int) {
        binding?.amountField?.setText(null)
        viewModel.setSelectedReloadAmount(model)
    }

    override fun onTextChanged(editText: EditText, text: String) {
        // Once anything is typed, the preset selection is dropped so the typed value wins in
        // getAmount.
        if (text.isNotEmpty()) viewModel.setSelectedReloadAmount(null)
    }

    override fun onActionChanged(editText: EditText, text: String, action: Int) {

    }

    override fun onFocusChanged(editText: EditText, text: String, hasFocus: Boolean) {
        // The amount is validated only when the field loses focus, using the typed text alone.
        if (hasFocus) return
        val amount = inputAmountToFloat()
        binding?.amountField?.isActivated = amount >= 20 && amount <= 500
    }

    override fun onInteraction(fragment: DialogFragment, view: View?) {
        fragment.dismiss()
        dismiss()
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        // Lets the success fragment call onInteraction, which closes it and then this dialog.
        if (childFragment is ServiceResponseFragment) childFragment.interactionListener = this
    }

    override fun onUpdate(
        load: EveryPayLoadData?,
        success: EveryPaySuccessfulToken?,
        failure: EveryPayFailureToken?,
        throwable: EveryPayException?
    ) {
        // The block runs only once the lifecycle is at least RESUMED, so dialogs and views are
        // touched with the fragment in the foreground.
        lifecycleScope.launchWhenResumed {
            success?.also {
                // Disabled until handleResponse runs, which blocks a second submission of the same
                // token.
                binding?.reloadBtn?.isEnabled = false
                lDialog.show()
                // The amount is read again here, so it reflects the selection or text at callback
                // time.
                viewModel.reloadEWallet(getAmount(), binding?.emailField?.text?.toString()?.trim { c -> c <= ' ' } ?: "", it)
                    .observe(viewLifecycleOwner, { t -> handleResponse(t.success, t.message) })
            }
            throwable?.also { handleResponse(false, it.message) }
            Unit
        }
    }

    override fun onDestroy() {
        // The lateinit checks guard the case where onViewCreated never ran.
        if (::lDialog.isInitialized) lDialog.dismiss()
        if (::eDialog.isInitialized) eDialog.dismiss()
        super.onDestroy()
        binding = null
    }

    // Returns -1 when the typed amount is missing or not a number
    private fun inputAmountToFloat(): Float {
        return try {
            (binding?.amountField?.text?.toString() ?: "").toFloat()
        } catch (e: NumberFormatException) {
            -1F
        }
    }

    /**
     * The adapter's selected preset comes first; the typed text is used only when nothing is
     * selected.
     */
    fun getAmount(): Float = adapter.getSelectedAmount()?.amount ?: inputAmountToFloat()

    fun handleResponse(success: Boolean, message: String?) {
        // Always re-enables the button and hides the progress dialog before showing the outcome.
        binding?.reloadBtn?.isEnabled = true
        lDialog.dismiss()
        if (success)
            ServiceResponseFragment.newInstance(message)
                .show(childFragmentManager, ServiceResponseFragment::class.java.simpleName)
        else {
            eDescriptionField.text = message
            eDialog.show()
        }
    }
}
