/*
 * Gives typed access to the four views of the fragment_check_in_second_step layout, whose root is
 * a ScrollView: a CheckBox, a check-in Button, a terms TextView and a RecyclerView. The inflate
 * methods build the tree and pass its root to bind, which finds each view by id and returns a
 * binding, or throws naming the first missing id; there is no nested header here.
 */
package com.fenrozo.zeushotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenrozo.zeushotels.R;

/**
 * Only bind creates instances, through the private constructor, so each field refers to a view
 * found in the bound tree.
 */
public final class FragmentCheckInSecondStepBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox acceptBox;

  @NonNull
  public final Button checkInBtn;

  @NonNull
  public final TextView readTermsField;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentCheckInSecondStepBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox acceptBox, @NonNull Button checkInBtn, @NonNull TextView readTermsField,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.acceptBox = acceptBox;
    this.checkInBtn = checkInBtn;
    this.readTermsField = readTermsField;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckInSecondStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckInSecondStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the layout's own root as the result; parent only shapes layout params,
    // and a null parent with attachToParent true fails at addView below.
    View root = inflater.inflate(R.layout.fragment_check_in_second_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckInSecondStepBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks accept_box, check_in_btn, read_terms_field, then recycler_view, stopping at the first
    // absent one.
    missingId: {
      id = R.id.accept_box;
      CheckBox acceptBox = rootView.findViewById(id);
      if (acceptBox == null) {
        break missingId;
      }

      id = R.id.check_in_btn;
      Button checkInBtn = rootView.findViewById(id);
      if (checkInBtn == null) {
        break missingId;
      }

      id = R.id.read_terms_field;
      TextView readTermsField = rootView.findViewById(id);
      if (readTermsField == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast to ScrollView happens only after all four views were found; another root type
      // throws ClassCastException.
      return new FragmentCheckInSecondStepBinding((ScrollView) rootView, acceptBox, checkInBtn,
          readTermsField, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
