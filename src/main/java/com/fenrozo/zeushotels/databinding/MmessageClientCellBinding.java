/*
 * Inflates or wraps the client message cell layout and returns typed references to its
 * ConstraintLayout root and two TextViews. The public container field and the private rootView
 * refer to the same object, the root cast once for each. Both inflate overloads end in bind, which
 * throws a NullPointerException naming the first of the two ids it cannot find.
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

public final class MmessageClientCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same instance as rootView, offered publicly so callers can reach the root's
   * ConstraintLayout methods without going through getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView dateField;

  @NonNull
  public final TextView messageField;

  private MmessageClientCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView dateField,
      @NonNull TextView messageField) {
    this.rootView = rootView;
    this.container = container;
    this.dateField = dateField;
    this.messageField = messageField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MmessageClientCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MmessageClientCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the parent only supplies layout params; attaching is
    // done below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mmessage_client_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MmessageClientCellBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up so a failure can name it.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // If date_field is missing, the break leaves id on it and message_field is never searched;
      // if only message_field is missing, the message names message_field.
      id = R.id.date_field;
      TextView dateField = rootView.findViewById(id);
      if (dateField == null) {
        break missingId;
      }

      id = R.id.message_field;
      TextView messageField = rootView.findViewById(id);
      if (messageField == null) {
        break missingId;
      }

      return new MmessageClientCellBinding((ConstraintLayout) rootView, container, dateField,
          messageField);
    }
    // Only a break reaches this point, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
