/*
 * Inflates or wraps the unsuccessful message cell layout and returns typed references to its
 * ConstraintLayout root and one TextView, with container and rootView referring to the same root.
 * Both inflate overloads end in bind. Because there is only one lookup, bind checks message_field
 * directly and throws a NullPointerException naming it if it is absent.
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

public final class MmessageUnsuccessfulCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView messageField;

  private MmessageUnsuccessfulCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView messageField) {
    this.rootView = rootView;
    this.container = container;
    this.messageField = messageField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MmessageUnsuccessfulCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is left detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MmessageUnsuccessfulCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the parent only supplies layout params; addView below
    // attaches when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.mmessage_unsuccessful_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MmessageUnsuccessfulCellBinding bind(@NonNull View rootView) {
    // Cast before the lookup, so a root that is not a ConstraintLayout throws ClassCastException
    // before message_field is checked.
    ConstraintLayout container = (ConstraintLayout) rootView;

    // findViewById includes the root itself in its search, so the id matches on the root or on any
    // descendant.
    TextView messageField = rootView.findViewById(R.id.message_field);
    if (messageField == null) {
      String missingId = rootView.getResources().getResourceName(R.id.message_field);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new MmessageUnsuccessfulCellBinding((ConstraintLayout) rootView, container,
        messageField);
  }
}
