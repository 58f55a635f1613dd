/*
 * Binds the department_menu_item_cell layout: a ConstraintLayout root holding a description
 * TextView and a price TextView. The inflate overloads create the hierarchy and delegate to bind,
 * which finds both children by ID in that order and throws if either is absent. The result keeps
 * final references, so the same views are returned for the binding's whole life.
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

public final class DepartmentMenuItemCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionField;

  @NonNull
  public final TextView priceField;

  private DepartmentMenuItemCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionField, @NonNull TextView priceField) {
    this.rootView = rootView;
    this.descriptionField = descriptionField;
    this.priceField = priceField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepartmentMenuItemCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepartmentMenuItemCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached so that attaching stays under the caller's control through
    // attachToParent; a null parent is fine only while that flag is false.
    View root = inflater.inflate(R.layout.department_menu_item_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepartmentMenuItemCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first lookup that returns null breaks out to the error path; id then holds that view's
    // ID, so a missing price_field is reported as price_field.
    missingId: {
      id = R.id.description_field;
      TextView descriptionField = rootView.findViewById(id);
      if (descriptionField == null) {
        break missingId;
      }

      id = R.id.price_field;
      TextView priceField = rootView.findViewById(id);
      if (priceField == null) {
        break missingId;
      }

      return new DepartmentMenuItemCellBinding((ConstraintLayout) rootView, descriptionField,
          priceField);
    }
    // Resolving the name needs the root's Resources, which works for any view created from this
    // package's layouts.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
