/*
 * Inflates or wraps the hotel spinner cell layout and returns typed references to its
 * RelativeLayout root and one TextView. Both inflate overloads end in bind. Because there is only
 * one lookup, bind checks it directly without the labeled block and throws a NullPointerException
 * naming description_field if it is absent.
 */
package com.fenrozo.zeushotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrozo.zeushotels.R;

public final class HotelSpinnerCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView descriptionField;

  private HotelSpinnerCellBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView descriptionField) {
    this.rootView = rootView;
    this.descriptionField = descriptionField;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotelSpinnerCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotelSpinnerCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the parent only supplies layout params; addView below
    // attaches when requested and needs parent to be non-null.
    View root = inflater.inflate(R.layout.hotel_spinner_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotelSpinnerCellBinding bind(@NonNull View rootView) {
    // findViewById also matches the root itself, so the id may be on the RelativeLayout or on any
    // descendant.
    TextView descriptionField = rootView.findViewById(R.id.description_field);
    if (descriptionField == null) {
      String missingId = rootView.getResources().getResourceName(R.id.description_field);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root to be a RelativeLayout and throws ClassCastException otherwise.
    return new HotelSpinnerCellBinding((RelativeLayout) rootView, descriptionField);
  }
}
