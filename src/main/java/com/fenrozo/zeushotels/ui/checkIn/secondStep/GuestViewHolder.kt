/*
 * Binds one guest's check-in data into a list row and reports edits back out. bind fills the guest
 * label, names, passport number and contact fields from a GuestModel. It then marks each input
 * activated when validation is off or the value passes its check. Text edits from the five contact
 * fields arrive through the TextFieldListener callbacks. They are passed on to
 * inputChangedListener with the row position and the field id.
 */
package com.fenrozo.zeushotels.ui.checkIn.secondStep

import android.util.Patterns
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.GuestModel
import com.fenrozo.zeushotels.other.DrawableColorManager
import com.fenrozo.zeuskit.tools.other.RegExp
import com.fenrozo.zeuskit.ui.rv.RecyclerViewHolder
import com.fenrozo.zeuskit.ui.views.TextField
import com.fenrozo.zeuskit.ui.views.TextFieldListener

class GuestViewHolder(itemView: View) : RecyclerViewHolder<GuestModel>(itemView), TextFieldListener{

    private val guestField : TextView = itemView.findViewById(R.id.guest_field)
    private val nameField : TextView = itemView.findViewById(R.id.name_field)
    private val surnameField : TextView = itemView.findViewById(R.id.surname_field)
    private val passportField : TextView = itemView.findViewById(R.id.passport_field)
    private val copyField : TextView = itemView.findViewById(R.id.copy_field)
    private val emailField : TextField = itemView.findViewById(R.id.email_field)
    private val addressField : TextField = itemView.findViewById(R.id.address_field)
    private val phoneNumberField : TextField = itemView.findViewById(R.id.phone_number_field)
    private val noField : TextField = itemView.findViewById(R.id.no_field)
    private val postalCodeField : TextField = itemView.findViewById(R.id.postal_code_field)

    private val scanBtn : Button = itemView.findViewById(R.id.scan_btn)

    /**
     * Set by whoever owns the holder; while it is null, text edits are dropped.
     */
    var inputChangedListener : OnInputChangedListener? = null

    init {
        // The holder receives clicks on the scan button and copy field, and text callbacks only
        // from the five contact TextFields; name, surname and passport are display-only TextViews
        // with no listener.
        scanBtn.setOnClickListener(this)
        copyField.setOnClickListener(this)

        emailField.setTextFieldListener(this)
        addressField.setTextFieldListener(this)
        phoneNumberField.setTextFieldListener(this)
        noField.setTextFieldListener(this)
        postalCodeField.setTextFieldListener(this)
    }

    override fun bind(model: GuestModel) {

        val resources = itemView.context.resources

        // With no check-in profile, the names, guest label and field visibility are left as this
        // view already had them.
        model.checkInProfile?.let { profile ->
            nameField.text = profile.name
            surnameField.text = profile.surname

            // Profile type 2 is a child, 3 an infant, anything else an adult
            guestField.text = when(profile.type){
                2 -> resources.getString(R.string.child, model.index)
                3 -> resources.getString(R.string.infant, model.index)
                else -> resources.getString(R.string.adult, model.index)
            }

            // Contact fields are shown only for profile type 1
            val visibility = if (profile.type == 1) View.VISIBLE else View.GONE

                emailField.visibility = visibility
                addressField.visibility = visibility
                phoneNumberField.visibility = visibility
                noField.visibility = visibility
                postalCodeField.visibility = visibility
                copyField.visibility = visibility

        }

        // Runs after the profile block, so passport names, when present, replace the profile's
        // name and surname; with no passport, only the passport number is cleared.
        when(val passportData = model.passportData){
            null ->
            {
                passportField.text = ""
            }
            else -> {
                passportField.text = passportData.passNo
                nameField.text = passportData.names
                surnameField.text = passportData.surnames

            }
        }


        // Nulls become empty text, so the fields are cleared on rebinding and the checks below
        // always run on a non-null value.
        val email : CharSequence = model.email ?: ""
        val address : CharSequence = model.address ?: ""
        val phoneNumber : CharSequence = model.phoneNumber ?: ""
        val addressNo : CharSequence = model.addressNo  ?: ""
        val postalCode : CharSequence = model.postalCode ?: ""

        emailField.setText(email)
        addressField.setText(address)
        phoneNumberField.setText(phoneNumber)
        noField.setText(addressNo)
        postalCodeField.setText(postalCode)

        // Activated means valid or not validated: with validate false every field is activated;
        // with validate true an empty email fails the address pattern and leaves the field
        // deactivated.
        emailField.isActivated = !model.validate || Patterns.EMAIL_ADDRESS.matcher(email).matches()
        addressField.isActivated = !model.validate || address.isNotEmpty()
        phoneNumberField.isActivated = !model.validate || phoneNumber.isNotEmpty()
        noField.isActivated = !model.validate ||  addressNo.isNotEmpty()
        // The postal code is checked against the RegExp pattern rather than only tested for being
        // non-empty.
        postalCodeField.isActivated = !model.validate || RegExp.POSTAL_CODE_PATTERN.matcher(postalCode).matches()

        // When validating, the scan button counts as valid only once passport data exists for this
        // guest.
        scanBtn.isActivated = !model.validate || model.passportData != null

        // Colours the start drawables of the five contact fields in one call and the copy field
        // separately in blue, on every bind.
        DrawableColorManager().applyDrawableStartColorInto(arrayOf<TextView>(emailField,addressField, phoneNumberField,noField,postalCodeField), ContextCompat.getColor(itemView.context, R.color.iconColorInside))
        DrawableColorManager().applyDrawableStartColorInto(copyField, ContextCompat.getColor(itemView.context, R.color.blue))
    }

    override fun onTextChanged(editText: EditText, text: String) {
        // absoluteAdapterPosition is the row's adapter position, or RecyclerView.NO_POSITION (-1)
        // while the holder has none; the field id tells the listener which value changed.
        inputChangedListener?.onChange(absoluteAdapterPosition, editText.id, text)
    }

    /**
     * Action and focus changes are ignored; only text changes are forwarded.
     */
    override fun onActionChanged(editText: EditText, text: String, action: Int) {
    }

    override fun onFocusChanged(editText: EditText, text: String, hasFocus: Boolean) {
    }

    /**
     * Implemented by the owner to store an edited value; text is declared nullable, though this
     * holder only passes non-null strings.
     */
    interface OnInputChangedListener{
        fun onChange(position: Int, editTextId: Int, text: String?)
    }
}
