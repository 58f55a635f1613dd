/*
 * Inflates or wraps the hotel info cell layout, whose root is a ScrollView, and returns typed
 * references to it and five descendants: three TextViews, an ImageView and a plain View. Both
 * inflate overloads end in bind. findViewById searches the whole subtree below the ScrollView, so
 * the five views can sit inside its child container. bind stops at the first id it cannot find and
 * throws a NullPointerException naming it, so every field of a returned binding is set.
 */
package com.fenrozo.zeushotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrozo.zeushotels.R;

public final class HotelInfoCellBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as ScrollView, the same object bind received.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView firstDescriptionField;

  @NonNull
  public final TextView headerField;

  @NonNull
  public final ImageView imageHolder;

  @NonNull
  public final TextView secondDescriptionField;

  @NonNull
  public final View separatorView;

  private HotelInfoCellBinding(@NonNull ScrollView rootView,
      @NonNull TextView firstDescriptionField, @NonNull TextView headerField,
      @NonNull ImageView imageHolder, @NonNull TextView secondDescriptionField,
      @NonNull View separatorView) {
    this.rootView = rootView;
    this.firstDescriptionField = firstDescriptionField;
    this.headerField = headerField;
    this.imageHolder = imageHolder;
    this.secondDescriptionField = secondDescriptionField;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HotelInfoCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the ScrollView comes back detached and with no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotelInfoCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only shapes the root's layout params; adding happens
    // below through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hotel_info_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotelInfoCellBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up so a failure can name it.
    int id;
    // id always holds the view being searched. If first_description_field, header_field and
    // image_holder are found but second_description_field is not, the break leaves id there, the
    // message names second_description_field, and separator_view is not searched.
    missingId: {
      id = R.id.first_description_field;
      TextView firstDescriptionField = rootView.findViewById(id);
      if (firstDescriptionField == null) {
        break missingId;
      }

      id = R.id.header_field;
      TextView headerField = rootView.findViewById(id);
      if (headerField == null) {
        break missingId;
      }

      id = R.id.image_holder;
      ImageView imageHolder = rootView.findViewById(id);
      if (imageHolder == null) {
        break missingId;
      }

      id = R.id.second_description_field;
      TextView secondDescriptionField = rootView.findViewById(id);
      if (secondDescriptionField == null) {
        break missingId;
      }

      id = R.id.separator_view;
      View separatorView = rootView.findViewById(id);
      if (separatorView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; any other root type throws
      // ClassCastException after all five lookups succeeded.
      return new HotelInfoCellBinding((ScrollView) rootView, firstDescriptionField, headerField,
          imageHolder, secondDescriptionField, separatorView);
    }
    // Turns the recorded int id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
