/*
 * Gives typed access to the fragment_reload_amount layout: an amount field, an email block, a list
 * inside a container, a reload button and info text. inflate builds the tree and passes its root
 * to bind. bind looks up eleven ids in order; the view at header is wrapped by
 * HeaderLayoutBinding.bind, and the other ten are stored as views. The private constructor
 * receives all of them with the ConstraintLayout root, so every field is set once and is non-null.
 */
package com.fenrozo.zeushotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenrozo.zeushotels.R;
import com.fenrozo.zeuskit.ui.views.TextField;

public final class FragmentReloadAmountBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires this to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextField amountField;

  @NonNull
  public final TextView centerSeparator;

  @NonNull
  public final TextView descriptionField;

  @NonNull
  public final EditText emailField;

  @NonNull
  public final TextView emailFieldDescriptionField;

  @NonNull
  public final TextView emailHeadline;

  /**
   * Holds a nested binding built from the included header view, not the view itself.
   */
  @NonNull
  public final HeaderLayoutBinding header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout recyclerViewContainer;

  @NonNull
  public final Button reloadBtn;

  @NonNull
  public final TextView reloadInfo;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentReloadAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextField amountField, @NonNull TextView centerSeparator,
      @NonNull TextView descriptionField, @NonNull EditText emailField,
      @NonNull TextView emailFieldDescriptionField, @NonNull TextView emailHeadline,
      @NonNull HeaderLayoutBinding header, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout recyclerViewContainer, @NonNull Button reloadBtn,
      @NonNull TextView reloadInfo) {
    this.rootView = rootView;
    this.amountField = amountField;
    this.centerSeparator = centerSeparator;
    this.descriptionField = descriptionField;
    this.emailField = emailField;
    this.emailFieldDescriptionField = emailFieldDescriptionField;
    this.emailHeadline = emailHeadline;
    this.header = header;
    this.recyclerView = recyclerView;
    this.recyclerViewContainer = recyclerViewContainer;
    this.reloadBtn = reloadBtn;
    this.reloadInfo = reloadInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReloadAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReloadAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own root, even when a parent is given for layout
    // params.
    View root = inflater.inflate(R.layout.fragment_reload_amount, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, and its subtree must contain every id below.
   */
  @NonNull
  public static FragmentReloadAmountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null lookup ends this block, and only that id is reported. For example, with both
    // header and reload_btn missing, the message names header, since it comes first.
    missingId: {
      id = R.id.amount_field;
      TextField amountField = rootView.findViewById(id);
      if (amountField == null) {
        break missingId;
      }

      id = R.id.center_separator;
      TextView centerSeparator = rootView.findViewById(id);
      if (centerSeparator == null) {
        break missingId;
      }

      id = R.id.description_field;
      TextView descriptionField = rootView.findViewById(id);
      if (descriptionField == null) {
        break missingId;
      }

      id = R.id.email_field;
      EditText emailField = rootView.findViewById(id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.email_field_description_field;
      TextView emailFieldDescriptionField = rootView.findViewById(id);
      if (emailFieldDescriptionField == null) {
        break missingId;
      }

      id = R.id.email_headline;
      TextView emailHeadline = rootView.findViewById(id);
      if (emailHeadline == null) {
        break missingId;
      }

      id = R.id.header;
      // Fetched as a plain View because it is passed on to another binding rather than stored
      // directly.
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // Runs only after the null check, so HeaderLayoutBinding.bind never receives null from here.
      HeaderLayoutBinding binding_header = HeaderLayoutBinding.bind(header);

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_container;
      RelativeLayout recyclerViewContainer = rootView.findViewById(id);
      if (recyclerViewContainer == null) {
        break missingId;
      }

      id = R.id.reload_btn;
      Button reloadBtn = rootView.findViewById(id);
      if (reloadBtn == null) {
        break missingId;
      }

      id = R.id.reload_info;
      TextView reloadInfo = rootView.findViewById(id);
      if (reloadInfo == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. A root of another type throws a
      // ClassCastException at this cast.
      return new FragmentReloadAmountBinding((ConstraintLayout) rootView, amountField,
          centerSeparator, descriptionField, emailField, emailFieldDescriptionField, emailHeadline,
          binding_header, recyclerView, recyclerViewContainer, reloadBtn, reloadInfo);
    }
    // id is the failed lookup, turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
