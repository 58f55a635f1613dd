/*
 * Binds the dialog_user_id layout: a ConstraintLayout root with one Button exposed as gotItBtn.
 * inflate creates the view and hands it to bind, which finds the button by ID or throws an
 * exception naming the missing resource. Both references are final once the private constructor
 * has run.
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

import com.fenrozo.zeushotels.R;

public final class DialogUserIdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button gotItBtn;

  private DialogUserIdBinding(@NonNull ConstraintLayout rootView, @NonNull Button gotItBtn) {
    this.rootView = rootView;
    this.gotItBtn = gotItBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for the addView below; the one-argument
    // overload passes null and false.
    View root = inflater.inflate(R.layout.dialog_user_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserIdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only got_it_btn is looked up, so a layout without it always fails with that name.
    missingId: {
      id = R.id.got_it_btn;
      Button gotItBtn = rootView.findViewById(id);
      if (gotItBtn == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new DialogUserIdBinding((ConstraintLayout) rootView, gotItBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
