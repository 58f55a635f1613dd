/*
 * Holds typed references to the views of the guest form dialog layout, so callers use fields
 * instead of looking views up by id. Both inflate overloads build the view tree and pass it to
 * bind, which finds each required child by id, wraps the header child in a HeaderLayoutBinding and
 * hands everything to the private constructor. If any child is absent, bind throws instead of
 * returning a partial object, so every public field is non-null once an instance exists.
 */
package com.fenrozo.zeushotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.santalu.maskedittext.MaskEditText;
import com.fenrozo.zeushotels.R;
import com.fenrozo.zeuskit.ui.views.FocusableConstraintLayout;

public final class FragmentGuestFormDialogBinding implements ViewBinding {
  @NonNull
  private final FocusableConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AutoCompleteTextView countryField;

  @NonNull
  public final MaskEditText dobNoField;

  @NonNull
  public final EditText documentNoField;

  /**
   * This is a nested binding, not a View; bind builds it from the header child.
   */
  @NonNull
  public final HeaderLayoutBinding header;

  @NonNull
  public final EditText nameField;

  @NonNull
  public final AutoCompleteTextView nationalityField;

  @NonNull
  public final Spinner sexField;

  @NonNull
  public final EditText surnameField;

  @NonNull
  public final Button verifyBtn;

  /**
   * Private, so the only way to get an instance is through bind after every lookup has succeeded.
   */
  private FragmentGuestFormDialogBinding(@NonNull FocusableConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull AutoCompleteTextView countryField,
      @NonNull MaskEditText dobNoField, @NonNull EditText documentNoField,
      @NonNull HeaderLayoutBinding header, @NonNull EditText nameField,
      @NonNull AutoCompleteTextView nationalityField, @NonNull Spinner sexField,
      @NonNull EditText surnameField, @NonNull Button verifyBtn) {
    this.rootView = rootView;
    this.container = container;
    this.countryField = countryField;
    this.dobNoField = dobNoField;
    this.documentNoField = documentNoField;
    this.header = header;
    this.nameField = nameField;
    this.nationalityField = nationalityField;
    this.sexField = sexField;
    this.surnameField = surnameField;
    this.verifyBtn = verifyBtn;
  }

  @Override
  @NonNull
  public FocusableConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuestFormDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no layout params from a container are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuestFormDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // while leaving attachment to the step below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_guest_form_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuestFormDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so leaving the block early leaves id holding the
    // first id not found. Lookups run in the listed order: if container is present but
    // country_field is missing, the message names country_field even if later views are missing
    // too.
    missingId: {
      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.country_field;
      AutoCompleteTextView countryField = rootView.findViewById(id);
      if (countryField == null) {
        break missingId;
      }

      id = R.id.dob_no_field;
      MaskEditText dobNoField = rootView.findViewById(id);
      if (dobNoField == null) {
        break missingId;
      }

      id = R.id.document_no_field;
      EditText documentNoField = rootView.findViewById(id);
      if (documentNoField == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // The header is found as a plain View and wrapped right away, before the remaining lookups
      // run.
      HeaderLayoutBinding binding_header = HeaderLayoutBinding.bind(header);

      id = R.id.name_field;
      EditText nameField = rootView.findViewById(id);
      if (nameField == null) {
        break missingId;
      }

      id = R.id.nationality_field;
      AutoCompleteTextView nationalityField = rootView.findViewById(id);
      if (nationalityField == null) {
        break missingId;
      }

      id = R.id.sex_field;
      Spinner sexField = rootView.findViewById(id);
      if (sexField == null) {
        break missingId;
      }

      id = R.id.surname_field;
      EditText surnameField = rootView.findViewById(id);
      if (surnameField == null) {
        break missingId;
      }

      id = R.id.verify_btn;
      Button verifyBtn = rootView.findViewById(id);
      if (verifyBtn == null) {
        break missingId;
      }

      // The root view itself must be a FocusableConstraintLayout for this cast; any other root
      // type throws ClassCastException even though all lookups succeeded.
      return new FragmentGuestFormDialogBinding((FocusableConstraintLayout) rootView, container,
          countryField, dobNoField, documentNoField, binding_header, nameField, nationalityField,
          sexField, surnameField, verifyBtn);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
