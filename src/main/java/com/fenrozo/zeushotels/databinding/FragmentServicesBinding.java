/*
 * Gives typed access to the fragment_services layout: chat and phone image buttons, a footer with
 * a description, a separator, a list, and a nested binding for the included header. inflate builds
 * the tree and passes its root to bind. bind checks seven ids in a fixed order, wraps the header
 * view with HeaderLayoutBinding.bind, and passes everything to the private constructor. Any
 * missing id ends binding with a NullPointerException that names it, so an instance always has
 * every field set.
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

import com.fenrozo.zeushotels.R;

public final class FragmentServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatBtn;

  /**
   * Typed as ConstraintLayout, so the view at footer_container must be one, or assigning the
   * lookup result throws a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout footerContainer;

  @NonNull
  public final TextView footerDescription;

  @NonNull
  public final HeaderLayoutBinding header;

  @NonNull
  public final ImageView phoneBtn;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Kept as a plain View, so any view type at separator_view is accepted.
   */
  @NonNull
  public final View separatorView;

  /**
   * Private, so only bind creates instances, once every lookup has succeeded.
   */
  private FragmentServicesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chatBtn,
      @NonNull ConstraintLayout footerContainer, @NonNull TextView footerDescription,
      @NonNull HeaderLayoutBinding header, @NonNull ImageView phoneBtn,
      @NonNull RecyclerView recyclerView, @NonNull View separatorView) {
    this.rootView = rootView;
    this.chatBtn = chatBtn;
    this.footerContainer = footerContainer;
    this.footerDescription = footerDescription;
    this.header = header;
    this.phoneBtn = phoneBtn;
    this.recyclerView = recyclerView;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so bind gets the layout's own root. Attaching, when requested, is done below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null result breaks out of this block. For example, if footer_description and
    // phone_btn are both missing, the message names footer_description, since it is looked up
    // earlier.
    missingId: {
      id = R.id.chat_btn;
      ImageView chatBtn = rootView.findViewById(id);
      if (chatBtn == null) {
        break missingId;
      }

      id = R.id.footer_container;
      ConstraintLayout footerContainer = rootView.findViewById(id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.footer_description;
      TextView footerDescription = rootView.findViewById(id);
      if (footerDescription == null) {
        break missingId;
      }

      id = R.id.header;
      // Looked up as a plain View because it is wrapped by a nested binding rather than stored.
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // Reached only with a non-null header view. The resulting binding is what the header field
      // holds.
      HeaderLayoutBinding binding_header = HeaderLayoutBinding.bind(header);

      id = R.id.phone_btn;
      ImageView phoneBtn = rootView.findViewById(id);
      if (phoneBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.separator_view;
      View separatorView = rootView.findViewById(id);
      if (separatorView == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root must be a ConstraintLayout, or this
      // cast throws.
      return new FragmentServicesBinding((ConstraintLayout) rootView, chatBtn, footerContainer,
          footerDescription, binding_header, phoneBtn, recyclerView, separatorView);
    }
    // Uses the id of the failed lookup to build the readable name in the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
