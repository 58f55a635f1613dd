/*
 * Binds the hotel selection layout to four typed fields: two text views, a spinner and a button
 * under a ConstraintLayout root. Either inflate overload passes the new tree to bind, which looks
 * the four children up in order. bind returns an instance only if all four exist, and otherwise
 * throws with the first missing id.
 */
package com.fenrozo.zeushotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenrozo.zeushotels.R;

public final class FragmentHotelSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionField;

  @NonNull
  public final TextView headlineField;

  @NonNull
  public final Spinner hotelsField;

  @NonNull
  public final Button nextBtn;

  private FragmentHotelSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionField, @NonNull TextView headlineField,
      @NonNull Spinner hotelsField, @NonNull Button nextBtn) {
    this.rootView = rootView;
    this.descriptionField = descriptionField;
    this.headlineField = headlineField;
    this.hotelsField = hotelsField;
    this.nextBtn = nextBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotelSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotelSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, the addView below does the attaching, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_hotel_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotelSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is description_field, headline_field, hotels_field, next_btn. If both hotels_field
    // and next_btn are missing, the message names hotels_field because the block exits at the
    // third check.
    missingId: {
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

      id = R.id.hotels_field;
      Spinner hotelsField = rootView.findViewById(id);
      if (hotelsField == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = rootView.findViewById(id);
      if (nextBtn == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentHotelSelectionBinding((ConstraintLayout) rootView, descriptionField,
          headlineField, hotelsField, nextBtn);
    }
    // getResourceName turns the stored numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
