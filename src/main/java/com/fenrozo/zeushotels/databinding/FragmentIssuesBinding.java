/*
 * Binds the issues screen layout to a LinearLayout container, two buttons and a nested header
 * binding under a ConstraintLayout root. Inflation hands the new tree to bind, which looks up the
 * four children in order. bind wraps the header child and throws on the first missing id instead
 * of returning an instance with a null field.
 */
package com.fenrozo.zeushotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenrozo.zeushotels.R;

public final class FragmentIssuesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * Holds a HeaderLayoutBinding built from the header child in bind, not the raw View.
   */
  @NonNull
  public final HeaderLayoutBinding header;

  @NonNull
  public final Button hotelInfoBtn;

  @NonNull
  public final Button issueBtn;

  private FragmentIssuesBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout container,
      @NonNull HeaderLayoutBinding header, @NonNull Button hotelInfoBtn,
      @NonNull Button issueBtn) {
    this.rootView = rootView;
    this.container = container;
    this.header = header;
    this.hotelInfoBtn = hotelInfoBtn;
    this.issueBtn = issueBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIssuesBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with a null parent, so the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIssuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself; attachment, if asked for, happens through
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_issues, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIssuesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so when a null result breaks out of this block, the code
    // after it knows which view was missing.
    missingId: {
      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // Wrapping happens right after the header null check, so it runs before the button lookups.
      HeaderLayoutBinding binding_header = HeaderLayoutBinding.bind(header);

      id = R.id.hotel_info_btn;
      Button hotelInfoBtn = rootView.findViewById(id);
      if (hotelInfoBtn == null) {
        break missingId;
      }

      id = R.id.issue_btn;
      Button issueBtn = rootView.findViewById(id);
      if (issueBtn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentIssuesBinding((ConstraintLayout) rootView, container, binding_header,
          hotelInfoBtn, issueBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
