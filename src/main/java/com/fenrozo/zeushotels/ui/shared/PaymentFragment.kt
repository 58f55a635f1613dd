/*
 * The base of the card payment form. onViewCreated binds the layout and marks each field
 * activated, and subclasses call extractCardDetails to validate input. Validation sets each card
 * field's activated flag to that field's result and returns details only when all four pass. The
 * binding is cleared in onDestroyView.
 */
package com.fenrozo.zeushotels.ui.shared

import android.os.Bundle
import android.view.View
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.CardDetails
import com.fenrozo.zeushotels.databinding.FragmentPaymentBinding
import com.fenrozo.zeushotels.other.DateManager
import com.fenrozo.zeuskit.tools.other.RegExp

open class PaymentFragment : BaseFragment(R.layout.fragment_payment) {

    protected var binding: FragmentPaymentBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.binding = FragmentPaymentBinding.bind(view)
        this.binding?.cardHolderField?.isActivated = true
        this.binding?.cardNumberField?.isActivated = true
        this.binding?.expDateField?.isActivated = true
        this.binding?.cvvField?.isActivated = true
        // The email field starts activated too, but extractCardDetails never checks it or resets
        // its flag.
        this.binding?.emailField?.isActivated = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    protected fun extractCardDetails() : CardDetails? {
        val name = binding?.cardHolderField?.text.toString().trim()
        val cardNumber = binding?.cardNumberField?.text.toString().trim()
        val expDate = binding?.expDateField?.text.toString().trim()
        val cvv = binding?.cvvField?.text.toString().trim()

        val nameMatches = name.matches(RegExp.NAME_PATTERN.toRegex())
        val cardNumberMatches = cardNumber.matches(RegExp.CARD_NUMBER_PATTERN.toRegex())
        // An expiry date must both match the pattern and pass DateManager.isDateValid with the
        // format MM/yy.
        val expDateIsValid = expDate.matches(RegExp.DATE_PATTERN.toRegex()) && DateManager.isDateValid(expDate, "MM/yy")
        val cvvIsValid = cvv.matches(RegExp.CCV_PATTERN.toRegex())

        binding?.cardHolderField?.isActivated = nameMatches
        binding?.cardNumberField?.isActivated = cardNumberMatches
        binding?.expDateField?.isActivated = expDateIsValid
        binding?.cvvField?.isActivated = cvvIsValid

        if (nameMatches && cardNumberMatches && expDateIsValid && cvvIsValid) {
            var month = ""
            var year = ""

            // A five-character value in the form MM/yy splits on "/" into a two-digit month and
            // year. Any other shape leaves both as empty strings.
            if (expDate.length == 5) {
                val dateComponents = expDate.split("/")

                if (dateComponents.size == 2) {
                    month = dateComponents[0]
                    year = dateComponents[1]
                }
            }

            // Name, number and cvv are stored trimmed, and a null return means at least one card
            // field failed.
            return CardDetails(name, cardNumber, month, year, cvv)
        }

        return null
    }

}
