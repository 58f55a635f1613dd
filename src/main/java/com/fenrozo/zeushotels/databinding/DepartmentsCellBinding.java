/*
 * Binds the departments_cell layout, whose root is a ScrollView holding an ImageView and a
 * RecyclerView. The inflate overloads build the hierarchy and delegate to bind, which looks up the
 * image first and the list second. bind stops at the first lookup that fails and throws with that
 * view's resource name. getRoot returns the ScrollView type itself.
 */
package com.fenrozo.zeushotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenrozo.zeushotels.R;

public final class DepartmentsCellBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imageHolder;

  @NonNull
  public final RecyclerView recyclerView;

  private DepartmentsCellBinding(@NonNull ScrollView rootView, @NonNull ImageView imageHolder,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.imageHolder = imageHolder;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DepartmentsCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepartmentsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.departments_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepartmentsCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // findViewById searches the whole subtree, so both views are found even when they sit inside
    // an inner container of the ScrollView.
    missingId: {
      id = R.id.image_holder;
      ImageView imageHolder = rootView.findViewById(id);
      if (imageHolder == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to ScrollView, not ConstraintLayout, so bind throws ClassCastException
      // for any other root type.
      return new DepartmentsCellBinding((ScrollView) rootView, imageHolder, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
