/*
 * Gives typed access to the four views of the fragment_service_response layout: an image, a
 * continue button, a headline and a description. inflate builds the tree from
 * R.layout.fragment_service_response and passes its root to bind. bind finds each view by id and
 * constructs the binding only if all four are present, otherwise it throws. The root must be a
 * ScrollView.
 */
package com.fenrozo.zeushotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrozo.zeushotels.R;

public final class FragmentServiceResponseBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final TextView descriptionField;

  @NonNull
  public final TextView headlineField;

  /**
   * Private, so bind is the only creator, and every argument is already known to be non-null.
   */
  private FragmentServiceResponseBinding(@NonNull ScrollView rootView,
      @NonNull ImageView checkImage, @NonNull Button continueBtn,
      @NonNull TextView descriptionField, @NonNull TextView headlineField) {
    this.rootView = rootView;
    this.checkImage = checkImage;
    this.continueBtn = continueBtn;
    this.descriptionField = descriptionField;
    this.headlineField = headlineField;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceResponseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root of the layout, not the parent, reaches bind. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_service_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceResponseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Checks run in field order, and the first missing one breaks out. If check_image and
    // headline_field are both absent, only check_image is named.
    missingId: {
      id = R.id.check_image;
      ImageView checkImage = rootView.findViewById(id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      Button continueBtn = rootView.findViewById(id);
      if (continueBtn == null) {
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

      // Throws a ClassCastException if the root is not a ScrollView.
      return new FragmentServiceResponseBinding((ScrollView) rootView, checkImage, continueBtn,
          descriptionField, headlineField);
    }
    // Converts the failed id into its resource name, so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
