/*
 * Inflates or wraps the wallets screen layout and returns one object with typed references to its
 * root ConstraintLayout and six child views: an ImageView, two TextViews, a RecyclerView, a
 * loading indicator and a plain View. Both inflate overloads end in bind, which looks up each
 * child by id in a fixed order. If an id is missing, bind throws a NullPointerException naming the
 * first one it cannot find, so a returned binding never has a null field. Callers keep the binding
 * to reach these views instead of searching the hierarchy again.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wang.avi.AVLoadingIndicatorView;
import com.fenrozo.zeushotels.R;

public final class FragmentWalletsBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final TextView descriptionField;

  @NonNull
  public final TextView headlineField;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AVLoadingIndicatorView refreshWidget;

  @NonNull
  public final View separatorView;

  private FragmentWalletsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkImage, @NonNull TextView descriptionField,
      @NonNull TextView headlineField, @NonNull RecyclerView recyclerView,
      @NonNull AVLoadingIndicatorView refreshWidget, @NonNull View separatorView) {
    this.rootView = rootView;
    this.checkImage = checkImage;
    this.descriptionField = descriptionField;
    this.headlineField = headlineField;
    this.recyclerView = recyclerView;
    this.refreshWidget = refreshWidget;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the parent only supplies layout params; attaching
    // happens below through addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_wallets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletsBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up so a failure can name it.
    int id;
    // Each step stores its id before searching, so a break leaves id on the first missing view.
    // For example, if check_image is found but description_field is not, the block exits at the
    // second lookup, the message names description_field, and the last four ids are never
    // searched.
    missingId: {
      id = R.id.check_image;
      ImageView checkImage = rootView.findViewById(id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.description_field;
      TextView descriptionField = rootView.findViewById(id);
      if (descriptionField == null) {
        break missingId;
      }

      id = R.id.headline_field;
      TextView headlineField = rootView.findViewById(id);
      if (headlineField == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_widget;
      AVLoadingIndicatorView refreshWidget = rootView.findViewById(id);
      if (refreshWidget == null) {
        break missingId;
      }

      id = R.id.separator_view;
      View separatorView = rootView.findViewById(id);
      if (separatorView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new FragmentWalletsBinding((ConstraintLayout) rootView, checkImage, descriptionField,
          headlineField, recyclerView, refreshWidget, separatorView);
    }
    // getResourceName turns the int in id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
