/*
 * Binds the dialog_process layout: a ConstraintLayout root with a description TextView and an
 * animated loading indicator view. The inflate overloads create the hierarchy and delegate to
 * bind. bind finds the text view and then the indicator, and throws with the resource name of the
 * first one missing. The fields hold those views for the binding's whole life.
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

import com.wang.avi.AVLoadingIndicatorView;
import com.fenrozo.zeushotels.R;

public final class DialogProcessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionField;

  /**
   * Typed as the library's loading indicator class, so callers can drive its animation without a
   * cast.
   */
  @NonNull
  public final AVLoadingIndicatorView refreshWidget;

  private DialogProcessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionField, @NonNull AVLoadingIndicatorView refreshWidget) {
    this.rootView = rootView;
    this.descriptionField = descriptionField;
    this.refreshWidget = refreshWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here, unless attachToParent asks for the
    // addView below.
    View root = inflater.inflate(R.layout.dialog_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProcessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.description_field;
      TextView descriptionField = rootView.findViewById(id);
      if (descriptionField == null) {
        break missingId;
      }

      // findViewById returns the generic type inferred from the variable, so the assignment
      // compiles without a cast; a view of a different class under this ID throws
      // ClassCastException.
      id = R.id.refresh_widget;
      AVLoadingIndicatorView refreshWidget = rootView.findViewById(id);
      if (refreshWidget == null) {
        break missingId;
      }

      return new DialogProcessBinding((ConstraintLayout) rootView, descriptionField,
          refreshWidget);
    }
    // Resolving the name through the root's Resources gives a readable ID in the exception text
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
