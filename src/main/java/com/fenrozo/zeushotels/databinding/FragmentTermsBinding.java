/*
 * Gives typed access to the fragment_terms layout: accept and back buttons and a description text.
 * inflate builds the tree from R.layout.fragment_terms and passes its root to bind. bind finds all
 * three views by id, or throws naming the first missing one. The root must be a ConstraintLayout.
 */
package com.fenrozo.zeushotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenrozo.zeushotels.R;

public final class FragmentTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button acceptBtn;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final TextView descriptionField;

  /**
   * Private, so bind is the only creator, and each argument is already checked for null.
   */
  private FragmentTermsBinding(@NonNull ConstraintLayout rootView, @NonNull Button acceptBtn,
      @NonNull Button backBtn, @NonNull TextView descriptionField) {
    this.rootView = rootView;
    this.acceptBtn = acceptBtn;
    this.backBtn = backBtn;
    this.descriptionField = descriptionField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so bind gets the layout's own root. A true attachToParent requires a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order. If accept_btn and description_field are both absent, only
    // accept_btn is reported.
    missingId: {
      id = R.id.accept_btn;
      Button acceptBtn = rootView.findViewById(id);
      if (acceptBtn == null) {
        break missingId;
      }

      id = R.id.back_btn;
      Button backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.description_field;
      TextView descriptionField = rootView.findViewById(id);
      if (descriptionField == null) {
        break missingId;
      }

      // Reached only when all three views were found. A root that is not a ConstraintLayout fails
      // this cast.
      return new FragmentTermsBinding((ConstraintLayout) rootView, acceptBtn, backBtn,
          descriptionField);
    }
    // Turns the failed id into its resource name, so the error shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
