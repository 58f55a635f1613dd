/*
 * Binds the main screen layout, whose root is a ScrollView, to an image view, three text views and
 * a button. Both inflate overloads end in bind, which finds the five children in a fixed order.
 * bind constructs the binding only when all five are present, and otherwise throws with the first
 * missing id.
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

public final class FragmentMainBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot hands callers the scrolling container itself.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView centerImgHolder;

  @NonNull
  public final TextView descriptionField;

  @NonNull
  public final TextView headlineField;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final TextView subDescriptionField;

  private FragmentMainBinding(@NonNull ScrollView rootView, @NonNull ImageView centerImgHolder,
      @NonNull TextView descriptionField, @NonNull TextView headlineField, @NonNull Button nextBtn,
      @NonNull TextView subDescriptionField) {
    this.rootView = rootView;
    this.centerImgHolder = centerImgHolder;
    this.descriptionField = descriptionField;
    this.headlineField = headlineField;
    this.nextBtn = nextBtn;
    this.subDescriptionField = subDescriptionField;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a true attachToParent is handled by addView below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The five lookups run in the order center_img_holder, description_field, headline_field,
    // next_btn, sub_description_field. For example, if only sub_description_field is missing, the
    // first four succeed, the fifth check breaks out, and the message names sub_description_field.
    missingId: {
      id = R.id.center_img_holder;
      ImageView centerImgHolder = rootView.findViewById(id);
      if (centerImgHolder == null) {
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

      id = R.id.next_btn;
      Button nextBtn = rootView.findViewById(id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.sub_description_field;
      TextView subDescriptionField = rootView.findViewById(id);
      if (subDescriptionField == null) {
        break missingId;
      }

      // The cast needs the root to be a ScrollView, matching the type getRoot returns.
      return new FragmentMainBinding((ScrollView) rootView, centerImgHolder, descriptionField,
          headlineField, nextBtn, subDescriptionField);
    }
    // Only reached by breaking out of the block above, never after the return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
