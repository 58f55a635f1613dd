/*
 * Gives typed access to the views of the fragment_department_menu layout: a nested header binding,
 * a TabLayout and a ViewPager2 under a ConstraintLayout root. inflate builds the tree from that
 * layout and hands its root to bind, and bind can also be called on a tree that is already
 * inflated. bind resolves the three IDs in the order header, tab_layout2, view_pager2 and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.fenrozo.zeushotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fenrozo.zeushotels.R;

public final class FragmentDepartmentMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding for the included header subtree rather than a raw view, so the header's own views
   * are reached through this object.
   */
  @NonNull
  public final HeaderLayoutBinding header;

  @NonNull
  public final TabLayout tabLayout2;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentDepartmentMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderLayoutBinding header, @NonNull TabLayout tabLayout2,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.header = header;
    this.tabLayout2 = tabLayout2;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDepartmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and without attaching it anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDepartmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the layout's root is returned instead of parent; a
    // request to attach then adds it by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_department_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDepartmentMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is stored in id before its lookup, so a null result breaks out with the failing ID
    // kept for the exception message below.
    missingId: {
      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // The header view found above is passed to HeaderLayoutBinding.bind, so the header binding
      // exists before the tab layout and pager are looked up; the raw view is not kept.
      HeaderLayoutBinding binding_header = HeaderLayoutBinding.bind(header);

      id = R.id.tab_layout2;
      TabLayout tabLayout2 = rootView.findViewById(id);
      if (tabLayout2 == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new FragmentDepartmentMenuBinding((ConstraintLayout) rootView, binding_header,
          tabLayout2, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
