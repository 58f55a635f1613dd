/*
 * Inflates or wraps the guest cell layout and returns one object with typed references to its
 * FocusableConstraintLayout root and fifteen child views: TextField inputs, TextView labels, a
 * Button and a plain View. Both inflate overloads end in bind, which looks up the fifteen ids one
 * after another inside a labeled block and stops at the first that is absent. A returned binding
 * therefore holds a non-null reference in every public field. When a lookup fails, the block's
 * exit path turns the remembered id into a resource name and throws a NullPointerException with
 * it. The binding only holds references; the views stay owned by the hierarchy under the root.
 */
package com.fenrozo.zeushotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrozo.zeushotels.R;
import com.fenrozo.zeuskit.ui.views.FocusableConstraintLayout;
import com.fenrozo.zeuskit.ui.views.TextField;

public final class GuestCellBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the same view passed to bind, so it must be a
   * FocusableConstraintLayout.
   */
  @NonNull
  private final FocusableConstraintLayout rootView;

  @NonNull
  public final TextField addressField;

  @NonNull
  public final TextView copyField;

  @NonNull
  public final TextField emailField;

  @NonNull
  public final TextView guestField;

  @NonNull
  public final View helperView;

  @NonNull
  public final TextView nameDescriptionField;

  @NonNull
  public final TextView nameField;

  @NonNull
  public final TextField noField;

  @NonNull
  public final TextView passportDescriptionField;

  @NonNull
  public final TextView passportField;

  @NonNull
  public final TextField phoneNumberField;

  @NonNull
  public final TextField postalCodeField;

  @NonNull
  public final Button scanBtn;

  @NonNull
  public final TextView surnameDescriptionField;

  @NonNull
  public final TextView surnameField;

  private GuestCellBinding(@NonNull FocusableConstraintLayout rootView,
      @NonNull TextField addressField, @NonNull TextView copyField, @NonNull TextField emailField,
      @NonNull TextView guestField, @NonNull View helperView,
      @NonNull TextView nameDescriptionField, @NonNull TextView nameField,
      @NonNull TextField noField, @NonNull TextView passportDescriptionField,
      @NonNull TextView passportField, @NonNull TextField phoneNumberField,
      @NonNull TextField postalCodeField, @NonNull Button scanBtn,
      @NonNull TextView surnameDescriptionField, @NonNull TextView surnameField) {
    this.rootView = rootView;
    this.addressField = addressField;
    this.copyField = copyField;
    this.emailField = emailField;
    this.guestField = guestField;
    this.helperView = helperView;
    this.nameDescriptionField = nameDescriptionField;
    this.nameField = nameField;
    this.noField = noField;
    this.passportDescriptionField = passportDescriptionField;
    this.passportField = passportField;
    this.phoneNumberField = phoneNumberField;
    this.postalCodeField = postalCodeField;
    this.scanBtn = scanBtn;
    this.surnameDescriptionField = surnameDescriptionField;
    this.surnameField = surnameField;
  }

  @Override
  @NonNull
  public FocusableConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestCellBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent and false, so the root is neither attached nor
    // given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuestCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflation can build layout params for the root; attachToRoot
    // stays false and attaching is left to addView below, which throws if attachToParent is true
    // while parent is null.
    View root = inflater.inflate(R.layout.guest_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs the id checks, so any layout variant that drops one of the fifteen views fails
    // here instead of later at first use.
    return bind(root);
  }

  @NonNull
  public static GuestCellBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up so a failure can name it.
    int id;
    // id is overwritten before every lookup, so when a lookup returns null the break leaves id on
    // exactly that view. For example, if the first twelve views exist but scan_btn does not, the
    // block exits at the thirteenth step, the message names scan_btn, and
    // surname_description_field and surname_field are never searched. Because the checks run in
    // this order, only the first missing id is reported even if several are absent.
    missingId: {
      id = R.id.address_field;
      TextField addressField = rootView.findViewById(id);
      if (addressField == null) {
        break missingId;
      }

      id = R.id.copy_field;
      TextView copyField = rootView.findViewById(id);
      if (copyField == null) {
        break missingId;
      }

      id = R.id.email_field;
      TextField emailField = rootView.findViewById(id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.guest_field;
      TextView guestField = rootView.findViewById(id);
      if (guestField == null) {
        break missingId;
      }

      id = R.id.helper_view;
      View helperView = rootView.findViewById(id);
      if (helperView == null) {
        break missingId;
      }

      id = R.id.name_description_field;
      TextView nameDescriptionField = rootView.findViewById(id);
      if (nameDescriptionField == null) {
        break missingId;
      }

      id = R.id.name_field;
      TextView nameField = rootView.findViewById(id);
      if (nameField == null) {
        break missingId;
      }

      id = R.id.no_field;
      TextField noField = rootView.findViewById(id);
      if (noField == null) {
        break missingId;
      }

      id = R.id.passport_description_field;
      TextView passportDescriptionField = rootView.findViewById(id);
      if (passportDescriptionField == null) {
        break missingId;
      }

      id = R.id.passport_field;
      TextView passportField = rootView.findViewById(id);
      if (passportField == null) {
        break missingId;
      }

      id = R.id.phone_number_field;
      TextField phoneNumberField = rootView.findViewById(id);
      if (phoneNumberField == null) {
        break missingId;
      }

      id = R.id.postal_code_field;
      TextField postalCodeField = rootView.findViewById(id);
      if (postalCodeField == null) {
        break missingId;
      }

      id = R.id.scan_btn;
      Button scanBtn = rootView.findViewById(id);
      if (scanBtn == null) {
        break missingId;
      }

      id = R.id.surname_description_field;
      TextView surnameDescriptionField = rootView.findViewById(id);
      if (surnameDescriptionField == null) {
        break missingId;
      }

      id = R.id.surname_field;
      TextView surnameField = rootView.findViewById(id);
      if (surnameField == null) {
        break missingId;
      }

      // The root cast comes after the fifteen lookups, so a root of the wrong type throws
      // ClassCastException only after every child lookup has succeeded.
      return new GuestCellBinding((FocusableConstraintLayout) rootView, addressField, copyField,
          emailField, guestField, helperView, nameDescriptionField, nameField, noField,
          passportDescriptionField, passportField, phoneNumberField, postalCodeField, scanBtn,
          surnameDescriptionField, surnameField);
    }
    // Reached only through a break, so id here is always the last id assigned, the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
