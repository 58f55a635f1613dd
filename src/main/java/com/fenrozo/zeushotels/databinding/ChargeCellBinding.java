/*
 * Binds the charge_cell layout, exposing three TextViews for an amount, an item description and a
 * transaction date under a ConstraintLayout root. The inflate overloads build the view hierarchy
 * and pass its root to bind. bind resolves the three children in a fixed order and fails at the
 * first one absent. The fields are final and set once in the private constructor, so a binding
 * keeps pointing at the same views.
 */
package com.fenrozo.zeushotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenrozo.zeushotels.R;

public final class ChargeCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountField;

  @NonNull
  public final TextView itemDescriptionField;

  @NonNull
  public final TextView transactionDateField;

  private ChargeCellBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountField,
      @NonNull TextView itemDescriptionField, @NonNull TextView transactionDateField) {
    this.rootView = rootView;
    this.amountField = amountField;
    this.itemDescriptionField = itemDescriptionField;
    this.transactionDateField = transactionDateField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargeCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The hierarchy is inflated detached even when a parent is given; here the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.charge_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump to the shared error path below; reaching the
    // return means all three views were found.
    missingId: {
      id = R.id.amount_field;
      TextView amountField = rootView.findViewById(id);
      if (amountField == null) {
        break missingId;
      }

      id = R.id.item_description_field;
      TextView itemDescriptionField = rootView.findViewById(id);
      if (itemDescriptionField == null) {
        break missingId;
      }

      id = R.id.transaction_date_field;
      TextView transactionDateField = rootView.findViewById(id);
      if (transactionDateField == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new ChargeCellBinding((ConstraintLayout) rootView, amountField, itemDescriptionField,
          transactionDateField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
