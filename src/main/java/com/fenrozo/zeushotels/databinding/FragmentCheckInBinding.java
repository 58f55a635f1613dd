/*
 * Gives typed access to the three views of the fragment_check_in layout: a description text, a
 * SwipeViewPager and a nested header binding. Each inflate method inflates the layout and passes
 * the root to bind, which finds the views by id and returns a binding, or throws naming the first
 * id not found.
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
import com.fenrozo.zeuskit.ui.views.SwipeViewPager;

/**
 * All fields are final, and bind is the only way to get an instance.
 */
public final class FragmentCheckInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionField;

  @NonNull
  public final HeaderLayoutBinding header;

  @NonNull
  public final SwipeViewPager viewPager;

  private FragmentCheckInBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionField, @NonNull HeaderLayoutBinding header,
      @NonNull SwipeViewPager viewPager) {
    this.rootView = rootView;
    this.descriptionField = descriptionField;
    this.header = header;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the layout's own root, not parent, is what bind
    // receives.
    View root = inflater.inflate(R.layout.fragment_check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckInBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks description_field, then header, then view_pager; if the header is missing, view_pager
    // is never looked up.
    missingId: {
      id = R.id.description_field;
      TextView descriptionField = rootView.findViewById(id);
      if (descriptionField == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // The header field holds what HeaderLayoutBinding.bind returns for this view; this method
      // looks up nothing inside the header.
      HeaderLayoutBinding binding_header = HeaderLayoutBinding.bind(header);

      id = R.id.view_pager;
      SwipeViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentCheckInBinding((ConstraintLayout) rootView, descriptionField,
          binding_header, viewPager);
    }
    // Looks up the failing id's name, for example one ending in :id/view_pager, to put in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
