/*
 * Gives typed access to the views of the fragment_balance layout, so callers use fields instead of
 * their own id lookups: a button, several text views, an email EditText, two LinearLayouts and a
 * nested header binding. Both inflate methods build the view tree and hand its root to bind, and
 * bind can also be called directly on a tree inflated elsewhere. bind finds each required view by
 * id below that root, passes the header view to HeaderLayoutBinding.bind, and builds the instance
 * through the private constructor, or throws naming the first id it could not find.
 */
package com.fenrozo.zeushotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenrozo.zeushotels.R;

/**
 * Every field is final and set once by the private constructor, which only bind calls, so an
 * instance never changes which views it refers to.
 */
public final class FragmentBalanceBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the passed root to ConstraintLayout only after all lookups
   * have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final TextView descriptionField;

  @NonNull
  public final EditText emailField;

  @NonNull
  public final TextView emailFieldDescriptionField;

  /**
   * A nested binding rather than a view: bind finds the header view by id and stores whatever
   * HeaderLayoutBinding.bind returns for it.
   */
  @NonNull
  public final HeaderLayoutBinding header;

  @NonNull
  public final LinearLayout resultContainer;

  @NonNull
  public final TextView roomEWalletsField;

  @NonNull
  public final TextView roomExtrasField;

  @NonNull
  public final TextView roomLocalTaxField;

  @NonNull
  public final LinearLayout roomNumberContainer;

  @NonNull
  public final TextView roomNumberField;

  @NonNull
  public final TextView roomRateField;

  @NonNull
  public final TextView totalBalanceField;

  private FragmentBalanceBinding(@NonNull ConstraintLayout rootView, @NonNull Button continueBtn,
      @NonNull TextView descriptionField, @NonNull EditText emailField,
      @NonNull TextView emailFieldDescriptionField, @NonNull HeaderLayoutBinding header,
      @NonNull LinearLayout resultContainer, @NonNull TextView roomEWalletsField,
      @NonNull TextView roomExtrasField, @NonNull TextView roomLocalTaxField,
      @NonNull LinearLayout roomNumberContainer, @NonNull TextView roomNumberField,
      @NonNull TextView roomRateField, @NonNull TextView totalBalanceField) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.descriptionField = descriptionField;
    this.emailField = emailField;
    this.emailFieldDescriptionField = emailFieldDescriptionField;
    this.header = header;
    this.resultContainer = resultContainer;
    this.roomEWalletsField = roomEWalletsField;
    this.roomExtrasField = roomExtrasField;
    this.roomLocalTaxField = roomLocalTaxField;
    this.roomNumberContainer = roomNumberContainer;
    this.roomNumberField = roomNumberField;
    this.roomRateField = roomRateField;
    this.totalBalanceField = totalBalanceField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, because inflate returns
    // the parent when it attaches; this way the parent still supplies layout params and the
    // layout's own root is what reaches bind.
    View root = inflater.inflate(R.layout.fragment_balance, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBalanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order and stop at the first gap, so with both email_field and
    // total_balance_field absent the message names email_field.
    missingId: {
      id = R.id.continue_btn;
      // Assigning the generic findViewById result to Button casts it, so a view with this id of an
      // unrelated class throws ClassCastException instead of breaking out.
      Button continueBtn = rootView.findViewById(id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.description_field;
      TextView descriptionField = rootView.findViewById(id);
      if (descriptionField == null) {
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

      id = R.id.header;
      // Found as a plain View; a null result breaks out before HeaderLayoutBinding.bind is
      // reached.
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      HeaderLayoutBinding binding_header = HeaderLayoutBinding.bind(header);

      id = R.id.result_container;
      LinearLayout resultContainer = rootView.findViewById(id);
      if (resultContainer == null) {
        break missingId;
      }

      id = R.id.room_e_wallets_field;
      TextView roomEWalletsField = rootView.findViewById(id);
      if (roomEWalletsField == null) {
        break missingId;
      }

      id = R.id.room_extras_field;
      TextView roomExtrasField = rootView.findViewById(id);
      if (roomExtrasField == null) {
        break missingId;
      }

      id = R.id.room_local_tax_field;
      TextView roomLocalTaxField = rootView.findViewById(id);
      if (roomLocalTaxField == null) {
        break missingId;
      }

      id = R.id.room_number_container;
      LinearLayout roomNumberContainer = rootView.findViewById(id);
      if (roomNumberContainer == null) {
        break missingId;
      }

      id = R.id.room_number_field;
      TextView roomNumberField = rootView.findViewById(id);
      if (roomNumberField == null) {
        break missingId;
      }

      id = R.id.room_rate_field;
      TextView roomRateField = rootView.findViewById(id);
      if (roomRateField == null) {
        break missingId;
      }

      id = R.id.total_balance_field;
      TextView totalBalanceField = rootView.findViewById(id);
      if (totalBalanceField == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after every id
      // was found.
      return new FragmentBalanceBinding((ConstraintLayout) rootView, continueBtn, descriptionField,
          emailField, emailFieldDescriptionField, binding_header, resultContainer,
          roomEWalletsField, roomExtrasField, roomLocalTaxField, roomNumberContainer,
          roomNumberField, roomRateField, totalBalanceField);
    }
    // getResourceName gives the package:type/entry form, so a missing button is reported with a
    // name ending in :id/continue_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
