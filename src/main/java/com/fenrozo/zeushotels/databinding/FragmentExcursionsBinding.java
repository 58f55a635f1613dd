/*
 * Gives typed access to the fragment_excursions layout: a LinearLayout named container, a Button
 * and a nested header binding below a ConstraintLayout root. inflate creates the tree and passes
 * its root to bind, and bind can also be called on an already inflated tree. bind looks up the IDs
 * in the order container, excursions_btn, header and throws a NullPointerException naming the
 * first one not found.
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

public final class FragmentExcursionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button excursionsBtn;

  /**
   * A binding for the included header subtree rather than the raw view.
   */
  @NonNull
  public final HeaderLayoutBinding header;

  private FragmentExcursionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull Button excursionsBtn,
      @NonNull HeaderLayoutBinding header) {
    this.rootView = rootView;
    this.container = container;
    this.excursionsBtn = excursionsBtn;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExcursionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExcursionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned instead of parent because attachToRoot is false; if
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_excursions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExcursionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a null result breaks out with the failing ID kept. For
    // example, a missing excursions_btn is reported by name after container was found.
    missingId: {
      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.excursions_btn;
      Button excursionsBtn = rootView.findViewById(id);
      if (excursionsBtn == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // The header is looked up last here, so its binding is only created once the other two views
      // are known to exist.
      HeaderLayoutBinding binding_header = HeaderLayoutBinding.bind(header);

      // The cast requires the layout root to be a ConstraintLayout; another type throws
      // ClassCastException.
      return new FragmentExcursionsBinding((ConstraintLayout) rootView, container, excursionsBtn,
          binding_header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
