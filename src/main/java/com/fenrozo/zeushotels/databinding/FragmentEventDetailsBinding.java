/*
 * Gives typed access to the views of the fragment_event_details layout: two text views, an image
 * view and a nested header binding under a ConstraintLayout root. inflate creates the tree and
 * passes its root to bind, and bind can also be called directly on an inflated tree. bind resolves
 * the four IDs in order and throws a NullPointerException naming the first absent one, so a
 * returned instance holds no null fields.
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

public final class FragmentEventDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionField;

  /**
   * A binding for the included header subtree rather than a raw view.
   */
  @NonNull
  public final HeaderLayoutBinding header;

  @NonNull
  public final ImageView imageHolder;

  @NonNull
  public final TextView textField;

  /**
   * Private so that instances only come from bind, after each view has been found.
   */
  private FragmentEventDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionField, @NonNull HeaderLayoutBinding header,
      @NonNull ImageView imageHolder, @NonNull TextView textField) {
    this.rootView = rootView;
    this.descriptionField = descriptionField;
    this.header = header;
    this.imageHolder = imageHolder;
    this.textField = textField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that inflate returns it rather than parent; when
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_event_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and breaks out, id still
    // holds the failing ID for the message below. For example, a missing image_holder is reported
    // even though description_field and header were found.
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
      HeaderLayoutBinding binding_header = HeaderLayoutBinding.bind(header);

      id = R.id.image_holder;
      ImageView imageHolder = rootView.findViewById(id);
      if (imageHolder == null) {
        break missingId;
      }

      id = R.id.text_field;
      TextView textField = rootView.findViewById(id);
      if (textField == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; another type throws ClassCastException
      // here.
      return new FragmentEventDetailsBinding((ConstraintLayout) rootView, descriptionField,
          binding_header, imageHolder, textField);
    }
    // The numeric ID is turned into its package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
