/*
 * Binds the event_cell layout: a ConstraintLayout root holding a description TextView, an
 * ImageView, a ProgressBar, a plain separator View and an inner ConstraintLayout. The inflate
 * overloads build the hierarchy and delegate to bind. bind resolves the five children in a fixed
 * order and leaves at the first missing one with a NullPointerException naming it. The result
 * holds final references, so each field keeps pointing at the same view.
 */
package com.fenrozo.zeushotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenrozo.zeushotels.R;

public final class EventCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionField;

  @NonNull
  public final ImageView imageHolder;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View separatorLine;

  /**
   * Held as its own ConstraintLayout so callers can reach the inner container without a lookup of
   * their own.
   */
  @NonNull
  public final ConstraintLayout subContainer;

  private EventCellBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descriptionField,
      @NonNull ImageView imageHolder, @NonNull ProgressBar progressBar,
      @NonNull View separatorLine, @NonNull ConstraintLayout subContainer) {
    this.rootView = rootView;
    this.descriptionField = descriptionField;
    this.imageHolder = imageHolder;
    this.progressBar = progressBar;
    this.separatorLine = separatorLine;
    this.subContainer = subContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The hierarchy is inflated detached; the parent, when given, only shapes the root's layout
    // params, and the addView below attaches it when requested.
    View root = inflater.inflate(R.layout.event_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The five lookups run in a fixed order; for example, if progress_bar is absent,
    // description_field and image_holder are found, id is left as progress_bar, and separator_line
    // and sub_container are never searched.
    missingId: {
      id = R.id.description_field;
      TextView descriptionField = rootView.findViewById(id);
      if (descriptionField == null) {
        break missingId;
      }

      id = R.id.image_holder;
      ImageView imageHolder = rootView.findViewById(id);
      if (imageHolder == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.separator_line;
      View separatorLine = rootView.findViewById(id);
      if (separatorLine == null) {
        break missingId;
      }

      id = R.id.sub_container;
      ConstraintLayout subContainer = rootView.findViewById(id);
      if (subContainer == null) {
        break missingId;
      }

      // Construction happens only after all five lookups succeed, so no binding ever holds a null
      // child.
      return new EventCellBinding((ConstraintLayout) rootView, descriptionField, imageHolder,
          progressBar, separatorLine, subContainer);
    }
    // getResourceName gives the readable name of the ID that failed, which the message below
    // appends after its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
