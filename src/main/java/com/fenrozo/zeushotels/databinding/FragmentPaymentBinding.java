/*
 * Gives typed, non-null access to the views of the fragment_payment layout, so callers reach its
 * card, email, expiry and amount views without searching by id. Either inflate overload builds the
 * tree from R.layout.fragment_payment and passes its root to bind. bind looks up fifteen child
 * views and hands them, with the root, to the private constructor. Because bind either finds every
 * view or throws, an existing instance never holds a null reference. The root must be a
 * ScrollView, and getRoot returns it with that type.
 */
package com.fenrozo.zeushotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.santalu.maskedittext.MaskEditText;
import com.fenrozo.zeushotels.R;

public final class FragmentPaymentBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It is kept private and exposed only through getRoot, which returns
   * it typed as a ScrollView rather than a plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText cardHolderField;

  @NonNull
  public final TextView cardHolderHeadline;

  @NonNull
  public final EditText cardNumberField;

  @NonNull
  public final TextView cardNumberHeadline;

  @NonNull
  public final TextView ccvHeadline;

  @NonNull
  public final EditText cvvField;

  @NonNull
  public final EditText emailField;

  @NonNull
  public final TextView emailFieldDescriptionField;

  @NonNull
  public final TextView emailHeadline;

  @NonNull
  public final TextView everyPayDescription;

  /**
   * This is the only MaskEditText here. The view at exp_date_field must be of that type, or bind
   * throws a ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final MaskEditText expDateField;

  @NonNull
  public final TextView expDateHeadline;

  @NonNull
  public final TextView paymentAmountField;

  @NonNull
  public final ImageView paymentLogo;

  @NonNull
  public final Button submitBtn;

  /**
   * Private, so bind is the only way to get an instance, and bind has already rejected any missing
   * view before it calls here.
   */
  private FragmentPaymentBinding(@NonNull ScrollView rootView, @NonNull EditText cardHolderField,
      @NonNull TextView cardHolderHeadline, @NonNull EditText cardNumberField,
      @NonNull TextView cardNumberHeadline, @NonNull TextView ccvHeadline,
      @NonNull EditText cvvField, @NonNull EditText emailField,
      @NonNull TextView emailFieldDescriptionField, @NonNull TextView emailHeadline,
      @NonNull TextView everyPayDescription, @NonNull MaskEditText expDateField,
      @NonNull TextView expDateHeadline, @NonNull TextView paymentAmountField,
      @NonNull ImageView paymentLogo, @NonNull Button submitBtn) {
    this.rootView = rootView;
    this.cardHolderField = cardHolderField;
    this.cardHolderHeadline = cardHolderHeadline;
    this.cardNumberField = cardNumberField;
    this.cardNumberHeadline = cardNumberHeadline;
    this.ccvHeadline = ccvHeadline;
    this.cvvField = cvvField;
    this.emailField = emailField;
    this.emailFieldDescriptionField = emailFieldDescriptionField;
    this.emailHeadline = emailHeadline;
    this.everyPayDescription = everyPayDescription;
    this.expDateField = expDateField;
    this.expDateHeadline = expDateHeadline;
    this.paymentAmountField = paymentAmountField;
    this.paymentLogo = paymentLogo;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root of the layout gets no parent-based layout parameters. Use the
   * three-argument form when the container is known.
   */
  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only uses parent to build matching layout params and does not
    // attach. Attaching is done separately below, so bind always receives the layout's own root;
    // inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    // A true attachToParent needs a non-null parent, otherwise the call below throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ScrollView and whose subtree holds every listed id.
   * findViewById searches the root and all its descendants.
   */
  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, and the first null breaks out of this labeled block, so only
    // the earliest missing view is reported. For example, if both cvv_field and email_field are
    // absent, the message names cvv_field because it is checked first.
    missingId: {
      id = R.id.card_holder_field;
      EditText cardHolderField = rootView.findViewById(id);
      if (cardHolderField == null) {
        break missingId;
      }

      id = R.id.card_holder_headline;
      TextView cardHolderHeadline = rootView.findViewById(id);
      if (cardHolderHeadline == null) {
        break missingId;
      }

      id = R.id.card_number_field;
      EditText cardNumberField = rootView.findViewById(id);
      if (cardNumberField == null) {
        break missingId;
      }

      id = R.id.card_number_headline;
      TextView cardNumberHeadline = rootView.findViewById(id);
      if (cardNumberHeadline == null) {
        break missingId;
      }

      id = R.id.ccv_headline;
      TextView ccvHeadline = rootView.findViewById(id);
      if (ccvHeadline == null) {
        break missingId;
      }

      id = R.id.cvv_field;
      EditText cvvField = rootView.findViewById(id);
      if (cvvField == null) {
        break missingId;
      }

      id = R.id.email_field;
      EditText emailField = rootView.findViewById(id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.email_field_description_field;
      TextView emailFieldDescriptionField = rootView.findViewById(id);
      if (emailFieldDescriptionField == null) {
        break missingId;
      }

      id = R.id.email_headline;
      TextView emailHeadline = rootView.findViewById(id);
      if (emailHeadline == null) {
        break missingId;
      }

      id = R.id.every_pay_description;
      TextView everyPayDescription = rootView.findViewById(id);
      if (everyPayDescription == null) {
        break missingId;
      }

      id = R.id.exp_date_field;
      MaskEditText expDateField = rootView.findViewById(id);
      if (expDateField == null) {
        break missingId;
      }

      id = R.id.exp_date_headline;
      TextView expDateHeadline = rootView.findViewById(id);
      if (expDateHeadline == null) {
        break missingId;
      }

      id = R.id.payment_amount_field;
      TextView paymentAmountField = rootView.findViewById(id);
      if (paymentAmountField == null) {
        break missingId;
      }

      id = R.id.payment_logo;
      ImageView paymentLogo = rootView.findViewById(id);
      if (paymentLogo == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view. The cast throws a ClassCastException
      // if the root is not a ScrollView.
      return new FragmentPaymentBinding((ScrollView) rootView, cardHolderField, cardHolderHeadline,
          cardNumberField, cardNumberHeadline, ccvHeadline, cvvField, emailField,
          emailFieldDescriptionField, emailHeadline, everyPayDescription, expDateField,
          expDateHeadline, paymentAmountField, paymentLogo, submitBtn);
    }
    // id still holds the lookup that failed. getResourceName turns it into the package:type/entry
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here, at binding time, rather than later at the
    // first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
