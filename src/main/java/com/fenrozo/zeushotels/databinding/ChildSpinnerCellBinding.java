/*
 * Binds the child_spinner_cell layout, whose ConstraintLayout root holds a single TextView.
 * inflate creates the hierarchy, adds it to a parent only on request, and hands the root to bind,
 * which resolves the text view by ID and wraps both views in a binding whose fields never change.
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

public final class ChildSpinnerCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionField;

  private ChildSpinnerCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionField) {
    this.rootView = rootView;
    this.descriptionField = descriptionField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildSpinnerCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildSpinnerCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params that match that
    // parent, while the caller decides whether to add the view.
    View root = inflater.inflate(R.layout.child_spinner_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildSpinnerCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one lookup, description_field is the only ID the error path below can report.
    missingId: {
      id = R.id.description_field;
      TextView descriptionField = rootView.findViewById(id);
      if (descriptionField == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is the layout's top ConstraintLayout; a view of
      // any other type throws ClassCastException here.
      return new ChildSpinnerCellBinding((ConstraintLayout) rootView, descriptionField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
