/*
 * Binds the dialog_failure layout, a ConstraintLayout root with a description TextView and an
 * ImageView. Callers get a binding from inflate or from bind on an existing view. bind resolves
 * the text view, then the image, and throws a NullPointerException naming the first ID it cannot
 * find. After construction the three references are final.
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
import androidx.viewbinding.ViewBinding;

import com.fenrozo.zeushotels.R;

public final class DialogFailureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionField;

  @NonNull
  public final ImageView imageHolder;

  private DialogFailureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionField, @NonNull ImageView imageHolder) {
    this.rootView = rootView;
    this.descriptionField = descriptionField;
    this.imageHolder = imageHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives false even when attaching is requested; the addView below performs the
    // attach, so the view is added once.
    View root = inflater.inflate(R.layout.dialog_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFailureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order matters for errors: if both views are absent, only description_field is
    // reported, because the search stops there.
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

      return new DialogFailureBinding((ConstraintLayout) rootView, descriptionField, imageHolder);
    }
    // id is the last ID assigned before the break, so the message names exactly the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
