/*
 * Shows a dialog form where a guest's passport details are checked and edited before being passed
 * back to the caller. A PassportData given to newInstance travels through the arguments bundle and
 * is read in onCreate. Once the view exists, setUpView uses it to prefill the fields. Pressing
 * verify runs extractPasswordFromView, which reads and validates every field and marks each one
 * through formActivation. Only when every field passes does it hand a new PassportData to
 * guestFormClickListener and dismiss. The binding is set in onViewCreated and cleared in
 * onDestroyView, so all view access goes through null-safe calls.
 */
package com.fenrozo.zeushotels.ui.checkIn.guestForm

import android.os.Bundle
import android.view.View
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.NationModel
import com.fenrozo.zeushotels.data.models.PassportData
import com.fenrozo.zeushotels.databinding.FragmentGuestFormDialogBinding
import com.fenrozo.zeushotels.other.DateManager
import com.fenrozo.zeushotels.other.ISOManager
import com.fenrozo.zeushotels.ui.shared.BaseFragmentDialog
import com.fenrozo.zeuskit.tools.other.RegExp

class GuestFormFragmentDialog : BaseFragmentDialog(R.layout.fragment_guest_form_dialog), View.OnClickListener {
    /**
     * Non-null only between onViewCreated and onDestroyView; outside that span every binding?.
     * call does nothing.
     */
    private var binding: FragmentGuestFormDialogBinding? = null
    private lateinit var sexAdapter: SexAdapter
    private lateinit var nationalityAdapter: NationAdapter<NationModel>
    private lateinit var countryAdapter: NationAdapter<NationModel>

    /**
     * Source for prefilling the form; when it is null the form opens empty.
     */
    private var passport: PassportData? = null

    /**
     * Receives the validated passport; if it is unset, verify still dismisses but nothing is
     * reported.
     */
    var guestFormClickListener: GuestFormClickListener? = null

    companion object {
        @JvmStatic
        fun newInstance(passport: PassportData?): GuestFormFragmentDialog {
            return GuestFormFragmentDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("passport", passport)
                }
            }
        }
    }

    /**
     * Runs before onViewCreated, so passport is already set when setUpView prefills the form.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            passport = it.getParcelable<PassportData>("passport")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentGuestFormDialogBinding.bind(view)
        sexAdapter = SexAdapter(view.context)
        nationalityAdapter = NationAdapter(view.context)
        countryAdapter = NationAdapter(view.context)

        binding?.apply {
            header.headlineField.setText(R.string.verify_info)

            sexField.setAdapter(sexAdapter)
            nationalityField.setAdapter(nationalityAdapter)
            countryField.setAdapter(countryAdapter)

            header.backBtn.setOnClickListener(this@GuestFormFragmentDialog)
            verifyBtn.setOnClickListener(this@GuestFormFragmentDialog)
        }
        setUpView()
    }

    override fun onClick(view: View?) {
        view?.also {
            when (it.id) {
                R.id.back_btn -> dismiss()
                // A null result means some field failed; the dialog stays open with those fields
                // marked so the user can correct them.
                R.id.verify_btn -> extractPasswordFromView()?.also{ passport->
                    guestFormClickListener?.onNewPassport(passport)
                    dismiss()
                }

            }
        }
    }

    private fun setUpView() {
        // Called with its defaults to reset every field's activated flag to true before any
        // validation has run.
        formActivation()
        sexAdapter.setDataSet(resources.getStringArray(R.array.sex).toList())
        // The same list backs both adapters, with each entry built from ISOManager's country list.
        val nations: List<NationModel> = NationModel.createNations(ISOManager.getCountries().toList())
        nationalityAdapter.setDataSet(nations)
        countryAdapter.setDataSet(nations)

        passport?.also {
            binding?.apply {
                documentNoField.setText(it.passNo)
                // The stored date uses a two-digit year, while the field shows four digits, which
                // is the format extraction checks later.
                dobNoField.setText(DateManager.convertDate(
                        it.dob,
                        "dd/MM/yy",
                        "dd/MM/yyyy"))
                nameField.setText(it.names)
                surnameField.setText(it.surnames)
                sexField.setSelection(it.sex)
                // Stored three-letter codes are shown as country names.
                nationalityField.setText(ISOManager.convertCode3ToCountry(it.nationality))
                countryField.setText(ISOManager.convertCode3ToCountry(it.country))
                // A sex value of -1 selects position 0, which extraction rejects, so the guest
                // must pick a value.
                sexField.setSelection(if(it.sex==-1) 0 else it.sex)
            }
        }
    }

    /** Form */

    private fun extractPasswordFromView():PassportData?{
        // Each value is the trimmed field text, or empty if the view is gone, and an empty value
        // then fails validation; nationality and country therefore come back as the names shown,
        // not as codes.
        val country = binding?.countryField?.text?.toString()?.trim()?:""
        val names = binding?.nameField?.text?.toString()?.trim()?:""
        val surnames = binding?.surnameField?.text?.toString()?.trim()?:""
        val passNo = binding?.documentNoField?.text?.toString()?.trim()?:""
        val nationality = binding?.nationalityField?.text?.toString()?.trim()?:""
        val dob = binding?.dobNoField?.text?.toString()?.trim()?:""
        val sex = binding?.sexField?.selectedItemPosition?:0

        val isValidedCountry = country.isNotEmpty()
        val isValidedNames = names.isNotEmpty()
        val isValidedSurnames = surnames.isNotEmpty()
        val isValidedPassNo = passNo.isNotEmpty()
        val isValidedNationality = nationality.isNotEmpty()
        // The date must match the pattern and also be a real calendar date in dd/MM/yyyy.
        val isValidedDob = RegExp.DATE_PATTERN2.matcher(dob).matches() && DateManager.isDateValid(dob, "dd/MM/yyyy")
        // Position 0 of the sex spinner counts as no choice.
        val isValidedSexpos = sex != 0

        // Every flag is written on each attempt, so fields fixed since the last attempt are
        // switched back on.
        formActivation(isValidedCountry, isValidedNames, isValidedSurnames, isValidedPassNo, isValidedNationality, isValidedDob, isValidedSexpos )

        return if(isValidedCountry && isValidedNames && isValidedSurnames && isValidedPassNo
                && isValidedNationality && isValidedDob && isValidedSexpos){
            PassportData(country, names, surnames, passNo, nationality, dob, sex)
        }else{
            null
        }
    }

    /**
     * Each argument sets one field's isActivated, where false marks a field that failed
     * validation.
     */
    private fun formActivation(country: Boolean = true, names: Boolean = true, surnames: Boolean = true,
                               passNo: Boolean = true, nationality:Boolean = true, dob: Boolean = true,
                               sexpos: Boolean = true){
        binding?.apply {
            countryField.isActivated = country
            nameField.isActivated = names
            surnameField.isActivated = surnames
            documentNoField.isActivated = passNo
            nationalityField.isActivated = nationality
            dobNoField.isActivated = dob
            sexField.isActivated = sexpos
        }
    }


}
