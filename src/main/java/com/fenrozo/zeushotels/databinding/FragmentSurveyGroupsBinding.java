/*
 * Gives typed access to the fragment_survey_groups layout: a footer button, a ViewPager2, and a
 * nested binding for the included header. inflate builds the tree from
 * R.layout.fragment_survey_groups and passes its root to bind. bind checks three ids in order and
 * builds the instance only when all three are present. The root must be a ConstraintLayout.
 */
package com.fenrozo.zeushotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.fenrozo.zeushotels.R;

public final class FragmentSurveyGroupsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button footerBtn;

  @NonNull
  public final HeaderLayoutBinding header;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private, so bind is the only way to get an instance, and it has already rejected missing
   * views.
   */
  private FragmentSurveyGroupsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button footerBtn, @NonNull HeaderLayoutBinding header,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.footerBtn = footerBtn;
    this.header = header;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveyGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveyGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind sees the layout's own root. A true attachToParent with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_survey_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveyGroupsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first missing id breaks out. If footer_btn and view_pager2 are both absent, only
    // footer_btn is reported.
    missingId: {
      id = R.id.footer_btn;
      Button footerBtn = rootView.findViewById(id);
      if (footerBtn == null) {
        break missingId;
      }

      id = R.id.header;
      // Fetched as a plain View so it can be wrapped by a nested binding.
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // Called only after the null check, so it never gets null from here.
      HeaderLayoutBinding binding_header = HeaderLayoutBinding.bind(header);

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a ConstraintLayout.
      return new FragmentSurveyGroupsBinding((ConstraintLayout) rootView, footerBtn, binding_header,
          viewPager2);
    }
    // Names the failed id in the exception, using its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
