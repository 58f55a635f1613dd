/*
 * Inflates or wraps the home item cell layout and returns one object with typed references to its
 * ConstraintLayout root, two TextViews and an ImageView. Both inflate overloads end in bind, which
 * looks up the three ids in order inside a labeled block. On the first id whose lookup returns
 * null, bind leaves the block and throws a NullPointerException naming that id, so a returned
 * binding never has a null field.
 */
package com.fenrozo.zeushotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenrozo.zeushotels.R;

public final class HomeItemCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionField;

  @NonNull
  public final ImageView iconHolder;

  @NonNull
  public final TextView valueField;

  private HomeItemCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionField, @NonNull ImageView iconHolder,
      @NonNull TextView valueField) {
    this.rootView = rootView;
    this.descriptionField = descriptionField;
    this.iconHolder = iconHolder;
    this.valueField = valueField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the parent only supplies layout params; the root is
    // attached below only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.home_item_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemCellBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up so a failure can name it.
    int id;
    // Each id is stored before its lookup runs. For example, if description_field is found but
    // icon_holder is not, the break keeps id on icon_holder, the exception names it, and
    // value_field is never searched.
    missingId: {
      id = R.id.description_field;
      TextView descriptionField = rootView.findViewById(id);
      if (descriptionField == null) {
        break missingId;
      }

      id = R.id.icon_holder;
      ImageView iconHolder = rootView.findViewById(id);
      if (iconHolder == null) {
        break missingId;
      }

      id = R.id.value_field;
      TextView valueField = rootView.findViewById(id);
      if (valueField == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; any other type throws
      // ClassCastException after the three lookups pass.
      return new HomeItemCellBinding((ConstraintLayout) rootView, descriptionField, iconHolder,
          valueField);
    }
    // Maps the recorded int id to its resource name so the failure message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
