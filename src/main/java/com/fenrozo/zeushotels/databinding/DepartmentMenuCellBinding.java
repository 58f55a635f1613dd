/*
 * Binds the department_menu_cell layout: a ConstraintLayout root with a TextView, a nested
 * RecyclerView and a plain View held as a separator. Each binding holds final references to these
 * views. bind looks them up in the order description, list, separator and stops at the first one
 * missing, reporting its resource name in a NullPointerException. inflate is the usual entry
 * point, and bind alone serves a view that is already inflated.
 */
package com.fenrozo.zeushotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenrozo.zeushotels.R;

public final class DepartmentMenuCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionField;

  /**
   * Only the RecyclerView reference is exposed; nothing here configures it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View separatorView;

  private DepartmentMenuCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionField, @NonNull RecyclerView recyclerView,
      @NonNull View separatorView) {
    this.rootView = rootView;
    this.descriptionField = descriptionField;
    this.recyclerView = recyclerView;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepartmentMenuCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepartmentMenuCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it shapes the root's layout params, and it gains the root as a child
    // only if attachToParent is true.
    View root = inflater.inflate(R.layout.department_menu_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepartmentMenuCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.description_field;
      TextView descriptionField = rootView.findViewById(id);
      if (descriptionField == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.separator_view;
      View separatorView = rootView.findViewById(id);
      if (separatorView == null) {
        break missingId;
      }

      return new DepartmentMenuCellBinding((ConstraintLayout) rootView, descriptionField,
          recyclerView, separatorView);
    }
    // getResourceName turns the numeric ID into a readable resource name for the message; if
    // recycler_view were absent, the exception would name it even when separator_view is missing
    // too, since lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
