/*
 * Gives typed access to the views of the fragment_check_in_first_step layout, whose root is a
 * ScrollView: two EditText inputs with headline texts, date and detail texts, an error text, a
 * continue button, a LinearLayout and a FocusableConstraintLayout container. Both inflate methods
 * build the tree and pass its root to bind, which finds each view by id under that root and
 * returns a binding, or throws naming the first id not found. Unlike the charges, chat and balance
 * bindings, this layout has no nested header binding.
 */
package com.fenrozo.zeushotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrozo.zeushotels.R;
import com.fenrozo.zeuskit.ui.views.FocusableConstraintLayout;

/**
 * Each field is final and set once by the private constructor, reached only from bind.
 */
public final class FragmentCheckInFirstStepBinding implements ViewBinding {
  /**
   * The root is a ScrollView, so getRoot returns that type and bind casts the passed view to it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView arrivalDateField;

  @NonNull
  public final TextView basisField;

  /**
   * Typed as FocusableConstraintLayout; a view with id container of another class makes bind throw
   * ClassCastException instead of reporting it missing.
   */
  @NonNull
  public final FocusableConstraintLayout container;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final TextView departureDateField;

  @NonNull
  public final TextView errorMessageField;

  @NonNull
  public final EditText refNumberField;

  @NonNull
  public final TextView refNumberHeadlineField;

  @NonNull
  public final LinearLayout resultContainer;

  @NonNull
  public final TextView roomNumberField;

  @NonNull
  public final TextView roomNumberHeadlineField;

  @NonNull
  public final TextView roomTypeField;

  @NonNull
  public final EditText surnameField;

  @NonNull
  public final TextView surnameHeadlineField;

  /**
   * Private: callers obtain instances from bind, which has already checked every view argument
   * against null.
   */
  private FragmentCheckInFirstStepBinding(@NonNull ScrollView rootView,
      @NonNull TextView arrivalDateField, @NonNull TextView basisField,
      @NonNull FocusableConstraintLayout container, @NonNull Button continueBtn,
      @NonNull TextView departureDateField, @NonNull TextView errorMessageField,
      @NonNull EditText refNumberField, @NonNull TextView refNumberHeadlineField,
      @NonNull LinearLayout resultContainer, @NonNull TextView roomNumberField,
      @NonNull TextView roomNumberHeadlineField, @NonNull TextView roomTypeField,
      @NonNull EditText surnameField, @NonNull TextView surnameHeadlineField) {
    this.rootView = rootView;
    this.arrivalDateField = arrivalDateField;
    this.basisField = basisField;
    this.container = container;
    this.continueBtn = continueBtn;
    this.departureDateField = departureDateField;
    this.errorMessageField = errorMessageField;
    this.refNumberField = refNumberField;
    this.refNumberHeadlineField = refNumberHeadlineField;
    this.resultContainer = resultContainer;
    this.roomNumberField = roomNumberField;
    this.roomNumberHeadlineField = roomNumberHeadlineField;
    this.roomTypeField = roomTypeField;
    this.surnameField = surnameField;
    this.surnameHeadlineField = surnameHeadlineField;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckInFirstStepBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes get no layout params until the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckInFirstStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params; the false flag keeps the
    // returned view as the layout root, and attachment, if requested, happens below.
    View root = inflater.inflate(R.layout.fragment_check_in_first_step, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckInFirstStepBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are searched below rootView only, so result_container, continue_btn and
    // room_number_field resolve to this layout's views even though the balance layout uses the
    // same ids.
    missingId: {
      id = R.id.arrival_date_field;
      TextView arrivalDateField = rootView.findViewById(id);
      if (arrivalDateField == null) {
        break missingId;
      }

      id = R.id.basis_field;
      TextView basisField = rootView.findViewById(id);
      if (basisField == null) {
        break missingId;
      }

      id = R.id.container;
      FocusableConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      Button continueBtn = rootView.findViewById(id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.departure_date_field;
      TextView departureDateField = rootView.findViewById(id);
      if (departureDateField == null) {
        break missingId;
      }

      id = R.id.error_message_field;
      TextView errorMessageField = rootView.findViewById(id);
      if (errorMessageField == null) {
        break missingId;
      }

      id = R.id.ref_number_field;
      EditText refNumberField = rootView.findViewById(id);
      if (refNumberField == null) {
        break missingId;
      }

      id = R.id.ref_number_headline_field;
      TextView refNumberHeadlineField = rootView.findViewById(id);
      if (refNumberHeadlineField == null) {
        break missingId;
      }

      id = R.id.result_container;
      LinearLayout resultContainer = rootView.findViewById(id);
      if (resultContainer == null) {
        break missingId;
      }

      id = R.id.room_number_field;
      TextView roomNumberField = rootView.findViewById(id);
      if (roomNumberField == null) {
        break missingId;
      }

      id = R.id.room_number_headline_field;
      TextView roomNumberHeadlineField = rootView.findViewById(id);
      if (roomNumberHeadlineField == null) {
        break missingId;
      }

      id = R.id.room_type_field;
      TextView roomTypeField = rootView.findViewById(id);
      if (roomTypeField == null) {
        break missingId;
      }

      id = R.id.surname_field;
      EditText surnameField = rootView.findViewById(id);
      if (surnameField == null) {
        break missingId;
      }

      id = R.id.surname_headline_field;
      TextView surnameHeadlineField = rootView.findViewById(id);
      if (surnameHeadlineField == null) {
        break missingId;
      }

      // The cast follows all fourteen lookups; a root that is not a ScrollView throws
      // ClassCastException here.
      return new FragmentCheckInFirstStepBinding((ScrollView) rootView, arrivalDateField, basisField,
          container, continueBtn, departureDateField, errorMessageField, refNumberField,
          refNumberHeadlineField, resultContainer, roomNumberField, roomNumberHeadlineField,
          roomTypeField, surnameField, surnameHeadlineField);
    }
    // With surname_field and surname_headline_field both missing, this names surname_field, ending
    // in :id/surname_field, since the checks stop at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
